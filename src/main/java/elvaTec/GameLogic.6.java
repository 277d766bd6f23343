package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.GameRms;
import game.MediaControl;
import game.Origin;
import game.Player;
import game.XUtils;

import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons {

	public Player player;
	public Image[] img = new Image[10];
	public int[] colorChange = new int[6];
	public byte[] menuLevel = new byte[5];
	public byte menuTable = 0;
	public byte[][][] buttonState;
	public int[] count;
	Enemy[] enemy;
	Origin[] npc;
	Origin gameEffect;
	Origin roleEffect;
	Origin preface;
	public int[] worldCameraCoord;
	protected Image[][] image_role;
	int key;
	public MediaControl mc;
	int[] gameState;
	public byte[] menuState;
	public MainCanvas logicListener;

	/**
	 * Runs one logic frame, dispatching on gameState[0]. The loading states (32 to 38) spread
	 * their work over several frames: count[2] is the frame counter and count[3] is the frame at
	 * which the state ends. Each numbered case therefore runs exactly once, in ascending order.
	 */
	public void buildCount() {
		updateMenuActorEffect();
		switch (gameState[0]) {
		case 4:
			switch (menuState[0]) {
			case 11:
				updateActorQuality();
				break;
			case 21:
				// Scrolls the text up one pixel per frame. Its bottom is top + lines * lineHeight.
				// Once that reaches 120 or less, the layout is rebuilt with the top at 455.
				// Example: a font width of 20 fits 780 / 20 = 39 chars per line, so a 77-char
				// string gives (77 + 1) / 39 = 2 lines.
				shortData[42]--;
				if (shortData[42] + shortData[41] * shortData[43] <= 120) {
					shortData[65] = 320 + 180 + 280;
					shortData[41] = (short) ((allString[2][0][1][0].length() + 1) / (shortData[65] / XUtils.getFontWidth(fonts[0])));
					shortData[42] = 480 - 25;
					shortData[43] = 25;
				}
				break;
			case 30:
				shortData[39] = (short) (shortData[39] > 0 ? shortData[39] - 1 : 0);
				break;
			}
			break;

		case 7:
			if (!gamePause) {
				updateShake();
				updateGameActorEffect();
				gameRunLogic();
			}
			// The && order matters: updateColorChange only advances while shortData[58] is 0 and a
			// colour change is active. When it reports phase 2, play moves to the new scene,
			// starting at room 0.
			if (shortData[58] == 0 && colorChange[0] > 0 && updateColorChange() && colorChange[5] == 2) {
				sceneId = newSceneId;
				roomId = 0;
				if (bossRoomState[sceneId].length > 0) {
					for (int i = 0; i < bossRoomState[sceneId].length; i++) {
						bossRoomState[sceneId][i][1][6] = 0;
					}
				}
				// count[2] is cleared so that state 35 starts counting from its first frame.
				setCommanState(gameState, 35);
				count[2] = 0;
			}
			gameMenuLogic();
			if (menuState[0] == 0 && !notControl) {
				controlevent();
			}
			break;
		case 27:
			if (shortData[44] > 0 && shortData[47] > 0 && shortData[68] == 0) {
				keyEvent(key);
			}
			updateColorChange();
			if (storyMovie != null) {
				if (eventId[0] > 0) {
					if (eventData[eventId[0]][3] == 1) {
						// Stops early if an effect update clears storyMovie. Without this check
						// the next iteration would dereference null.
						for (int i = storyMovie.effData.length - 1; i >= 0; i--) {
							updateActorEffect(storyMovie.effData[i], storyMovie);
							if (storyMovie == null) {
								break;
							}
						}
					}
				}
			}
			controlevent();
			break;
		case 32:
			// resources are loaded over several frames
			count[3] = 50;
			count[2]++;
			switch (count[2]) {
			case 2:
				releaseRoleImage(33);
				releaseAnimateData(33);
				releaseRoleImage(39);
				releaseAnimateData(39);
				for (int i = 1; i <= 21; i++) {
					releaseRoleImage(i);
					releaseAnimateData(i);
				}
				releaseRoleImage(29);
				releaseAnimateData(29);
				releaseRoleImage(30);
				releaseAnimateData(30);
				releaseRoleImage(37);
				releaseAnimateData(37);
				releaseRoleImage(41);
				releaseAnimateData(41);
				releaseRoleImage(42);
				releaseAnimateData(42);
				releaseAnimateData(25);
				loadAnimateData(27);
				loadRoleImages(27);
				loadAnimateData(26);
				loadRoleImages(26);
				loadAnimateData(0);
				loadAnimateData(24);
				// role 0 shares the animation data of role 24
				Origin.resoure[0].moduleData = Origin.resoure[24].moduleData;
				Origin.resoure[0].framepicData = Origin.resoure[24].framepicData;
				Origin.resoure[0].colliData = Origin.resoure[24].colliData;
				Origin.resoure[0].actionData = Origin.resoure[24].actionData;
				Origin.resoure[0].gunPointCoord = Origin.resoure[24].gunPointCoord;
				loadRoleImages(0);
				break;
			case 12:
				loadAnimateData(31);
				loadRoleImages(31);
				break;
			case 16:
				loadAnimateData(28);
				loadAnimateData(29);
				loadAnimateData(30);
				loadAnimateData(32);
				loadAnimateData(37);
				break;
			case 18:
				loadRoleImages(24);
				break;
			case 20:
				roomsInfo = getByte2DArray("roomsinfo.mid");
				roleJump = getByte3DArray("rolejump.mid");
				for (int i = 0; i < roleJump.length; i++) {
					for (int j = 0; j < roleJump[i].length; j++) {
						for (int k = 0; k < roleJump[i][j].length; k++) {
							// Jump values are doubled once, right after reading the file.
							// Reloading reads them fresh, so they are never doubled twice.
							roleJump[i][j][k] = (byte) (roleJump[i][j][k] * 2);
						}
					}
				}
				lastSceneId = sceneId;
				roomState = new byte[roomsInfo.length][];
				for (int i = 0; i < roomsInfo.length; i++) {
					// Each room takes 4 bytes in roomsInfo: map id at +0 and the room origin at +1
					// and +2.
					roomState[i] = new byte[roomsInfo[i].length / 4];
				}
				shortData = new short[shortData.length];
				EventOrder = new int[0];
				if (shortData[34] < 0) {
					resetData();
				} else {
					loadPlayerData();
					if (shortData[34] < 0) {
						resetData();
					}
				}
				player.jState = 0;
				player.jIndex = 2;
				player.jFrame = 0;
				break;
			case 28:
				shortData[35] = 0;
				shortData[86] = 0;
				if (shortData[34] >= 0) {
					shortData[35] = 0;
					shortData[86] = 1;
					if (npc != null) {
						for (int i = 0; i < npc.length; i++) {
							if (npc[i].type == 29) {
								updateActorAction(npc[i], 0, 0);
							}
						}
					}
				}
				mapId = roomsInfo[sceneId][roomId * 4];
				sceneImageId = getSceneImageId(sceneId, mapId);
				// The old module slot is cleared before mapMoudleId is replaced. If the order were
				// swapped, the new index would be cleared and the old module would stay in memory.
				mapModule[mapMoudleId] = null;
				mapMoudleId = getMapMoudleId(sceneImageId);
				mapModule[mapMoudleId] = XUtils.getShort2DArray(getInputStream("mapmodule_" + mapMoudleId + ".mid"));
				roomState[sceneId][roomId] = 1;
				loadSceneImages(sceneImageId);
				loadAnimateData(28);
				loadAnimateData(29);
				loadAnimateData(30);
				loadAnimateData(32);
				loadAnimateData(37);
				loadRoleImages(28);
				loadRoleImages(29);
				loadRoleImages(30);
				loadRoleImages(32);
				loadRoleImages(37);
				if (mapMoudleId == 1) {
					updateActorAction(player, 15, 0);
				} else {
					updateActorAction(player, 0, 0);
				}
				if (mapMoudleId == 2) {
					shortData[90] = 2;
				} else {
					shortData[90] = 0;
				}
				// percentage of opened rooms in this scene
				int roomOp = 0;
				for (int i = 0; i < roomState[sceneId].length; i++) {
					if (roomState[sceneId][i] == 1) {
						roomOp++;
					}
				}
				// Integer percentage of opened rooms. Example: 3 of 8 rooms gives 300 / 8 = 37.
				// Every scene needs at least one room, or this divides by zero.
				roomOpened[sceneId] = (byte) (roomOp * 100 / roomState[sceneId].length);
				gameEffect = new Origin();
				gameEffect.effData = new int[12][12];
				roleEffect = new Origin();
				roleEffect.effData = new int[30][12];
				shortData[4] = 0;
				loadMapData(mapId);
				setThorn();
				setGuide();
				setArea(0, mapWidths, mapHeights, 0);
				shortData[87] = 0;
				shortData[88] = 0;
				worldCameraCoord = genCameraCoord(player);
				break;
			case 32:
				setBoss();
				setBottomData();
				setSceneAni();
				updateSaleOrder();
				lastSceneId = sceneId;
				break;
			case 36:
				teachProp = setTeachProp(roomId, teachPropData[sceneId]);
				shortData[24] = 0;
				break;
			}
			// Leaving the loader restores play: the menu closes, the game unpauses, sound starts
			// and control returns.
			if (count[2] > count[3]) {
				count[2] = 0;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				gamePause = false;
				gameSoundPlay();
				notControl = false;
			}
			break;
		case 33:
			count[2]++;
			count[3] = 20;
			switch (count[2]) {
			case 6:
				GameRms shortRms = new GameRms(archiveName);
				byte[] tem = new byte[1];
				tem[0] = -1;
				// With no records, the value stays -1. Otherwise it is the first byte of record 1.
				if (shortRms.getRecordNums() == 0) {
					tem[0] = -1;
				} else {
					tem = shortRms.getRecord(1);
				}
				shortData[34] = tem[0];
				shortRms.close();
				break;
			case 8:
				for (int i = 0; i < 8; i++) {
					shortData[100 + i] = 0;
				}
				break;
			case 10:
				loadSnd();
				mc.setDefaultVolume(1);
				break;
			case 12:
				setStoryMovie(49);
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				count[3] = 50;
				// The tip index advances and wraps to 0 at tipsjieduanLength().
				shortRmsData[10]++;
				shortRmsData[10] = (short) (shortRmsData[10] >= tipsjieduanLength() ? 0 : shortRmsData[10]);
				setCommanState(gameState, 42);
			}
			break;
		case 34:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 1:
				for (int i = 1; i <= 21; i++) {
					releaseRoleImage(i);
					releaseAnimateData(i);
				}
				enemy = null;
				storyMovie = null;
				for (int i = 44; i <= 48; i++) {
					releaseRoleImage(i);
					releaseAnimateData(i);
				}
				releaseRoleImage(29);
				releaseAnimateData(29);
				releaseRoleImage(30);
				releaseAnimateData(30);
				releaseRoleImage(37);
				releaseAnimateData(37);
				releaseRoleImage(41);
				releaseAnimateData(41);
				releaseRoleImage(42);
				releaseAnimateData(42);
				releaseAnimateData(25);
				releaseAnimateData(33);
				releaseRoleImage(33);
				releaseAnimateData(39);
				releaseRoleImage(39);
				loadAnimateData(25);
				System.gc();
				resetEvent();
				break;
			case 5:
				// The room cell uses the old room, because it is taken before roomId changes. It
				// is the camera position in 800x480 screens plus the room origin. Example: a
				// camera x of 1700 gives 2 plus the origin.
				shortData[17] = (short) (worldCameraCoord[0] / 800 + roomsInfo[sceneId][roomId * 4 + 1]);
				shortData[18] = (short) (worldCameraCoord[1] / 480 + roomsInfo[sceneId][roomId * 4 + 2]);
				roomId = nextRoomId;
				mapId = roomsInfo[sceneId][roomId * 4];
				sceneImageId = getSceneImageId(sceneId, mapId);
				mapModule[mapMoudleId] = null;
				mapMoudleId = getMapMoudleId(sceneImageId);
				mapModule[mapMoudleId] = XUtils.getShort2DArray(getInputStream("mapmodule_" + mapMoudleId + ".mid"));
				roomState[sceneId][roomId] = 1;
				int roomOpe = 0;
				for (int i = 0; i < roomState[sceneId].length; i++) {
					if (roomState[sceneId][i] == 1) {
						roomOpe++;
					}
				}
				roomOpened[sceneId] = (byte) (roomOpe * 100 / roomState[sceneId].length);
				gameEffect = new Origin();
				gameEffect.effData = new int[12][12];
				roleEffect = new Origin();
				roleEffect.effData = new int[30][12];
				shortData[4] = 0;
				loadMapData(mapId);
				setThorn();
				player.effData = new int[46][12];
				// Bullet pools are rebuilt, sized from bulletManager per weapon, unless both flags
				// equal 1.
				if (weaponQuality[player.weaponType][4] != 1 || (player.bullets[player.weaponType][0][0] != 1)) {
					player.bullets = new short[10][][];
					for (int i = 0; i < player.bullets.length; i++) {
						player.bullets[i] = new short[Actor.bulletManager[player.skinDataType][weaponQuality[i][1]][6]][16];
					}
					player.bulletCounts = new byte[10];
				}
				setGuide();
				resetEvent();
				setArea(0, mapWidths, mapHeights, 0);
				Actor.setCoord(player, playerCoords[0], playerCoords[1]);
				break;
			case 6:
				worldCameraCoord = genCameraCoord(player);
				setBottomData();
				setBoss();
				setSceneAni();
				setShake(0, 0);
				shortData[35] = 0;
				shortData[1] = 0;
				shortData[55] = 0;
				shortData[24] = 0;
				shortData[61] = 0;
				shortData[76] = 0;
				shortData[49] = 0;
				shortData[33] = -1;
				shortData[93] = 0;
				shortData[96] = 0;
				shortData[62] = 5;
				shortData[15] = 0;
				killBossTime = 0;
				teachProp = setTeachProp(roomId, teachPropData[sceneId]);
				// shortData[87] is 3 when re-entering the same scene and 0 for a new scene.
				if (lastSceneId != sceneId) {
					lastSceneId = sceneId;
					shortData[87] = 0;
					shortData[88] = 0;
				} else {
					shortData[87] = 3;
					shortData[88] = 0;
				}
				break;
			case 7:
				System.gc();
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				shortRmsData[10]++;
				shortRmsData[10] = (short) (shortRmsData[10] >= tipsjieduanLength() ? 0 : shortRmsData[10]);
				shortData[17] = (short) (worldCameraCoord[0] / 800 + roomsInfo[sceneId][roomId * 4 + 1]);
				shortData[18] = (short) (worldCameraCoord[1] / 480 + roomsInfo[sceneId][roomId * 4 + 2]);
				gamePause = false;
				setCommanState(gameState, 7);
			}
			break;
		case 35:
			count[3] = 2;
			count[2]++;
			switch (count[2]) {
			case 1:
				loadSceneData();
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				// Runs once: shortRmsData[22] latches, and the break skips resuming play so that
				// state 37 can play movie 48.
				if (shortRmsData[21] == 1 && shortRmsData[22] == 0) {
					shortData[16] = 48;
					setCommanState(gameState, 37);
					count[2] = 0;
					shortRmsData[22] = 1;
					break;
				}
				gameSoundPlay();
				gamePause = false;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				loadAnimateData(39);
				loadRoleImages(39);
				updateMenuCoord();
				setActorEffect(gameEffect, 9, 0, shortData[13], shortData[14], 1, 39, 1, 1, -1, 2, 1);
			}
			break;
		case 36:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				// State 36 requires a non-null storyMovie until its final frame.
				if (storyMovie.type == 45) {
					loadSceneData();
				}
				System.gc();
				break;
			case 8:
				if (storyMovie.type == 45 && shortRmsData[17] == 0) {
					shortRmsData[17] = 1;
					weaponData[0][1] = 0;
					weaponAttack[0] = weaponTypeData[weaponData[0][1]][0];
					player.weaponType = weaponData[player.weaponIndex][1];
					for (int i = 0; i < weaponModules.length; i++) {
						// Points the player's weapon module slots at the images of the current
						// weapon type. This shares the images rather than copying them.
						image_role[0][weaponModules[i]] = image_role[0][transModules[player.weaponType][i]];
					}
					setEvent(23);
				}
				gameSoundPlay();
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				if (storyMovie.type == 45) {
					setColorChange(1, 16, 0);
				} else {
					resetColorChange();
				}
				storyMovie = null;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				gamePause = false;
				notControl = false;
			}
			break;
		case 37:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				if (shortData[16] == 44) {
					releaseAnimateData(39);
					releaseRoleImage(33);
					releaseAnimateData(33);
				}
				loadAnimateData(26);
				loadRoleImages(26);
				loadAnimateData(31);
				loadRoleImages(31);
				break;
			case 8:
				setStoryMovie(shortData[16]);
				break;
			}
			if (count[2] >= count[3]) {
				count[2] = 0;
				setCommanState(gameState, 27);
				setCommanState(menuState, 0);
				gameSoundPlay(6, -1);
				gamePause = false;
				notControl = true;
				switch (shortData[16]) {
				case 44:
				case 46:
				case 47:
					setColorChange(1, 16, 0);
					break;
				case 48:
					setColorChange(3, 16, 0);
					break;
				}
			}
			break;
		case 38:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				storyMovie = null;
				releaseRoleImage(49);
				releaseAnimateData(49);
				break;
			case 4:
				preface = new Origin();
				preface.effData = new int[4][12];
				preface.type = 39;
				releaseAnimateData(26);
				releaseRoleImage(26);
				releaseAnimateData(24);
				releaseRoleImage(24);
				releaseAnimateData(0);
				releaseRoleImage(0);
				releaseAnimateData(31);
				releaseRoleImage(31);
				releaseAnimateData(37);
				releaseRoleImage(37);
				loadAnimateData(33);
				loadRoleImages(33);
				loadAnimateData(39);
				loadRoleImages(39);
				loadAnimateData(27);
				loadRoleImages(27);
				System.gc();
				break;
			case 8:
				updateMenuCoord();
				setActorEffect(preface, 0, 0, shortData[13], shortData[14], 1, 33, 1, 1, -1, 2, 1);
				setActorEffect(preface, 1, 1, shortData[13], shortData[14], 1, 33, 1, 0, -1, 2, 0);
				setActorEffect(preface, 2, 0, shortData[13], shortData[14], 1, 39, 1, 0, -1, 2, 1);
				setActorEffect(preface, 3, 2, shortData[13], shortData[14], 1, 33, 1, 1, -1, 2, 0);
				resetMenu();
				// Sets the current button's first flag only when shortData[34] is positive.
				if (shortData[34] > 0) {
					buttonState[menuTable][menuLevel[menuTable]][0] = 1;
				}
				shortData[73] = 0;
				gameSoundPlay(5, -1);
				break;
			}
			if (count[2] >= count[3]) {
				setCommanState(gameState, 4);
				setCommanState(menuState, 1);
			}
			break;
		case 40:
			// States 40 and 41 time 12 frames with count[0] and count[1]. They preset count[2] and
			// count[3] for the next state.
			count[0]++;
			count[1] = 12;
			if (count[0] >= count[1]) {
				count[0] = 0;
				if (logoImg != null) {
					logoImg = null;
				}
				count[2] = 0;
				count[3] = 50;
				gameState[0] = 41;
			}
			break;
		case 41:
			count[0]++;
			count[1] = 12;
			if (count[0] >= count[1]) {
				count[0] = 0;
				for (int i = 0; i < img.length; i++) {
					img[i] = null;
				}
				count[2] = 0;
				count[3] = 50;
				image_role[34] = new Image[1];
				image_role[34][0] = readPngData("role_34_0.mid");
				shortRmsData[10] = (short) getRandom(6);
				gameState[0] = 33;
			}
			break;
		}
		// shortData[68] counts down only while shortData[47] is 1. State 27 ignores keys until it
		// reaches 0.
		if (shortData[47] == 1 && shortData[68] > 0) {
			shortData[68]--;
		}
		if (shortData[74] > 0) {
			shortData[74]--;
		}
		// Runs every frame, whatever the state.
		logicListener.getCountTotal(count);
	}

	public Image logoImg;
	public int killBossTime = 0;

	Actor[] teachProp;

	protected static int[] playerCoords = new int[2];

	Origin storyMovie;

	public boolean gamePause = false;
}
