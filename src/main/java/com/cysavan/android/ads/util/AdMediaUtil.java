package com.cysavan.android.ads.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.ContactsContract;

import com.cysavan.android.ads.data.AdProtocal;
import com.cysavan.android.ads.ui.AddedValueAdvertisementUI;

/**
 * The actions of the added-value list. Each one that starts reports its result bit to the list
 * through actionFinish, for the result sent with the next ad.
 */
public class AdMediaUtil {
	AddedValueAdvertisementUI mUI;

	public AdMediaUtil(Context context, AddedValueAdvertisementUI ui) {
		mUI = ui;
	}

	/**
	 * Opens the dialer with the number; the user places the call.
	 */
	public void call(Context context, String phone) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
		mUI.actionFinish(AdProtocal.AD_SENDRESULT_TYPE_PHONE);
	}

	public void getURL(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		mUI.actionFinish(AdProtocal.AD_SENDRESULT_TYPE_URL);
	}

	/**
	 * Opens the contacts app's new-contact screen filled with the name and number.
	 */
	public void saveContact(Context context, String name, String phone) {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
		intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
		context.startActivity(intent);
		mUI.actionFinish(AdProtocal.AD_SENDRESULT_TYPE_PIM);
	}

	/**
	 * Streams the mp3 at url once; the player is released when it ends or fails.
	 */
	public void playMp3(String url) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(url);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.release();
					return true;
				}
			});
			player.prepareAsync();
			mUI.actionFinish(AdProtocal.AD_SENDRESULT_TYPE_SOUND);
		} catch (Exception e) {
			e.printStackTrace();
			player.release();
		}
	}

	/**
	 * Opens the messaging app with the number and the text filled in; the user sends it.
	 */
	public void sendSMS(Context context, String phone, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", text);
		context.startActivity(intent);
		mUI.actionFinish(AdProtocal.AD_SENDRESULT_TYPE_SMS);
	}
}
