/*
 * Keeps the settings for sound effects, music, vibration and a level in a static table, saves the
 * current row in a record store, and wraps Player calls for creating, playing, stopping and
 * closing audio. Each Player call first checks by reflection that the class exists, and does
 * nothing if it is absent. Playback reads the channel's current value: zero skips it, and any
 * other value picks the volume from volumeLevel.
 */
package game;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class MediaControl {
	// 音频控制
	private static byte[] volumeLevel = {0,20,40,80,100};
	
	//列为 音效/音乐/震动/级别
	//[0]当前级别；[1]最高级别；[2]默认级别
	public static byte[][] mediaData = { 
		{ 2,2,0,0 }, 
		{(byte)(volumeLevel.length-1),(byte)(volumeLevel.length-1),1,2},
		{ 2,2,0,0 } 
	};

	// 音效,音乐,震动,级别
	public final static byte MEDIA_SFX = 0, MEDIA_BGM = 1, MEDIA_VIB = 2,
			MEDIA_LEVEL = 3;
	
	/* 文件格式	|	0:tone; 1:midi; 2:wav	|*/
	public final static byte FM_TONE = 0;
	public final static byte FM_MIDI = 1;
	public final static byte FM_WAVE = 2;
	/**
	 * Indexed by the FM_ constants, but soundInitial only reaches the MIDI and WAV entries.
	 */
	private final static String mFormat[] = {"audio/x-tone-seq", "audio/midi", "audio/x-wav"};
	
	/**
	 * The one record store that both readMediaState and writeMediaState use.
	 */
	private static String rmsName = "media_state";
	
	public MediaControl() {
		// Replaces the built-in current row of mediaData with the saved settings before any
		// playback.
		readMediaState();
	}
	
	public static final void setLoop(Object sound,int loop)
	{
		if(isSupportClass("javax.microedition.media.Player")){
			((Player) sound).setLoopCount(loop);
		}
	}
	
	public final Object soundInitial(int soundId, int format) {
		try {
			// Tone and unknown formats fall through to null, and any creation exception is printed
			// and also gives null.
			switch (format) {
			case FM_MIDI:
			case FM_WAVE: 
				if(isSupportClass("javax.microedition.media.Player")){
					return Manager.createPlayer(soundId,mFormat[format]);
				}
			}
		}
		catch (Exception err) {
			err.printStackTrace();
		}
		return null;
	}
	
	public void soundPlay(Object player, int format, int MEDIA_STATE, int loop,
			int once) {
		try {
			// MEDIA_STATE is a column of mediaData, and a current value of 0 means that channel is
			// off.
			if (player != null && mediaData[0][MEDIA_STATE] != 0) {
				switch (format) {
				case FM_MIDI:
				case FM_WAVE: {
					if(isSupportClass("javax.microedition.media.Player")){
					((Player) player).prefetch();
					// A player that is already started stays STARTED after prefetch, so it is not
					// restarted and its volume is not changed.
					if (((Player) player).getState() == Player.PREFETCHED) {
						((Player) player).setLoopCount(loop);
						// When once is 1 the sound is rewound to the start. The volume then comes
						// from the current level: level 2 gives volumeLevel[2] = 40.
						if (once == 1)
							((Player) player).setMediaTime(0);
						// 设置播放的音量
						setVolume(player, volumeLevel[mediaData[0][MEDIA_STATE]]);
						((Player) player).start();
					}
					}
				}
				}
			}
		}
		catch (Exception err) {
			err.printStackTrace();
		}
	}

	public static void setMute(int MEDIA_STATE) {
		// The earlier level is not kept, so unmuting means calling setDefaultVolume or
		// mediaSwitch.
		mediaData[0][MEDIA_STATE] = 0;
	}

	public void setDefaultVolume(int MEDIA_STATE) {
		mediaData[0][MEDIA_STATE] = mediaData[2][MEDIA_STATE];
	}

	public void soundStop(Object player, int format) {
		if (player == null) {
			return;
		}
		switch (format) {
		case FM_MIDI:
		case FM_WAVE: {
			// Exceptions thrown while stopping are ignored.
			try {
				if(isSupportClass("javax.microedition.media.Player")){
					((Player) player).stop();
				}
			}
			catch (Exception err) {
			}
		}
		}
	}

	private static Object volumeControl = null;

	private static final void setVolume(Object player, int level) {
		if(isSupportClass("javax.microedition.media.control.VolumeControl"))
		{
			// The static field is overwritten on every call, so it only holds the control of the
			// last player whose volume was set.
			volumeControl = ((Player) player).getControl("javax.microedition.media.control.VolumeControl");
			((VolumeControl) volumeControl).setLevel(level);
		}
	}

	public static void soundClose(Object player, int format) {
		if (player == null) {
			return;
		}
		switch (format) {
		case FM_MIDI:
		case FM_WAVE: {
			if(isSupportClass("javax.microedition.media.Player")){
				((Player) player).deallocate();
				((Player) player).close();
			}
		}
		}
	}

	public static void writeMediaState() {
		try {
			RecordStore rs = RecordStore.openRecordStore(rmsName, true);
			if (rs.getNumRecords() == 0) { // 如果记录存储的记录项数为0, 则添加
				// The first write adds a 1-byte record, which setRecord below then replaces with
				// the whole row.
				rs.addRecord(mediaData[0], 0, 1);
			}
			RecordEnumeration rd = rs.enumerateRecords(null, null, false);
			rd.reset();
			// Only the first record found is used, because one record is expected.
			int row = rd.nextRecordId();
			rs.setRecord(row, mediaData[0], 0, mediaData[0].length);
			rs.closeRecordStore();
			rd.destroy();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	// 读取媒体数据
	public static void readMediaState() {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(rmsName, true);
			RecordEnumeration rd = rs.enumerateRecords(null, null, false);
			if (rs.getNumRecords() == 0) {
				// On first run the built-in current row is stored, so later reads find a record.
				rs.addRecord(mediaData[0], 0, mediaData[0].length);
			} else {
				rd = rs.enumerateRecords(null, null, false);
				rd.reset();
				int row = rd.nextRecordId();
				rs.getRecord(row, mediaData[0], 0);
			}
			rs.closeRecordStore();
			rd.destroy();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 判断当前类是否存在
	public static boolean isSupportClass(String fullNameofClass){
		try{
			// Class.forName throws when the class is missing, and any exception gives false.
			if( Class.forName(fullNameofClass) != null)
				return true;
		}
		catch(Exception e){}
		return false;
	}

	// 查询声音状态
	public static byte mediaState(byte media){
		return mediaData[0][media];
	}
	
	public static boolean isMediaOff(byte media){
		return (mediaData[0][media] == 0);
	}
	

	public static boolean isStoped(Object player){
		try{
			if(isSupportClass("javax.microedition.media.Player")){
				((Player) player).prefetch();
				if (((Player) player).getState() == Player.PREFETCHED){
					return true;
				}
			}
		}
		catch (Exception err) {
		}
		return false;
	}
	
	public static void mediaSwitch(byte MEDIA_STATE, boolean increase){
		if(increase){
			++mediaData[0][MEDIA_STATE];
			// The value is clamped to the maximum row. Music at 4 raised to 5 goes back to 4,
			// vibration tops out at 1 and the level at 2.
			if(mediaData[0][MEDIA_STATE] > mediaData[1][MEDIA_STATE]){
				mediaData[0][MEDIA_STATE] = mediaData[1][MEDIA_STATE];
			}
		}
		else{
			--mediaData[0][MEDIA_STATE];
			// The value never goes below 0, which means off.
			if(mediaData[0][MEDIA_STATE] < 0){
				mediaData[0][MEDIA_STATE] = 0;
			}
		}
	}
	
	// 获取该等级的字符串
	public String getLevelName() {
		String[] LEVEL_STRS = { "初级", "中级", "高级" };
		// mediaSwitch caps the level at 2, which keeps this index inside the three names.
		return LEVEL_STRS[mediaData[0][MEDIA_LEVEL]];
	}

}
