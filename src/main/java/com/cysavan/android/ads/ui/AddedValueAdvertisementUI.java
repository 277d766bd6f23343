/*
 * Turns an ad's optional extras (call, website, save contact, play a sound, send an SMS) into a
 * full-screen list that temporarily replaces the hosting activity's content, and restores the
 * previous screen when it closes. loadData fetches an optional header image, init builds the
 * header and the rows from mData, and show swaps this list in. Row taps go to AdMediaUtil. The
 * return row and the back key both lead to hide, which puts back the saved root view and the
 * AdView. Work started off the UI thread reaches the views through mHandler, which runs on the
 * main looper.
 */
package com.cysavan.android.ads.ui;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysavan.android.ads.AdView;
import com.cysavan.android.ads.data.AdProtocal;
import com.cysavan.android.ads.data.AdResponseData;
import com.cysavan.android.ads.util.AdAnimationUtil;
import com.cysavan.android.ads.util.AdMediaUtil;
import com.cysavan.android.ads.util.AdUtil;

import java.util.ArrayList;
import java.util.List;

public class AddedValueAdvertisementUI extends ListView implements AdapterView.OnItemClickListener {

	/**
	 * Bound to the main looper, so hide, init and show run on the UI thread even when the message
	 * comes from a worker thread. mCloseThd is cleared after every message, which lets the return
	 * row close the list again.
	 */
	private class MainHandler extends Handler {
		MainHandler() { super(Looper.getMainLooper()); }

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEND_RESULT:
				hide();
				break;
			case UPDATE_UI:
				init();
				show();
				break;
			default:
				break;
			}
			mCloseThd = null;
		}
	}

	/**
	 * Rows built by init. mBackupAdapter keeps a ListActivity's own adapter so hide can put it
	 * back.
	 */
	ArrayAdapter<String> mAdapter;
	ListAdapter mBackupAdapter;
	/**
	 * The layout that show replaces. hide sets it as the content view again.
	 */
	View mRootView;

	AdMediaUtil  mMediaUtil = null;
	public Handler mHandler = new MainHandler();

	/**
	 * Header bitmap from loadData. It stays null when ext_img is empty, and then no header is
	 * added.
	 */
	Bitmap mImage = null;
	/**
	 * Non-null from the return-row tap until the handler processes SEND_RESULT.
	 */
	Thread mCloseThd = null;
  
	/**
	 * Result flags OR-ed in by actionFinish and sent, then cleared, by sendResult.
	 */
	int mType = 0;
	/**
	 * Counts the header image plus the ad-text row; onItemClick ignores taps on positions below
	 * it. With an image and ad text it is 2, so positions 0 and 1 do nothing.
	 */
	int mHeaderCount = 0;

	boolean isListActivity = false;
	/**
	 * The host ListActivity's original list, kept so hide can give it back its list id.
	 */
	ListView mListView = null;
	private boolean initret = false;

	static final int SEND_RESULT = 100;
	static final int UPDATE_UI =101;

	AdView mAdView;
	AdResponseData mData;

	public AddedValueAdvertisementUI (AdView adView, AdResponseData data) {
		super(adView.getContext());
		mAdView = adView;
		mData = data;
		// Takes android.R.id.list so that, once show sets this view as content, a ListActivity's
		// list lookup finds this view.
		this.setId(android.R.id.list); 
	}

	/**
	 * Must run before init for the header to appear, because fillheaderView only adds a header
	 * when mImage is set. The content-type buffer is passed in but not read afterwards.
	 */
	public void loadData() {
		StringBuffer contentType = new StringBuffer("");
		if (!"".equals(mData.ext_img)) {
			mImage = AdUtil.getBitMapFromURL(mData.ext_img, contentType );
		}
	}

	/**
	 * Builds a new AdMediaUtil and the header, then the rows. When fillArray finds nothing to
	 * show, it records failure in initret so that show does nothing.
	 */
	public boolean init() {
		mMediaUtil = new AdMediaUtil(mAdView.getContext(), this);
		fillheaderView();
		List<String> items = fillArray();

		if (items == null) {
			initret = false;
			return false;
		}

		mAdapter = new ArrayAdapter<String>(mAdView.getContext(), android.R.layout.simple_list_item_1, items);
		if (mAdView.getContext() instanceof ListActivity) {
			isListActivity = true;
		}
		this.setOnItemClickListener(this);
		initret = true;
		return true;
	}

	/**
	 * Adds the image as a list header, centred horizontally in a RelativeLayout. This happens in
	 * init, before show sets the adapter.
	 */
	void fillheaderView () {
		if (mImage != null) {
			RelativeLayout rl = new RelativeLayout(getContext());

			ImageView iv = new ImageView(getContext());
			iv.setImageBitmap(mImage);

			RelativeLayout.LayoutParams lpiv = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);

			lpiv.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			rl.addView(iv, lpiv);

			mHeaderCount++;

			this.addHeaderView(rl);
		}
	}

	/**
	 * Does nothing when there are no extras and no header, or when init failed. For a
	 * ListActivity, the original list's id is set to -1 and its adapter is saved before this view
	 * becomes the content, so the activity's list now resolves to this view.
	 */
	public void show() {
		if (mData.ad_ext == 0 && mHeaderCount == 0)
			return;

		if (!initret)
			return;

		mAdView.setVisibility(View.INVISIBLE);		
		Activity activity = (Activity)mAdView.getContext();
		if (isListActivity) {
			ListActivity listactivity = (ListActivity)activity;
			mListView = listactivity.getListView();
			mListView.setId(-1); 

			mBackupAdapter = listactivity.getListAdapter();
			listactivity.setListAdapter(mAdapter);
			activity.setContentView(this);
		} else {
			this.setAdapter(mAdapter);
			activity.setContentView(this);
		}
		// Taken after setContentView. The AdView keeps its old parent chain, so this is the top of
		// the replaced layout.
		mRootView = mAdView.getRootView(); 

		if (mType == 0)
			mType = 6;

		// Focus is needed so that the back key reaches onKeyDown.
		this.setVisibility(View.VISIBLE);
		this.setFocusable(true);
		this.requestFocus();

		this.setOnItemClickListener(this);
	}

	/**
	 * Reverses show. The original list gets its id and adapter back, the saved root view is
	 * restored, and the AdView fades back in. It also clears the AdView's fetching flag, counts
	 * one more showing and resets its enter flag.
	 */
	public void hide() {
		this.setVisibility(View.GONE);

		Activity activity = (Activity)mAdView.getContext();
		if (isListActivity) {
			ListActivity listactivity = (ListActivity)activity;
			mListView.setId(android.R.id.list); 
			listactivity.setListAdapter(mBackupAdapter);
		}
		activity.setContentView(mRootView); 
		mRootView.requestFocus();

		mAdView.getWaitingAd().hide();
		mAdView.setVisibility(View.VISIBLE);
		AdAnimationUtil.applyFadeIn(mAdView);
		mAdView.setGetingAd(false);
		mRootView.invalidate();
		mAdView.mShowTime++;
		mAdView.mEnterFlag = 0;
	}

	/**
	 * The ad text comes first and counts as a header row. Each extra bit adds its label only when
	 * its field is non-empty, and SMS also needs ext_phone. The return label always ends a
	 * non-null list. Example: text "Hi", the PHONE bit set and ext_phone set gives ["Hi", phone
	 * label, return label]. The labels are matched by exact text in onItemClick, so both places
	 * must change together.
	 */
	private List<String> fillArray() {
		List<String> items = new ArrayList<String>();

		String text = mData.ad_txt;
		if (text != null && text.length() > 0)  {
			items.add(mData.ad_txt);
			mHeaderCount++;
		}

		if (mData.ad_ext == 0 && mHeaderCount == 0) {
			return null;
		}
		else {
			if ((mData.ad_ext & AdProtocal.AD_ADDEDVALUE_EXT_PHONE) != 0)
				if(mData.ext_phone == null || mData.ext_phone.equals("")) {
				} else {
					items.add("客服电话");
				}

			if ((mData.ad_ext & AdProtocal.AD_ADDEDVALUE_EXT_URL) != 0)
				if(mData.ext_url == null || mData.ext_url.equals("")) {
				} else {
					items.add("客服网站");
				}

			if ((mData.ad_ext & AdProtocal.AD_ADDEDVALUE_EXT_PIM) != 0)
				if(mData.ext_pim == null || "".equals(mData.ext_pim)) {
				} else {
					items.add("记住我们");
				}

			if ((mData.ad_ext & AdProtocal.AD_ADDEDVALUE_EXT_SND) != 0)
				if(mData.ext_snd == null || mData.ext_snd.equals("")) {
				} else {
					items.add("客服语音");

				}

			if ((mData.ad_ext & AdProtocal.AD_ADDEDVALUE_EXT_SMS) != 0)
				if((mData.ext_sms == null || mData.ext_sms.equals(""))
						|| (mData.ext_phone == null || mData.ext_phone.equals("")));
				else {
					items.add("客服短信");
				}

			// With no text, no image and no usable extra, this returns null. With only a header
			// image, the list holds just the return row.
			if (items.size() == 0 && mHeaderCount == 0)
				return null;
			else {
				items.add("返回");
				return items;
			} 
		}
	}

	/**
	 * Flags accumulate until sendResult sends them.
	 */
	public void actionFinish(int type) {
		mType |= type;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Taps on the header image or the ad-text row do nothing.
		if (position < mHeaderCount) {
			return;
		}

		// Rows built from simple_list_item_1 are TextViews, so the label can be read back and
		// matched.
		TextView tv = (TextView)view;
		String text = tv.getText().toString();
		if (text.equals("客服电话")) {
			mMediaUtil.call(mAdView.getContext(), mData.ext_phone);
		}
		else if (text.equals("客服网站")) {
			mMediaUtil.getURL(mAdView.getContext(), mData.ext_url);
		}
		else if (text.equals("记住我们")) {
			mMediaUtil.saveContact(mAdView.getContext(), mData.ext_pim, mData.ext_phone);
		}
		else if (text.equals("客服语音")) {
			mMediaUtil.playMp3(mData.ext_snd);
		}
		else if (text.equals("客服短信")) {
			mMediaUtil.sendSMS(mAdView.getContext(), mData.ext_phone, mData.ext_sms);
		}
		else if (text.equals("返回")) {
			// Repeated taps are ignored while a close is pending. The handler resets mCloseThd.
			if (mCloseThd == null) {
				// The close goes through mHandler on a short worker thread, so hide runs on the
				// main looper.
				mCloseThd = new Thread(new Runnable() {
					public void run() {
						Message msg = new Message();
						msg.what = SEND_RESULT;
						mHandler.sendMessage(msg);
					}
				});
				mCloseThd.start();
			}
		}
	}

	/**
	 * Takes a snapshot of the flags for the worker thread, then clears them so the same flags are
	 * not sent twice. It is a no-op while mType is 0.
	 */
	public void sendResult() {
		if (mType == 0)
			return;

		final int type = mType;

		new Thread(new Runnable() {
			public void run() {
				mAdView.getAdManager().sendResult(type);
			}
		}).start();

		mType = 0;
	}

	/**
	 * Can be called from any thread. The UI thread then runs init followed by show.
	 */
	public void updateUI() {
		Message msg = new Message();
		msg.what = UPDATE_UI;
		mHandler.sendMessage(msg);   
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the list and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hide();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
}
