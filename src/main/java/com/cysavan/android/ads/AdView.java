/*
 * An advertising banner view that shows a built-in text ad at construction and then fetches ads on
 * a background Timer. The fetched ad is swapped in on the UI thread with a rotation animation.
 * onSizeChanged stores the size in AdConfig and starts the schedule, and attach and detach restart
 * or cancel it. The timer thread and the UI thread share ui, mResponse, firstLaunch, isGetingAd
 * and mVisibilityFlag. The fetch is skipped while isGetingAd is true or the view or its window is
 * hidden, and the UI-thread steps lock on the view itself. A tap on an ad with added value opens
 * an AddedValueAdvertisementUI, and showAgreement offers an accept-or-quit dialog.
 */
package com.cysavan.android.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cysavan.android.ads.data.AdConfig;
import com.cysavan.android.ads.data.AdProtocal;
import com.cysavan.android.ads.data.AdResponseData;
import com.cysavan.android.ads.ui.AddedValueAdvertisementUI;
import com.cysavan.android.ads.ui.IAdvertisementUI;
import com.cysavan.android.ads.ui.TextAdvertisementUI;
import com.cysavan.android.ads.util.AdAnimationUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Needs an Activity context, because onSizeChanged, showAgreement and the dialog's listener cast
 * getContext() to Activity.
 */
public class AdView extends RelativeLayout {

    // 当前的UI
    IAdvertisementUI ui = null;
    /**
     * The placeholder UI made in init; onSizeChanged never removes it.
     */
    IAdvertisementUI initui = null;
    /**
     * Built lazily by getWaitingAd and reused for every later tap.
     */
    IAdvertisementUI waitui = null;
    
    /**
     * Created by a tap; prepare reports its result when the next ad arrives and then clears it.
     */
    AddedValueAdvertisementUI avui = null;

    // 数据
    AdResponseData mResponse = null;

    // 第一次入场标志, 决定是否调用addo
    boolean firstLaunch = true;

    // 正在取广告标志
    boolean isGetingAd = false;

    //ADO管理类
    AdManager mAdManager = new AdManager();
    
    //字体颜色
    int mTextColor = Color.RED;
    
    //后台线程调用的取得广告方法
    Thread mGetDataThd = null;
    
    /*
     * 是否显示标志，0：显示，任何大于0：不显示，用于onWindowVisibilityChanged提供的几种visibility状态，
     * 判断决定是否取数据、重绘屏幕
     */
    int mVisibilityFlag = GONE;
    
    /**
     * 当前广告的展示次数
     */
    public int mShowTime = 0;
    
    /**
     * 是否进入标志
     */
    public int mEnterFlag = 0;

    /**
     * Constructor
     * 
     * @param context
     * @param attr
     */
    public AdView(Context context, AttributeSet attr) {

        super(context, attr);
        
        // With no attributes, as when built from code, the field default Color.RED stays; with
        // attributes but no android:textColor, it becomes white.
        if(null != attr) {
            
            String namespace = "http://schemas.android.com/apk/res/android";

            // 取textColor属性, 默认白色
            this.mTextColor = attr.getAttributeUnsignedIntValue(namespace, "textColor", Color.WHITE); 
        }

        // 初始化基本数据
        init();
    }

    /**
     * 注入ADO
     */
    public View insertAdToView(View main) {
        
        // The result is a vertical layout with this view 50 pixels tall on top and main filling
        // the rest; the caller puts the returned layout on screen instead of main.
        LinearLayout layout = new LinearLayout(this.getContext()); 
        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT); 
        
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(mp);
        
        LinearLayout.LayoutParams mp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 50);
        // Adding throws if this view already has a parent, so call this before the view is placed
        // anywhere else.
        layout.addView(this, mp2);
        
        layout.addView(main, mp);
        // Storing this view as main's tag lets code holding only main reach the ad view.
        main.setTag(this);
        
        return layout;
    }
    
    /**
     * 获得AdManager
     */
    public AdManager getAdManager() {
        return mAdManager;
    }

    public int getTextColor() {
        return this.mTextColor;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The config is set up before the size is written into its static fields.
        AdConfig.initConfig(this.getContext());
        // A zero by zero size means no layout size yet, so the width comes from the display and
        // the height is left unchanged; for example, w=480 and h=0 sets only the width to 480.
        if (w == 0 && h == 0) {
            
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            AdConfig.width = dm.widthPixels;
            
        } else {
            
            if (w != 0) {
                AdConfig.width = w;
            }
            if (h != 0) {
                AdConfig.height = h;
            }
        }

        System.gc();

        // Every UI except the placeholder is removed on resize, and the schedule is then restarted
        // with the current interval.
        if (this.ui != null && this.ui != this.initui) {
            this.ui.rmAdvertisementUI();
        }

        // 开始定时获取广告
        this.newScheduler(AdConfig.interval * 1000);
    }

    /**
     * 新定时调度器
     * 
     * @param interval
     */
    void newScheduler(final int interval) {
        
        // Stored at once, on the calling thread, so updateConfig compares against the interval
        // that was last requested.
        this.mInterval = interval;
        // The timer is replaced on a short-lived thread, so this method returns before the old
        // timer is cancelled.
        Thread schedulerThd = new Thread(new Runnable() {
            
            @Override
            public void run() {
                
                // 如果scheduler已经开始, 则停掉, 更新间隔后重新启动
                if (null != AdView.this.timer) {
                    
                    if(null != AdView.this.task) {
                        AdView.this.task.cancel();
                    }
                    
                    // A cancelled Timer cannot schedule again, so a fresh Timer and task are
                    // always made below.
                    AdView.this.timer.cancel();
                }

                // 定时获取一次广告列表
                AdView.this.timer = new Timer();
                // A TimerTask can be scheduled only once, hence a new one for each schedule.
                AdView.this.task = new AdViewTimerTask();
                
                // The first schedule fetches immediately; later ones wait a full interval first,
                // e.g. 30000 ms, then repeat every 30000 ms.
                if (AdView.this.firstLaunch) {
                    
                    // 首次启动立即调用addo服务
                    AdView.this.timer.scheduleAtFixedRate(AdView.this.task, 0, interval);
                    
                } else {
                    // 后续的广告取回, 均在当前广告显示X秒以后进行
                    AdView.this.timer.scheduleAtFixedRate(AdView.this.task, interval, interval);
                }
            }
        });

        // 线程开始
        schedulerThd.start();
    }

    /**
     * Set by newScheduler; a non-null timer tells onAttachedToWindow that a schedule had been
     * started.
     */
    Timer timer = null;
    TimerTask task = null;
    // 定时器的取广告间隔(毫秒)
    int mInterval = 0;
    /**
     * Runs on the Timer thread, where the blocking fetch happens; the result reaches the UI
     * through the handler.
     */
    class AdViewTimerTask extends TimerTask {

        @Override
        public void run() {
            
            // setVisibility and touches also set this flag, so it pauses fetching as well as
            // marking a fetch in progress.
            if (AdView.this.isGetingAd) {
                
                // 已经在获取中...
                return;
            }

            // This is the view's own visibility; the next check is the window's.
            if (AdView.this.getVisibility() != VISIBLE) {
                
                // View不可见
                return;
            }
            
            // Starts at GONE, so nothing is fetched until the window first reports VISIBLE.
            if(AdView.this.mVisibilityFlag != VISIBLE) {
                //window不可见
                return;
            }
            // Raised around the blocking call; clearing it afterwards also clears a true value set
            // meanwhile by setVisibility or a tap.
            AdView.this.isGetingAd = true;

            // firstLaunch tells the manager whether this is the first request.
            AdResponseData response = AdView.this.mAdManager.getAdvertisement(AdView.this.firstLaunch);

            AdView.this.isGetingAd = false;
            
            // A null result keeps the previous mResponse and the current UI.
            if(null == response) {
                
                //有可能取广告线程被取消了, 或者广告为空
                return;
            }
            // Written on the timer thread and read later on the UI thread, so a newer response may
            // replace it before the posted runnable runs.
            AdView.this.mResponse = response;
            
            AdView.this.handler.post(new Runnable() {
                
                @Override
                public void run() {
                    if (AdView.this.mResponse != null) {
                        
                        // Same lock as setVisibility and onTouchEvent, so a tap or visibility
                        // change cannot run in the middle of a swap.
                        synchronized (AdView.this) {

                            // 下列情况下不重绘屏
                            if (AdView.this.isGetingAd || (getVisibility() != VISIBLE) || AdView.this.mVisibilityFlag != VISIBLE) {
                                return;
                            }
                            
                            // firstLaunch is cleared after prepare even when it returns null, so
                            // prepare's first-launch branch runs at most once.
                            final IAdvertisementUI newui = prepare();

                            AdView.this.firstLaunch = false;
                            // 有新UI时才更新重绘屏
                            if (null != newui) {
                                showView(newui);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Created during construction, so it posts to the looper of the thread that built the view.
     */
    Handler handler = new Handler();

    /**
     * 初始化
     */
    void init() {

        // 创建首屏View
        this.ui = new TextAdvertisementUI(this);
        // The placeholder text is shown as a normal text ad.
        this.mResponse = new AdResponseData();
        this.mResponse.type = AdProtocal.AD_RESPONSE_TYPE_TEXT;
        this.mResponse.ad_title = "欢迎订购《手使客》广告 www.adsdk.example";
        this.mResponse.ad_tail = "adsdk ad";
        this.ui.setData(this.mResponse);
        this.ui.show();
        // Reset so the tap handler and later fetches do not treat the placeholder as fetched data.
        this.mResponse = null;
        this.initui = this.ui;
    }

    /**
     * 手工设置Visibility
     * 
     * @param vis
     */
    @Override
    public void setVisibility(int vis) {

        // Making the view visible resumes fetching and hiding it pauses fetching through
        // isGetingAd, all under the view lock.
        synchronized (this) {

            super.setVisibility(vis);

            switch (vis) {
            case VISIBLE:
                this.ui.show();
                this.isGetingAd = false;
                break;

            case INVISIBLE:
                this.ui.hide();
                this.isGetingAd = true;
                break;

            case GONE:
                this.ui.hide();
                this.isGetingAd = true;
                break;
            }
        }
    }

    /**
     * 准备数据
     */
    IAdvertisementUI prepare() {

        // A null UI means the response type has no matching UI, and then nothing is reported or
        // configured.
        IAdvertisementUI newui = mAdManager.getAdUI(this.mResponse.type, this);
        
        if (null == newui) {
            
            // 广告型别不对, 数据没有设定进去
            return null;
        }
        
        // On later ads, reports the previous added-value result if there was one; otherwise it
        // sends the present result, but only when an aid is set.
        if(!this.firstLaunch) {
            if(null != avui) {
                // 非首次取数据, 发送上一次addv的结果
                avui.sendResult();
                // Cleared so each added-value result is sent only once.
                avui = null;
            } else if(!"".equals(AdConfig.aid)) {
                mAdManager.sendResult(AdProtocal.AD_SENDRESULT_TYPE_PRESENT);
            }
        } else {
            // The first ad also applies the server's settings to AdConfig before its data is set.
            avui = null;
            // 首次取回广告时更新配置
            AdConfig.updateConfig(this.mResponse);
        }

        // If the data is rejected no swap happens, though any result reporting above has already
        // been done.
        if (!newui.setData(this.mResponse)) {
            
            return null;
        }

        return newui;
    }

    /**
     * 显示界面
     * 
     * @param newui
     */
    void showView(IAdvertisementUI newui) {

        // The animation runs from the old UI to the new one before the old one is removed.
        AdAnimationUtil.applyRotation(this, this.ui, newui);
        
        // This may restart the timer if the response changed the interval.
        updateConfig();
        
        this.ui.rmAdvertisementUI();

        this.ui = newui;
    }
    
    void updateConfig() {
        
        // Runs for every ad shown, not only the first.
        AdConfig.updateConfig(this.mResponse);
        
        // Restarts the timer only when the server's interval differs from the timer's, and the
        // first run of the new timer is delayed by a full interval.
        if(this.mInterval != AdConfig.interval * 1000) {
            // 重新设置新的取广告间隔
            this.newScheduler(AdConfig.interval * 1000);
        }
    }
    
    /**
     * Lets callers pause (true) or resume (false) the timed fetch.
     */
    public void setGetingAd(boolean b) {
        this.isGetingAd = b;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        synchronized(this) {
            
            // Only ACTION_DOWN acts; fetching is paused first so no new ad replaces the screen
            // during the tap.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                
                this.isGetingAd = true;
                
                if(null != mResponse && mResponse.hasAddedValue()) {
                    
                    // An existing added-value UI is shown again only when no data thread is set,
                    // the enter flag is zero and the ad has been shown at least once.
                    if(null != avui || mEnterFlag != 0) {
                        if(null == mGetDataThd && mEnterFlag == 0 && mShowTime != 0) {

                            //addv可见则显示
                            avui.show();
                        }
                    } else {
                        
                        // The enter flag and the show count mark a new added-value session.
                        mEnterFlag = 1;
                        
                        //addv不可见，取数据
                        mShowTime = 0;
                        // The waiting ad is rotated in while loadData and then updateUI run, in
                        // that order, on the UI thread.
                        avui = new AddedValueAdvertisementUI(this, mResponse);
                        
                        //未取广告更新界面
                        AdAnimationUtil.applyRotation(this, ui, getWaitingAd());
                        avui.loadData();
                        avui.updateUI();
                    }
                } else {
                    
                    // An ad with no added value resumes fetching at once.
                    this.isGetingAd = false;
                }
            }
        }
       
        // The parent's result is returned whatever the branch above did.
        return super.onTouchEvent(event);
    }


    
    /**
     * 显示用户声明
     */
    public void showAgreement() {
        
        // A null text selects the built-in statement below.
        showAgreement(null);
    }
    
    /**
     * 显示用户声明
     * @param agree
     */
    public void showAgreement(String agree) {
        
        // agreementAccepted is a static AdConfig field, so one accept covers every AdView in the
        // process.
        if(!AdConfig.agreementAccepted) {

            if(null == agree) {
                agree = "本软件终身免费使用，不收取任何费用，不包含任何收费代码，不包含任何恶意收费代码。"
                    + "由于手机上网而产生的GPRS流量、3G流量等流量费用由使用者自己支付，由运营商收取与本软件无关。"
                    + "软件运行过程中可能会提取一些软件需要的信息。"
                    + "1.我们收集的大多数终端软件的基本信息都是用户自己同意安装本免费应用并提供给我们的。"
                    + "例如，我们需要得到用户的手机机型等信息，方便我们对软件进行优化升级，满足用户最好体验。\n"
                    + "2.有时，我们会记录您的看到本免费软件的精美图片或者文字，同时你点击图片、文字，"
                    + "我们可能记录你对在本软件的界面上面的大部分点击行为。例如，您需要向我们咨询有关于软件的问题，"
                    + "请求软件帮助，或者拨打软件自带的电话，我们将记录您拨打的次数，作为我们统计我们的服务标准。\n"
                    + "3.我们其他收集了大多数移动设备特定信息（例如，您的设备和硬件 ID 以及设备类型"
                    + "、请求类型"
                    + "、运营商、运营商用户"
                    + "、请求的内容"
                    + "、您的设备的基本使用本软件的统计信息以及本软件产品和服务的使用情况）可能是唯一的，或是包含您认为是私人信息的内容，"
                    + "但这些信息本身并不能让我们软件识别出您的身份。\n"
                    + "4.使用不同的免费软件会得到你不同的相关信息，例如："
                    + "您使用免费的定位功能的产品和服务，可能会向我们发送位置信息。"
                    + "这些信息可能会暴露您的真实位置（例如 GPS 数据）"
                    + "，也可能不会（例如您只提交部分地址以查看区域地图）。\n"
                    + "5.我们提供免费产品和服务的同时还提供图片文字、语音、短信等等的商家宣传，促销，打折，等活动，"
                    + "如果您在参与以上任何商家活动过程中，得到的利弊与本软件无任何关系。\n"
                    + "6.我们使用您的信息来处理和个性化您的请求。我们还会使用这些信息提供支持、"
                    + "开发新功能以及改进我们的产品和服务的整体质量。\n"
                    + "7.我们还可能使用这些信息为您显示您的活动历史记录、"
                    + "提供有关您或您使用我们产品或服务的统计信息、"
                    + "或提供更佳用户体验。";
            }
            // The context must be an Activity, because refusing finishes it.
            Activity activity = (Activity) this.getContext();
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setMessage(agree);
            
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    
                    // The positive button marks the agreement accepted and the negative one
                    // finishes the activity; any other value does nothing.
                    switch(which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        
                        AdConfig.agreementAccepted = true;
                        break;
                        
                    case AlertDialog.BUTTON_NEGATIVE:
                        
                        activity.finish();
                        break;
                    }
                }
            };
            // setButton and setButton2 set the positive and negative buttons that the listener
            // above tests for.
            dialog.setButton("同意", click);
            dialog.setButton2("拒绝", click);
            dialog.show();
        }
    }
    
    public void setTestMode(boolean mode) {
        // A static field, so the mode applies to all instances.
        AdConfig.testMode = mode;
    }
    
    public IAdvertisementUI getCurrentAd() {
        return ui;
    }

    public IAdvertisementUI getWaitingAd() {
        
        // ad_tail is copied from mResponse on the first call only; the only caller checks first
        // that mResponse is not null.
        if(null == this.waitui) {
            this.waitui = new TextAdvertisementUI(this);
            AdResponseData response = new AdResponseData();
            response.type = AdProtocal.AD_RESPONSE_TYPE_TEXT;
            response.ad_title = "正在装载详细广告内容，请稍后";
            response.ad_tail = mResponse.ad_tail;
            this.waitui.setData(response);
        }
        
        return this.waitui;
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        
        // Any other value leaves the flag unchanged.
        if(visibility == GONE) {
            
            // The timer task reads this flag, so a hidden window stops fetching even while the
            // view itself is VISIBLE.
            mVisibilityFlag = GONE;
            Log.d(AdView.class.getSimpleName(), "GONE");
        } else if(visibility == INVISIBLE) {
            
            mVisibilityFlag = INVISIBLE;
            Log.d(AdView.class.getSimpleName(), "INVISIBLE");
        } else if(visibility == VISIBLE) {
            
            mVisibilityFlag = VISIBLE;
            Log.d(AdView.class.getSimpleName(), "VISIBLE");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        
        super.onAttachedToWindow();
        // 重新attach时重启被停掉的定时器
        if (null != this.timer) {
            // Once the first ad is shown, firstLaunch is false, so the restarted schedule waits a
            // full interval.
            this.newScheduler(AdConfig.interval * 1000);
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        
        super.onDetachedFromWindow();
        // detach后停掉定时器, 不再持有View和Activity
        if (null != this.timer) {
            // The timer field stays set after cancelling, so a later attach knows to start a new
            // schedule.
            this.timer.cancel();
        }
    }
}
