/*
 * Hosts the Unity player as the game's Activity and connects it to an account login, analytics and
 * an ad mediation SDK for banner, interstitial, rewarded and template (native) ads. Unity calls
 * the public methods by name. Those methods hop to the UI thread, and results go back through
 * UnityPlayer.UnitySendMessage to the ADEMPTY object. A successful login, code -102 or any
 * unlisted code leads to DelayTODO, which gates all ads on EnableAD and then staggers a banner, a
 * native preload and a native load through the static main-thread MainHandler. Boolean flags
 * cleared by delayed posts throttle interstitials after a rewarded or interstitial ad, and stop
 * banner refresh schedules from overlapping. Lifecycle and input callbacks are forwarded to
 * UnityPlayer.
 */
package com.belberex.template.mi.unity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.belberex.template.mi.R;
import com.belberex.template.mi.privacyview.PrivacyPolicyActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents{
    public static final String TAG = "logcatTag";
    /**
     * Set to this in onCreate. AdaptBanner and ShowNativeAd add their ad containers to the window
     * through it, so it must be assigned before any ad is shown.
     */
    public UnityPlayerActivity act;
    public static final boolean IsHorizontal = true; //游戏画面是否横版
    public static final boolean isOpenGeXingHua = false; //是否开启小米个性化

    //*************************************游戏配置参数************************************
    public static  String QuDao = "XIAOMI"; //主渠道号
    /**
     * Passed to UMConfigure.init in InitUM, together with QuDao as the channel.
     */
    public static String Umkey="YOUR_UMENG_APP_KEY"; //友盟key
    public static  String appId = "YOUR_MI_APP_ID";   //小米appid
    public static  String appKey = "YOUR_MI_APP_KEY";  //小米appkey
    public static  String appSecrete ="YOUR_APP_SECRET"; //应用密钥
    public static boolean isDebug = false;
    //*************************************小米广告ID参数************************************
    public static String SPLASH_ID = "YOUR_SPLASH_AD_ID"; //开屏广告id
    private static final String BANNER_ID = "YOUR_BANNER_AD_ID"; //横幅id
    private static final String appToken = "fake_app_token";
    private static String CHAPING_HOR_ID = "YOUR_INTERSTITIAL_AD_ID"; //横屏插屏id
    private static String CHAPING_VER_ID = "YOUR_INTERSTITIAL_AD_ID"; //竖屏插屏id
    private static String NATIVE_ID_1 = "YOUR_NATIVE_AD_ID"; //原生id1
    private static String NATIVE_ID_2 = "YOUR_NATIVE_AD_ID"; //原生id2
    private static String NATIVE_ID_3 = "YOUR_NATIVE_AD_ID"; //原生id3
    private static String NATIVE_ID_4 = "YOUR_NATIVE_AD_ID"; //原生id4
    private static String NATIVE_ID_5 = "YOUR_NATIVE_AD_ID"; //原生id5
    private static String NATIVE_ID_6 = "YOUR_NATIVE_AD_ID"; //原生id6
    private static String REWARD_VER_Id = "YOUR_REWARD_AD_ID"; //竖版视频激励广告id
    private static String REWARD_HOR_Id = "YOUR_REWARD_AD_ID"; //横版视频激励广告id

    //*************************************与unity交互相关变量***********************************
    public static String platformName = "MI"; //平台名字
    /**
     * Static handler on the main looper, so every delayed block in this class runs on the UI
     * thread. Because it is shared, onDestroy's removeCallbacksAndMessages(null) clears posts from
     * any instance.
     */
    public static final Handler MainHandler = new Handler(Looper.getMainLooper());

    //*************************************横幅广告相关变量***********************************
    private MMAdBanner mAdLoader;
    private MMBannerAd mBannerAd;
    private FrameLayout mBannerAdContainer;
    private FrameLayout.LayoutParams params_banner;
    /**
     * Chooses the edge AdaptBanner pins the banner to. False keeps it at the top with a -39 px top
     * margin; true moves it to the bottom with a -70 px bottom margin.
     */
    private boolean isBannerBottom = false;
    /**
     * Milliseconds DelayTODO waits after login before unlocking Unity's ad tag and scheduling ads.
     */
    private int delayTODO = 2000;
    /**
     * Starts true but is overwritten by CheckADTime on each DelayTODO call, before the delayed
     * block reads it. False makes that block return without starting any ad.
     */
    private boolean EnableAD = true;
    private int delay_banner = 20000; //游戏场景内横幅展示延迟的时间(ms)
    /**
     * Layout size of the banner container in pixels. AdaptBanner also scales the view by 0.7 about
     * its centre, so 1200 x 300 is drawn at about 840 x 210.
     */
    private  int banner_width = 1200;
    private int banner_height = 300;
    /**
     * Delay before DestroyBannerAdAndPreShowDelay requests a fresh banner: 20 * 1000 = 20000 ms.
     */
    private int RefreshBanner = 20*1000;
    /**
     * True while a delayed banner reload is pending, so a second caller cannot queue another. It
     * is cleared when that reload fires or when a banner reports it is shown.
     */
    private boolean isPreShowBanner = false;

    //*************************************激励广告相关变量***********************************
    private MMAdRewardVideo mAdVerRewardVideoLoader;
    private MMAdRewardVideo mAdHorRewardVideoLoader;
    /**
     * Holds the loaded rewarded ad between the load callback and ShowRewardAd, and is recreated on
     * each LoadRewardAd. MutableLiveData.setValue may only be called on the main thread.
     */
    private MutableLiveData<MMRewardVideoAd> mRewardAd;
    private MutableLiveData<MMAdError> mRewardAdError;
    /**
     * Set for ChangedRewardTimer ms after a rewarded ad closes. While it is true, ADShowChaPing
     * refuses to show an interstitial.
     */
    private boolean isShowedReward = false; //激励广告的间隔时间
    private int ChangedRewardTimer = 30*1000; //修改激励广告读秒
    /**
     * Last anchor passed to ADShowReward. It is sent as the reward name in the request and echoed
     * to Unity on reward, so a newer ADShowReward call made before the reward arrives changes what
     * is echoed.
     */
    private String rewardAnchor = ""; //激励广告锚点



    //-----------------------------------SDK交互概况---------------------------------------
    //Unity侧 调用安卓侧:
    // sdkInstance.SendMessage("ADShowBanner",""); 展示横幅
    // sdkInstance.SendMessage("DisableShowBanner",""); 隐藏横幅
    // sdkInstance.SendMessage("EnableShowBanner",""); 开启横幅
    public void EnableShowBanner(){
        // LoadBannerAd starts by destroying any loaded banner, so calling this while a banner is
        // up replaces it rather than adding a second one.
        Log.d(TAG, "EnableShowBanner() 允许横幅广告展示!");
        ADShowBanner();
    }

    public void DisableShowBanner(){
        // Removes only the current banner. A reload already posted by delayShowBannerAd or
        // DestroyBannerAdAndPreShowDelay still fires later and shows a new banner.
        Log.d(TAG, "DisableShowBanner() 销毁横幅广告展示!");
        DestroyBannerAd();
    }

    // sdkInstance.SendMessage("ADShowChaPing",""); 展示插屏广告
    // sdkInstance.SendMessage("ADShowNative",""); 展示原生广告
    // sdkInstance.SendMessage("ADShowReward","reward1"); 展示激励广告,参数为锚点
    // sdkInstance.SendMessage("ADShowQuit",""); 展示退出按钮
    // sdkInstance.SendMessage("YinSiZhengCe","");启动隐私政策

    // 安卓侧调用Unity侧:
    // UnitySendMessage("ADEMPTY", "SetAdTagToTrue", ""); 设置Tag标签=true!
    // UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "reward1"); 接收安卓的收益,参数为锚点


    //-----------------------------------------主界面-----------------------------------------
    protected UnityPlayer mUnityPlayer;
    /**
     * Hook for subclasses to rewrite the Unity command line. The default returns its input
     * unchanged, including null when the intent has no "unity" extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) { return cmdLine; }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "UnityPlayerActivity.onCreate() U3D游戏主界面进入....");
        // requestWindowFeature must run before any content is added to the window, so it precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        // Writes the possibly rewritten command line back into the intent's "unity" extra before
        // UnityPlayer is created.
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        this.act = this;
        // Hardware acceleration is applied to the window after the player view is already
        // attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED); //高画质
        // Analytics initialisation is deferred 3 s inside InitUM. Login starts at once, and its
        // callback drives the whole ad schedule through DelayTODO.
        InitUM();
        XiaoMiLogin();
    }

    @Override
    public void onUnityPlayerQuitted() {}
    @Override
    public void onUnityPlayerUnloaded() { moveTaskToBack(true); }

    private void InitUM(){
        // Posted 3000 ms later on the main looper. The null argument fills the push-secret slot of
        // UMConfigure.init.
        MainHandler.postDelayed(()->{
            //初始化配置
            UMConfigure.init(this, Umkey, QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMConfigure.setProcessEvent(true);
        },3000);
    }

    private void XiaoMiLogin(){
        // Codes 0 and -102, and any code not listed, reach DelayTODO. Cancel (-12) and in-progress
        // (-18006) return without scheduling ads, and nothing here retries the login.
        MiCommplatform.getInstance().miLogin(this,(code,account) -> {
            switch (code) {
                case 0: //登录成功
                    Log.d(TAG, "MI_XIAOMI_PAYMENT_SUCCESS = 小米账户登录成功!");
                    Log.d(TAG,"uid = " + account.getUid());
                    DelayTODO();
                    break;
                case -12: //登录取消
                    Log.d(TAG,"MI_XIAOMI_PAYMENT_ERROR_CANCEL = 小米账户取消登录!");
                    break;
                case -102://登录失败,但是不需要重新登录,直接进入游戏!
                    Log.e(TAG," MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL = 小米账户登录失败!不需要重新登陆,直接进入游戏!...");
                    DelayTODO();
                    break;
                case -18006://动作执行中
                    Log.d(TAG,"MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED = 小米账户登录进行中...");
                    break;
                default: //其他错误也直接进入游戏!
                    Log.e(TAG,"default = 小米账户登录异常!但仍然进入游戏...");
                    DelayTODO();
                    break;
            }
        });
    }
    /**
     * Checks each permission in turn. For each one not yet granted, it requests the whole array
     * with request code 101.
     */
    public void  SetPermissions(){
        Log.d(TAG,"SetPermissions() 动态申请权限方法执行...");
        int REQUEST_CODE_PERMISSIONS = 101;
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.INTERNET
        };
        //验证是否许可权限
        for(String permission : permissions){
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                Log.d(TAG,"动态申请权限 : " + permission);
            }
        }
    }

    /**
     * Runs after a login outcome that enters the game. CheckADTime runs synchronously now; the
     * posted block runs delayTODO ms later and, when EnableAD is set, unlocks Unity's ad tag,
     * schedules the first banner and a native preload, and loads a native ad.
     */
    private void DelayTODO(){
        Log.d(TAG,"DelayTODO() 进入游戏主界面需要做的事情....");
        // The lambda reads EnableAD when it runs, delayTODO ms from now, so the value CheckADTime
        // sets below decides whether ads start.
        MainHandler.postDelayed(()->{
            if (!EnableAD){
                return;
            }
            SetAdTagToTrue();
            delayShowBannerAd();
            DelayPreloadNativeAd();
            // At this point isPreloadNative is still false, because DelayPreloadNativeAd just
            // cleared it and its load is posted 10 s out. LoadNativeAd therefore takes the
            // load-and-show path.
            runOnUiThread(this::LoadNativeAd);
        },delayTODO);
        Log.d(TAG,"已开启广告延迟");
        // A ParseException can only come from the fixed build-time string. It is rethrown
        // unchecked instead of being handled.
        try {
            CheckADTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        Log.d(TAG,"EnableAD: " + EnableAD);
    }

    /**
     * 检查是否开启广告展示
     * */
    private void CheckADTime() throws ParseException{
        // Compares whole hours since the fixed build time against AD_OPEN_HOURS. Example: 30 h 59
        // min after the build, diff_hours = 30 by integer division; 30 < 48, so EnableAD becomes
        // false and 18 hours remaining is logged. At 48 h or later, EnableAD becomes true.
        String BuildTime = "2025-03-26 10:58:29"; //构建时间
        int AD_OPEN_HOURS = 48; //这里设置开启广告的间隔时间,单位时间

        // SimpleDateFormat uses the device's default time zone, so the build time is read as local
        // device time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date CurrentDate = new Date(System.currentTimeMillis());

        Log.d(TAG,"构建时间:" + BuildTime);
        Log.d(TAG,"当前时间:" + simpleDateFormat.format(CurrentDate));
        Log.d(TAG,"开启广告间隔时间:" + AD_OPEN_HOURS + "小时");

        Date d1 = simpleDateFormat.parse(BuildTime);
        // Formatting and then re-parsing the current time drops its milliseconds, so both dates
        // have whole-second precision.
        Date d2 = simpleDateFormat.parse(simpleDateFormat.format(CurrentDate));

        long diff = d2.getTime() - d1.getTime();
        // There are 3600000 ms per hour, and the division truncates. A device clock set before the
        // build time gives a negative value, which still counts as under the limit.
        long diff_hours = diff / 3600000; // 单位换算
        Log.d(TAG,"距离构建时间(小时):" + diff_hours);

        if (diff_hours < AD_OPEN_HOURS){
            Log.d(TAG,"距离广告显示还有" + (AD_OPEN_HOURS - diff_hours) + "小时");
            EnableAD = false;
        }else {
            Log.d(TAG,"已到达开启广告时间");
            EnableAD = true;
        }
    }

    // 设置Unity侧tag=true,使得游戏内对应的广告功能解除锁定
    private void SetAdTagToTrue(){
        Log.d(TAG,"设置游戏Tag标签=true!");
        // Invokes method SetAdTagToTrue on the Unity object named ADEMPTY with an empty argument;
        // that object name must exist in the running scene.
        UnityPlayer.UnitySendMessage("ADEMPTY", "SetAdTagToTrue", "");
    }


    //横幅广告延迟
    private void delayShowBannerAd(){
        Log.d(TAG,"delayShowBannerAd() 延迟展示横幅广告方法调用...");
        // Posts ADShowBanner delay_banner ms (20 s) later. Combined with delayTODO, the first
        // banner is requested about 22 s after login.
        MainHandler.postDelayed(this::ADShowBanner, delay_banner);
    }


    //-----------------------------------------退出广告-----------------------------------------

    //退出按钮
    public void ADShowQuit(){
        Log.e(TAG,"ADShowQuit() 退出游戏接口调用开始...");
        // Only callback code 10001 ends the app: analytics is told the process is ending, then the
        // process is killed. Any other code leaves the game running.
        MiCommplatform.getInstance().miAppExit(this, code -> {
            if(code == 10001){
                MobclickAgent.onKillProcess(getApplication());
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                System.exit(0);
            }
        });
    }

    //-----------------------------------------隐私政策广告-----------------------------------------
    public void YinSiZhengCe(){
        Log.d(TAG,"YinSiZhengCe() 展示隐私政策...");
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }


    //-----------------------------------------横幅广告-----------------------------------------

    public void ADShowBanner(){
        Log.d(TAG,"ADShowBanner() 播放横幅广告!");
        // SDK views are built on the UI thread, while Unity's calls may arrive on another thread,
        // so loading is posted with runOnUiThread.
        runOnUiThread(this::LoadBannerAd);
    }

    private void LoadBannerAd(){
        Log.d(TAG,"LoadBannerAd 加载横幅 ");
        // Tears down any previously loaded banner first, so only one banner container stays
        // attached.
        DestroyBannerAd();
        mAdLoader = new MMAdBanner(this, BANNER_ID);
        // A fresh container is inflated for each load. It is attached to the window only when
        // AdaptBanner runs after a successful load.
        mBannerAdContainer = (FrameLayout) getLayoutInflater().inflate(R.layout.ad_banner_layout,null);
        mAdLoader.onCreate();
        //在加载新的广告实例之前或展示新的广告内容之前，需要移除之前的广告内容或容器中的子视图。
        mBannerAdContainer.removeAllViews();
        //构造请求参数对象
        MMAdConfig builder = new MMAdConfig();
        builder.supportDeeplink = true; //系统浏览器打开
        builder.imageWidth = 640;//广告图片的展示宽度
        builder.imageHeight = 320;//广告图片的展示高度
        // This 600 x 90 view box is what the SDK is told. It is separate from the 1200 x 300
        // layout size that AdaptBanner gives the container.
        builder.viewWidth =600;//广告容器（用于放置广告的视图）的宽度
        builder.viewHeight =90; //广告容器（用于放置广告的视图）的高度
        // This same container is the one AdaptBanner later attaches to the window.
        builder.setBannerContainer(mBannerAdContainer);
        builder.setBannerActivity(this);//接收广告点击或关闭操作的Activity
        //加载
        mAdLoader.load(builder, new MMAdBanner.BannerAdListener() {
            //横幅广告加载完毕,需要展示广告
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                Log.d(TAG,"onBannerAdloaded() 横幅广告被成功加载....");
                // Only the first ad of a non-empty list is used. A null or empty list gets no
                // further action.
                if(ads != null && ads.size()>0){
                    mBannerAd = ads.get(0);
                    ShowBannerAd();
                }
            }
            //横幅广告加载异常
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // No retry is scheduled here. The next banner comes only from a later ADShowBanner
                // call or an already pending reload.
                Log.e(TAG,String.format("onBannerAdLoadError() 横幅广告加载异常!手动延迟刷新下一条横幅广告! error.Message = {%s}",error.errorMessage));
            }

        });
    }


    //适配横幅广告
    private void AdaptBanner(){
        // Builds new layout params on every show, so isBannerBottom and the size fields are
        // re-read each time.
        params_banner = new FrameLayout.LayoutParams(banner_width,banner_height);
        if (isBannerBottom) {
            params_banner.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            //距离底部边距
            params_banner.bottomMargin = -70;
        }
        else {
            params_banner.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            //距离顶部边框
            params_banner.topMargin = -39;
        }
        //设置放缩级别
        mBannerAdContainer.setScaleX(0.7f);
        // Scaling about the view's centre trims 300 * 0.3 / 2 = 45 px from each vertical edge. In
        // the top layout, the visible banner therefore starts 45 - 39 = 6 px below the screen top.
        mBannerAdContainer.setScaleY(0.7f);

        //如果已经存在,那么先移除
        if(mBannerAdContainer != null){
            // A view can have only one parent, so the container is detached from any earlier
            // parent before addContentView; otherwise the add would throw.
            ViewGroup vg = (ViewGroup) mBannerAdContainer.getParent();
            if(vg != null){
                vg.removeView(mBannerAdContainer);
            }
        }
        // Adds the container as an extra layer over the Unity view rather than replacing the
        // content.
        act.addContentView(mBannerAdContainer,params_banner);
    }

    private void ShowBannerAd(){
        Log.d(TAG,"ShowBannerAd() 正式展示横幅广告...");
        // AdaptBanner attaches the container first, then the SDK shows the ad into it.
        AdaptBanner();
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            //广告展示
            @Override
            public void onAdShow() {
                Log.d(TAG,"ShowBannerAd.onAdShow() 横幅广告显示中...");
                // A shown banner also clears the refresh guard, so a later
                // DestroyBannerAdAndPreShowDelay call can schedule a reload again.
                isPreShowBanner = false;
            }

            //广告点击
            @Override
            public void onAdClicked() {
                Log.d(TAG,"ShowBannerAd.onAdClicked() 横幅广告被点击...");
            }

            //广告关闭
            @Override
            public void onAdDismissed() {
                Log.d(TAG,"ShowBannerAd.onAdDismissed() 横幅广告被玩家手动关闭消失,因此需要我们手动延迟刷新下一条横幅广告...");
                // Closing the banner starts the RefreshBanner (20 s) reload cycle.
                DestroyBannerAdAndPreShowDelay();
            }

            //广告渲染异常
            @Override
            public void onAdRenderFail(int code, String msg) {
                // A render failure is only logged, and no further banner is scheduled from here.
                Log.e(TAG,String.format("横幅广告渲染异常失败!不再手动延迟刷新下一条横幅广告! error= {%s} , code = {%d} .",msg,code));
            }
        });
    }

    /**
     * Acts only when a banner ad object exists: it destroys the ad, empties and detaches the
     * container, and nulls both fields. With no loaded ad the fields are left as they are, so
     * repeated calls do nothing.
     */
    public void DestroyBannerAd(){
        if(mBannerAd !=null){
            mBannerAd.destroy();

            if(mBannerAdContainer != null){
                //移除全部子View
                mBannerAdContainer.removeAllViews();
                //移除该广告容器
                ViewGroup vg = (ViewGroup) mBannerAdContainer.getParent();
                if(vg != null){
                    vg.removeView(mBannerAdContainer);
                }
                mBannerAdContainer = null;
            }
            mBannerAd = null;
        }
    }

    /**
     * Runs when a banner is dismissed and when an interstitial or native ad appears. The guard
     * turns repeat calls into no-ops; for example, an interstitial at 0 s and a native ad at 5 s
     * give one reload at 20 s, not two.
     */
    public void DestroyBannerAdAndPreShowDelay(){
        Log.d(TAG,"DestroyBannerAdAndShowDelay() 展示其他广告时需要立刻销毁当前横幅广告...");
        if (isPreShowBanner){
            return;
        }
        isPreShowBanner = true;

        DestroyBannerAd();
        //延迟后继续播放当前场景的广告
        MainHandler.postDelayed(()->{
            ADShowBanner();
            // Clearing the flag after ADShowBanner lets the next dismiss or full-screen ad start a
            // new cycle.
            isPreShowBanner = false;
        }, RefreshBanner);
    }

    //-----------------------------------------激励广告-----------------------------------------
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (ad != null) {
                // setValue must be on the main thread. ShowRewardAd reads this value right after
                // it is set.
                mRewardAd.setValue(ad);
                ShowRewardAd(); //展示激励广告
            } else {
                // A null ad is treated like a load error with code -100, and the failure toast
                // appears after 500 ms. Unity receives no message in this case.
                mRewardAdError.setValue(new MMAdError(-100));
                Log.d(TAG,"onRewardVideoAdLoadError() 激励广告请求失败!");
                DelayShowRewardText(false); //弹框提示用户没有获取到奖励
            }

        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            // As with a null ad, the player only sees the toast. ReceiveRewardFromAndroid is not
            // called on a load error.
            mRewardAdError.setValue(error);
            Log.d(TAG,String.format("onRewardVideoAdLoadError() 激励广告请求失败! error.Message = {%s}",error.errorMessage));
            DelayShowRewardText(false); //弹框提示用户没有获取到奖励
        }
    };

    //激励视频广告提示
    private void DelayShowRewardText(boolean isSuccessful){
        // Success toasts wait 2000 ms and failure toasts 500 ms. Both are posted to MainHandler,
        // so they run on the UI thread even when the caller does not.
        int delayTime = isSuccessful ? 2000 : 500;
        if (isSuccessful){
            MainHandler.postDelayed(()-> Toast.makeText(getApplicationContext(), "恭喜您,成功获取奖励", Toast.LENGTH_LONG).show(), delayTime);
        }else {
            MainHandler.postDelayed(()-> Toast.makeText(getApplicationContext(),"广告播放失败,很遗憾,您未获取奖励",Toast.LENGTH_LONG).show(),delayTime);
        }
    }

    //修改激励广告展示间隔时间,防止多次激励广告连续弹出
    private void ChangedShowRewardTag(){
        // Each call posts its own reset. Two closes 10 s apart clear the flag 30 s after the first
        // close, not after the second.
        isShowedReward = true;
        MainHandler.postDelayed(()-> isShowedReward = false, ChangedRewardTimer);
    }


    //展示激励广告
    public void ADShowReward(String anchor){
        Log.d(TAG,"ADShowReward() 播放激励广告!");
        // The anchor is stored before the hop to the UI thread, so RequestRewardAd and the reward
        // callback both read it.
        rewardAnchor = anchor;
        runOnUiThread(this::LoadRewardAd);
    }

    private void LoadRewardAd(){
        Log.d(TAG,"LoadRewardAd()方法执行时的线程： " + Thread.currentThread().getId());
        //先销毁
        DestroyRewardAd();
        mRewardAd = new MutableLiveData<>();
        mRewardAdError = new MutableLiveData<>();
        //创建实例
        mAdVerRewardVideoLoader = new MMAdRewardVideo(this,REWARD_VER_Id);
        mAdHorRewardVideoLoader = new MMAdRewardVideo(this,REWARD_HOR_Id);
        mAdVerRewardVideoLoader.onCreate();
        mAdHorRewardVideoLoader.onCreate();
        // Passes true, so the horizontal id and 1920 x 1080 sizing are used.
        RequestRewardAd(true); //请求激励广告
    }

    /**
     * The parameter is a boxed Boolean, so passing null would throw on unboxing in the first if.
     */
    private void RequestRewardAd(Boolean isHorizontal){
        MMAdConfig builder = new MMAdConfig();
        //需要跳转时,优先使用系统浏览器
        builder.supportDeeplink = true;

        //设置激励视频播放性质,横版or竖版
        if (isHorizontal){
            builder.imageHeight = 1080; //高例如1920
            builder.imageWidth = 1920;//宽  例如1080
            builder.viewWidth = 1920;
            builder.viewHeight = 1080;
        }else {
            builder.imageHeight = 1920; //高例如1920
            builder.imageWidth = 1080;//宽  例如1080
            builder.viewWidth = 1080;
            builder.viewHeight = 1920;
        }
        builder.rewardCount = 1;  //默认1
        // The anchor travels with the request as the reward name.
        builder.rewardName = rewardAnchor; //锚点
        builder.userId = "userId-custom"; //玩家id
        builder.setRewardVideoActivity(this); //设置激励视频执行的Activity

        if (isHorizontal){
            mAdHorRewardVideoLoader.load(builder, mRewardVideoAdListener);
        }else {
            mAdVerRewardVideoLoader.load(builder, mRewardVideoAdListener);
        }


    }


    /**
     * Expects mRewardAd to hold an ad; it is called only from the load callback, right after
     * setValue.
     */
    private void ShowRewardAd(){
        //开始播放激励广告
        mRewardAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            //广告展示
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // Clearing the value once the ad is shown means a later DestroyRewardAd will not
                // call destroy on it.
                mRewardAd.setValue(null);
                Log.d(TAG,"onAdShown() 激励广告展示中...");
            }

            //广告点击
            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Log.d(TAG,"onAdShown() 激励广告被点击...");
            }

            //广告展示错误
            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.e(TAG,String.format("onAdShown() 激励广告展示异常!error.Message = {%s}",error.errorMessage));
                // Unity receives the literal "fail" instead of an anchor, so it can tell failure
                // apart only if no anchor is named "fail".
                UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "fail");
                DelayShowRewardText(false);
            }

            //广告展示完成
            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                Log.d(TAG,"onAdShown() 激励广告展示完成...");
            }

            //广告关闭
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.d(TAG,"onAdShown() 激励广告关闭...");
                // Starts the 30 s window in which ADShowChaPing refuses to show.
                ChangedShowRewardTag();

            }

            //广告成功获取奖励
            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                Log.d(TAG,"onAdShown() 激励广告成功获取奖励！");
                //给Unity侧广播成功的广告奖励
                UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", rewardAnchor);
                DelayShowRewardText(true);
            }

            //广告跳过
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                Log.d(TAG,"onAdShown() 激励广告展示跳过...");
            }
        });
        mRewardAd.getValue().showAd(this);
    }

    /**
     * Nulls mRewardAd after destroying its ad. The loaders and the error LiveData are replaced by
     * the next LoadRewardAd.
     */
    protected void DestroyRewardAd(){
        if(mRewardAd != null){
            if (mRewardAd.getValue() != null){
                mRewardAd.getValue().destroy();
            }
            mRewardAd = null;
        }
    }




    //*************************************插屏广告相关变量***********************************
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private MutableLiveData<MMFullScreenInterstitialAd> mChapingAd;
    private MutableLiveData<MMAdError> mChapingAdError;
    /**
     * Cool-down in ms after an interstitial appears, during which isCanShowChaPing stays false.
     */
    private int intervalTime_Chaping = 5000; //插屏广告展示时间间隔
    private boolean isCanShowChaPing = true;

    //展示插屏广告0
    public void ADShowChaPing(){
        Log.d(TAG,"ADShowChaPing() 播放插屏广告！");
        //不满足播放条件
        if (!isCanShowChaPing || isShowedReward) {
            Log.d(TAG,"因为时间间隔，不播放插屏广告！");
            return;
        }
        runOnUiThread(this::LoadChapingAd);
    }

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            if (ad == null) {
               // A null ad is recorded as error -100 and nothing is shown. No message goes to
               // Unity.
               mChapingAdError.setValue(new MMAdError(-100));
                return;
            }
            // Stores the ad, then shows it at once; ShowChapingAd reads it back from this
            // LiveData.
            mChapingAd.setValue(ad);
            ShowChapingAd();


        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            mChapingAdError.setValue(error);
            Log.e(TAG,String.format("onFullScreenInterstitialAdLoadError() 插屏广告加载异常! error.Message = {%s} ",error.errorMessage));

        }
    };

    //加载插屏广告1
    private void LoadChapingAd(){
        Log.d(TAG,"LoadChapingAd()方法执行时的线程： " + Thread.currentThread().getId());

        //先销毁原有广告
        DestroyChaping();

        //live数据
        mChapingAd = new MutableLiveData<>();
        mChapingAdError = new MutableLiveData<>();
        //创建实例
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(this, CHAPING_HOR_ID);
        mVerFullScreenInterstitialAd =new MMAdFullScreenInterstitial(this, CHAPING_VER_ID);

        mHorFullScreenInterstitialAd.onCreate();
        RequestChapingAd();


    }
    //请求插屏广告2
    private void RequestChapingAd(){
        MMAdConfig builder = new MMAdConfig();
        //需要跳转时,优先使用系统浏览器
        builder.supportDeeplink = true;

        //横屏播放
        builder.imageHeight = 1080; //高例如1920
        builder.imageWidth = 1920;//宽  例如1080
        builder.viewWidth = 1920;
        builder.viewHeight =1080;

        builder.setInsertActivity(this); //设置插屏广告执行的Activity

        // Loads through the horizontal instance with 1920 x 1080 sizing.
        mHorFullScreenInterstitialAd.load(builder, mFullScreenInterstitialAdListener);

    }
    //展示插屏广告3
    private void ShowChapingAd(){
        Log.d(TAG,"ShowChapingAd() 展示插屏广告...");

        mChapingAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            //广告展示
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                mChapingAd.setValue(null);
                Log.d(TAG,"onAdShown() 插屏广告展示中...");
                // Once the interstitial is on screen, the banner is destroyed with a 20 s reload
                // scheduled, and interstitials are locked for 5 s.
                DestroyBannerAdAndPreShowDelay();
                CanShowChaPing();
            }

            //广告点击
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Log.d(TAG,"onAdClicked() 插屏广告被点击...");
            }

            //广告播放完成
            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                Log.d(TAG,"onAdVideoComplete() 插屏广告视频展示完毕...");
            }

            //广告关闭
            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Log.d(TAG,"onAdClosed() 插屏广告已关闭...");
            }

            //广告播放跳过
            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                Log.d(TAG,"onAdVideoSkipped() 插屏广告展示跳过...");
            }

            //广告展示异常
            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String error) {
                Log.e(TAG,String.format("onAdRenderFail() 插屏广告展示异常! error = {%s} , code = {%d}",error,code));
            }
        });
        mChapingAd.getValue().showAd(this);
    }

    private void DestroyChaping() {
        Log.d(TAG,"DestroyChaping() 插屏广告已销毁...");
        if(mChapingAd != null){
            if (mChapingAd.getValue() != null){
                mChapingAd.getValue().onDestroy();
            }
            mChapingAd = null;
        }
    }

    /**
     * Each show posts its own reset after intervalTime_Chaping ms.
     */
    private void CanShowChaPing(){
        isCanShowChaPing = false;
        MainHandler.postDelayed(()-> isCanShowChaPing = true, intervalTime_Chaping);
    }
    //*************************************原生广告相关变量***********************************
    private MutableLiveData<MMTemplateAd> mNativeAd;
    private MutableLiveData<MMAdError> mNativeAdError;
    /**
     * Zero-based index into templateIdList, so 4 selects NATIVE_ID_5.
     */
    private final int idIndex = 4; //使用id5
    private FrameLayout mNativeAdContainer;
    private MMAdTemplate mAdTemplate;
    private final int AD_PADDING_SIZE_BIG = 0;
    private final int AD_PADDING_SIZE_MIDDLE = 50;
    private final int AD_PADDING_SIZE_SMALL = 100;
    /**
     * Index 2 of adSizeList picks AD_PADDING_SIZE_SMALL. The container then gets 100 px padding on
     * every side, leaving 1080 x 880 inside 1280 x 1080.
     */
    private final int NATIVE_PADDING_INDEX = 2; //原生广告使用那种灰色边距
    private final int native_width = 1280,native_height = 1080;
    private int mSize;
    /**
     * Built once at instance creation from the values the static id fields hold at that time.
     */
    private final List<String> templateIdList = Arrays.asList(NATIVE_ID_1, NATIVE_ID_2, NATIVE_ID_3, NATIVE_ID_4, NATIVE_ID_5, NATIVE_ID_6);
    private final List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG, AD_PADDING_SIZE_MIDDLE, AD_PADDING_SIZE_SMALL);
    private FrameLayout.LayoutParams params_native;
    /**
     * CanShowNative keeps isCanShowNative false for this many ms after a native ad appears.
     */
    private int intervalTime_Native = 50000; //原生广告展示时间间隔
    private boolean isCanShowNative = true;
    /**
     * True once DelayPreloadNativeAd has an ad waiting. LoadNativeAd then shows it without a new
     * request.
     */
    private boolean isPreloadNative = false;

    private void CanShowNative(){
        isCanShowNative = false;
        MainHandler.postDelayed(()-> isCanShowNative = true,intervalTime_Native);
    }

    /**
     * Unity's native request is routed to the interstitial path. It obeys the interstitial and
     * reward cool-downs and does not call LoadNativeAd.
     */
    public void ADShowNative(){
        ADShowChaPing();
    }

    //延迟预加载原生广告,加载完毕后等待展示
    private void DelayPreloadNativeAd(){
        Log.d(TAG,"DelayPreloadNativeAd() 延迟预加载原生广告...");
        // The flag is cleared at once, but the request is posted 10 s out. During that gap
        // LoadNativeAd loads on demand instead.
        isPreloadNative = false;
        MainHandler.postDelayed(()->{
            // New LiveData, template loader and container are created inside the delayed block, so
            // these fields change 10 s after the call.
            mNativeAd = new MutableLiveData<>();
            mNativeAdError = new MutableLiveData<>();

            mAdTemplate = new MMAdTemplate(this, templateIdList.get(idIndex));
            mNativeAdContainer = (FrameLayout) getLayoutInflater().inflate(R.layout.ad_native_layout, null);
            mAdTemplate.onCreate();
            MMAdConfig builder = new MMAdConfig();
            builder.imageHeight = native_height; //高例如1920
            builder.imageWidth = native_width;//宽  例如1080
            //设置四个方向的边距
            mSize = adSizeList.get(NATIVE_PADDING_INDEX);
            mNativeAdContainer.setPadding(mSize, mSize, mSize, mSize);
            builder.setTemplateContainer(mNativeAdContainer);
            mAdTemplate.load(builder, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                    if (ads != null && ads.size() > 0) {
                        // The ad is stored but not shown. ShowNativeAd is reached later through
                        // LoadNativeAd.
                        mNativeAd.setValue(ads.get(0));
                        isPreloadNative = true;
                        Log.d(TAG,"onTemplateAdLoaded() 成功预加载原生广告!");
                    } else {
                        mNativeAdError.setValue(new MMAdError(-100));
                        Log.e(TAG,"onTemplateAdLoaded() 预加载原生广告异常失败!");
                    }
                }

                @Override
                public void onTemplateAdLoadError(MMAdError error) {
                    mNativeAdError.setValue(error);
                    Log.e(TAG,String.format("onTemplateAdLoadError() 原生广告加载异常! error.Message = {%s}_{%d}", error.errorMessage,error.errorCode));
                }
            });
        },10*1000);
    }

    //加载原生广告1
    private void LoadNativeAd(){
        // Has two paths. With a preloaded ad it shows at once and keeps the existing container;
        // otherwise it discards the old ad and container, builds new ones and calls
        // RequestNativeAd, which shows the ad when it loads.
        Log.d(TAG,"LoadNativeAd()方法执行时的线程： " + Thread.currentThread().getId());

        if (isPreloadNative){
            Log.d(TAG,"因为已经提前预加载，所以直接展示原生广告!");
            ShowNativeAd();
            return;
        }

        Log.d(TAG,"因为不存在原生广告对象，所以需要加载原生广告!");
        //先销毁原有广告
        DestroyNativeAd();

        //live数据
        mNativeAd = new MutableLiveData<>();
        mNativeAdError = new MutableLiveData<>();
        //创建实例
        mAdTemplate = new MMAdTemplate(this, templateIdList.get(idIndex));
        mNativeAdContainer = (FrameLayout) getLayoutInflater().inflate(R.layout.ad_native_layout, null);
        mAdTemplate.onCreate();

        RequestNativeAd();
    }

    //请求原生广告2
    private void RequestNativeAd(){
        // Uses the same sizing and padding as the preload path. Only the success branch differs:
        // it shows at once instead of setting a flag.
        MMAdConfig builder = new MMAdConfig();
        builder.imageHeight = native_height; //高例如1920
        builder.imageWidth = native_width;//宽  例如1080
        //设置四个方向的边距
        mSize = adSizeList.get(NATIVE_PADDING_INDEX);
        mNativeAdContainer.setPadding(mSize, mSize, mSize, mSize);
        builder.setTemplateContainer(mNativeAdContainer);
        mAdTemplate.load(builder, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                if (ads != null && ads.size() > 0) {
                    mNativeAd.setValue(ads.get(0));
                    ShowNativeAd(); //展示原生广告
                } else {
                    mNativeAdError.setValue(new MMAdError(-100));
                    Log.e(TAG,"onTemplateAdLoaded() 原生广告加载异常!没有广告");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                mNativeAdError.setValue(error);
                Log.e(TAG,String.format("onTemplateAdLoadError() 原生广告加载异常! error.Message = {%s}_{%d}", error.errorMessage,error.errorCode));
            }

        });
    }

    //展示原生广告3
    private void ShowNativeAd(){
        Log.d(TAG,"ShowNativeAd() 展示原生广告....");
        try{
            //设置Layout
            if (params_native == null){
                // Created once and reused for every native show: 1280 x 1080, centred.
                params_native =new FrameLayout.LayoutParams(native_width,native_height);
                params_native.gravity = Gravity.CENTER | Gravity.CENTER_VERTICAL;
            }
            // Returns quietly when no container exists, for example after DestroyNativeAd has
            // nulled it.
            if (mNativeAdContainer == null){
                Log.e(TAG," mNativeAdContainer==NULL");
                return;
            }
            // The container is attached before showAd so the ad renders into a view that is
            // already on screen.
            act.addContentView(mNativeAdContainer,params_native);
            if (mNativeAd == null){
                Log.e(TAG," mNativeAd==NULL");
                return;
            }
            //开启播放
            mNativeAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {

                @Override
                public void onAdLoaded() {
                    Log.d(TAG,"onAdLoaded() 原生广告加载完毕...");
                }

                @Override
                public void onAdRenderFailed() {
                    Log.e(TAG,"onAdRenderFailed() 原生广告展示失败!");
                }

                //广告展示异常
                @Override
                public void onError(MMAdError error) {
                    Log.e(TAG,String.format("onError() 原生广告展示异常! error.Message = {%s}_{%d}", error.errorMessage,error.errorCode));
                }

                //广告展示
                @Override
                public void onAdShow() {
                    // Clears the shown ad, schedules the banner reload and starts the 50 s native
                    // cool-down.
                    mNativeAd.setValue(null);
                    Log.d(TAG,"onAdShow() 原生广告展示...");
                    DestroyBannerAdAndPreShowDelay();
                    CanShowNative();
                }

                //广告展示被点击
                @Override
                public void onAdClicked() {
                    Log.d(TAG,"onAdClicked() 原生广告被点击...");
                }

                //点击广告的关闭X后触发
                @Override
                public void onAdDismissed() {
                    Log.d(TAG,"onAdDismissed() 原生广告被点击关闭按钮解除...");
                    // After the close button, the next native ad is preloaded 10 s later.
                    DelayPreloadNativeAd();
                }
            });
        }catch (Exception e){
            // Any exception from layout or showAd is logged, and the method returns normally.
            Log.e(TAG,"展示原生广告错误：" + e.getMessage());
        }

    }

    //销毁原生广告
    public void DestroyNativeAd(){
        // When mNativeAd is null, everything is skipped, including detaching the container.
        if (mNativeAd != null){
            if (mNativeAd.getValue() != null){
                mNativeAd.getValue().destroy();
            }
            mNativeAd = null;
            if (mNativeAdContainer != null) {
                mNativeAdContainer.removeAllViews();
                ViewGroup parent = (ViewGroup) mNativeAdContainer.getParent();
                if (parent != null) {
                    parent.removeView(mNativeAdContainer);
                }
                mNativeAdContainer = null;

            }
        }
    }


//*************************************SDK自带方法存放*************************************************
    @Override protected void onNewIntent(Intent intent)
    {
        // Updates getIntent() and forwards the new intent to the player.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }
    @Override protected void onDestroy ()
    {
        // Because MainHandler is static and shared, this drops every pending post, including
        // banner reloads and cool-down resets.
        MainHandler.removeCallbacksAndMessages(null);
        DestroyBannerAd();
        DestroyNativeAd();
        // Ads are torn down first, and the player is destroyed before super.onDestroy.
        mUnityPlayer.destroy();
        super.onDestroy();
    }
    @Override protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        mUnityPlayer.pause();
    }
    @Override protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        mUnityPlayer.resume();
    }
    @Override protected void onStart()
    {
        super.onStart();
        // onStart and onResume both resume the player, and onPause and onStop both pause it.
        mUnityPlayer.resume();
    }
    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.pause();
    }
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical trim level is passed to Unity as low memory.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity. Other events follow normal dispatch to
        // onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.onKeyUp(keyCode, event); }
    /**
     * Back opens the exit dialog through ADShowQuit and is consumed. Every other key-down returns
     * false without reaching Unity, while key-up events are forwarded to it.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽游戏内按下返回键的操作,改为调用退出接口
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            ADShowQuit();
            return true;
        }

        return  false;
    }
    /**
     * Touch and generic motion events are handed to the player unchanged.
     */
    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.onTouchEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.onGenericMotionEvent(event); }
}
