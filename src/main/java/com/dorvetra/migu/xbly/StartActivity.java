/*
 * Splash entry screen. onCreate records an xbmg deep link, handles a push message carried in the
 * intent, and either inflates a three-page intro gallery on first use or decides whether a cached
 * launch ad is valid. When the window first gets focus, run() executes on a thread pool: it
 * requests the host configuration and calls loadStartupData. That method schedules a 7 second
 * fallback launch and sends the check-in and point-type requests. The skip button, the delayed
 * message and onSplashFinished all post to MainHandler, which calls launchNextScreen to open
 * ADActivity or HomeActivity.
 */
package com.dorvetra.migu.xbly;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.b.f_2;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.config2.AppPackageInfo;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.api.PointApi;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.DeviceUtils;
import com.dorvetra.migu.xbly.utils.DeviceUuidFactory;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ThreadPools;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseNormalActivity implements Runnable {
    /**
     * Extra key put on the ADActivity intent with the value of hasLaunchAd.
     */
    public static final String HAS_AD_EXTRA = "hasad";
    Button skipButton;
    private ViewPager viewPager;
    private GalleryPagerAdapter pagerAdapter;
    /**
     * Set by the permission callbacks. loadStartupData resets it to false right before requesting,
     * then reads it to choose between the subscriber id and the device UUID.
     */
    private boolean phonePermissionGranted;

    /**
     * Full data string of an xbmg deep link, forwarded to the next screen as HomeActivity.extInfo;
     * it stays null when the intent has another scheme.
     */
    String schemeUrl = null;
    /**
     * True only when the stored ad has not expired and its image path lies under
     * AppConfig.THUMB_DIR; it picks ADActivity over HomeActivity.
     */
    private boolean hasLaunchAd = false;
    /**
     * Pages of the first-use gallery; its length sets the page count and the last page, where the
     * skip button appears.
     */
    int[] splashImages = {R.drawable.picture_splash1, R.drawable.picture_splash2, R.drawable.picture_splash3};
    /**
     * Holds the activity weakly, so queued messages, including the 7 second fallback, do nothing
     * once the activity is collected.
     */
    Handler handler = new MainHandler(this);
    /**
     * Ensures run() is queued only on the first focus change.
     */
    private boolean needsStartTask = true;
    /**
     * While false, the launch uses no transition and HomeActivity receives needshow=false.
     */
    private boolean animateTransition = false;
    /**
     * Mirrors onResume and onPause, so launchNextScreen starts no activity while paused.
     */
    private boolean resumed = false;
    /**
     * Set when a launch was requested while paused; onResume clears it and posts MSG_GO_HOME
     * again.
     */
    private boolean launchPending = false;

    @Override // com.dorvetra.migu.xbly.base.BaseNormalActivity, android.app.Activity
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.isShowStatusBar = false;
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        if (intent != null) {
            String scheme = intent.getScheme();
            // Only the xbmg scheme is recorded; any other scheme leaves schemeUrl null.
            if (scheme != null && scheme.equals("xbmg")) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    this.schemeUrl = dataString;
                } else {
                    this.schemeUrl = null;
                }
            }
        }
        // Push extras are read only when BUILD_TYPE is empty. A message with a valid morelink
        // finishes the splash, routes straight to that link and logs a MessagePush event.
        if (TextUtils.isEmpty(AppPackageInfo.BUILD_TYPE)) {
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (message != null) {
                LogUtil.infoWithTag("mipush", "message  = " + message.toString());
                String url = message.getExtra().get("morelink");
                if (CommonUtil.isValidString(url)) {
                    finish();
                    MoreLinkHelper.getInstance().dealUrlRoute(this, url);
                    UserActionManager.getInstance().addLog(new AliLogBean().setType("MessagePush").setCurrentId(url));
                }
            }
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The flag defaults to true and is cleared by StartClickListener when the skip button is
        // tapped on first use.
        boolean isFirstTimeUse = PreferenceUtil.getBoolean(this, "first-time-use", true);
        if (isFirstTimeUse) {
            setupSplash(((ViewStub) findViewById(R.id.view_stub)).inflate(), true);
        }
        if (!isFirstTimeUse) {
            // The expiry comes from cacheLaunchImage. A past expiry, including the 0 written for
            // an expired ad, disables the ad; otherwise the cached image must still sit under
            // THUMB_DIR.
            if (System.currentTimeMillis() > PreferenceUtil.getLong4(getApplicationContext(), "expreationTime")) {
                this.hasLaunchAd = false;
            } else {
                String imagePath = PreferenceUtil.getString4(this, "launchImage");
                LogUtil.infoWithTag("cjp", "start  imagePath = " + imagePath);
                if (imagePath == null || !imagePath.startsWith(AppConfig.THUMB_DIR)) {
                    this.hasLaunchAd = false;
                } else {
                    this.hasLaunchAd = true;
                }
            }
        }
        // Starts the usage log upload (HomeActivity stops it on exit), then queues the saved exit.
        UserActionManager.getInstance().start();
        UserActionManager.getInstance().loadSavedLogs();
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(this)).setType("StartApp"));
        // Hides the navigation and status bars for the full-screen splash.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * The skip button starts hidden. On first use it is revealed by
     * StartPageChangeListener on the last page.
     */
    private void setupSplash(View splashContainer, boolean isFirstTimeUse) {
        this.skipButton = (Button) splashContainer.findViewById(R.id.btnHome);
        this.skipButton.setVisibility(View.GONE);
        // The listener gets the first-use flag, so a tap also clears the stored first-time-use
        // preference.
        this.skipButton.setOnClickListener(new StartClickListener(this, isFirstTimeUse));
        if (isFirstTimeUse) {
            this.viewPager = (ViewPager) splashContainer.findViewById(R.id.pager);
            this.viewPager.setVisibility(View.VISIBLE);
            this.pagerAdapter = new GalleryPagerAdapter();
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.addOnPageChangeListener(new StartPageChangeListener(this));
            return;
        }
        String imagePath = PreferenceUtil.getString4(this, "launchImage");
        LogUtil.infoWithTag("cjp", "imagePath = " + imagePath);
        if (imagePath == null || !imagePath.startsWith(AppConfig.THUMB_DIR)) {
            this.handler.obtainMessage(1).sendToTarget();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // The host request subscribes on the io scheduler, and observeOn(immediate) keeps delivery
        // on that thread, so HostConfigCallback runs off the main thread.
        RxHttpUtils.getInstance().createApi(PointApi.class).host(AppConfig.HOST_CONFIG_URL).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.immediate()).subscribe(new HostConfigCallback(this));
        loadStartupData();
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtil.debugWithTag("guowtestflash", "-------------onWindowFocusChanged-");
        // The flag is cleared after queuing, so later focus changes do not repeat the network
        // work.
        if (this.needsStartTask) {
            ThreadPools.threadPool.execute(this);
            this.needsStartTask = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void loadStartupData() {
        boolean isFirstTimeUse = PreferenceUtil.getBoolean(this, "first-time-use", true);
        if (!isFirstTimeUse) {
            // If nothing else has launched within 7 seconds, MSG_DELAYED_LAUNCH moves on; on first
            // use this is not scheduled and the skip button decides.
            this.handler.sendEmptyMessageDelayed(3, 7000L);
        }
        this.phonePermissionGranted = false;
        Map<String, String> params = new HashMap<>();
        // Request code 100 links the result to onPhonePermissionGranted and
        // onPhonePermissionDenied through the PermissionGen annotations.
        PermissionGen.with(this).addRequestCode(100).permissions(new String[]{"android.permission.READ_PHONE_STATE"}).request();
        // When the flag is false the id comes from DeviceUuidFactory; a null id is sent as an
        // empty string.
        String userID = this.phonePermissionGranted ? DeviceUtils.getSubscriberId(this) : DeviceUuidFactory.getInstance(XbApplication.getInstance()).getDeviceId();
        if (userID == null) {
            userID = "";
        }
        params.put("imsi", userID);
        params.put("vender", Build.MANUFACTURER);
        try {
            // The model is URL-encoded as UTF-8, which Java always supports; if the checked
            // exception were thrown, the model key would simply be missing.
            params.put("model", URLEncoder.encode(DeviceUtils.getDeviceModel(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("os", DeviceUtils.getOsVersion());
        params.put("loc", DeviceUtils.getLocale(this));
        params.put("apn", DeviceUtils.getNetworkExtraInfo(this) + "");
        // Width and height come from f_2.c and f_2.d and are sent as strings.
        params.put("width", f_2.c(this) + "");
        params.put("height", f_2.d(this) + "");
        // CheckInCallback gets the first-use flag; like the host request, both requests deliver
        // results on the io thread.
        RxHttpUtils.getInstance().createApi(PointApi.class).checkIn(params).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.immediate()).subscribe(new CheckInCallback(this, isFirstTimeUse));
        RxHttpUtils.getInstance().createApi(PointApi.class).pointType().subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.immediate()).subscribe(new PointTypeCallback(this));
    }

    /**
     * The parameter shadows the field. It posts MSG_GO_HOME only when the caller reports no launch
     * ad, while launchNextScreen still reads the field to pick the target.
     */
    void onSplashFinished(boolean hasLaunchAd) {
        if (!hasLaunchAd) {
            this.handler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * msgWhat is not used, so every message leads to the same move. Nothing happens unless the
     * activity is resumed, and a message that arrives while paused is sent again on resume.
     */
    private synchronized void launchNextScreen(int msgWhat) {
        if (this.resumed) {
            Intent intent;
            // The ad target gets hasad plus the deep link; every other case goes to HomeActivity.
            if (this.hasLaunchAd) {
                intent = new Intent(getApplicationContext(), ADActivity.class);
                intent.putExtra(HAS_AD_EXTRA, this.hasLaunchAd);
            } else {
                intent = new Intent(getApplicationContext(), HomeActivity.class);
                if (!this.animateTransition) {
                    intent.putExtra("needshow", false);
                }
            }
            if (this.schemeUrl != null) {
                intent.putExtra("HomeActivity.extInfo", this.schemeUrl);
            }
            // CLEAR_TOP removes activities above an existing instance of the target, and the
            // splash then finishes so Back cannot return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            // overridePendingTransition applies to the start and finish just made; 0,0 turns the
            // animation off.
            if (this.animateTransition) {
                overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
            } else {
                overridePendingTransition(0, 0);
            }
        } else {
            this.launchPending = true;
        }
    }

    /**
     * Static, with a weak reference, so pending delayed messages do not keep the activity alive.
     */
    static class MainHandler extends Handler {
        private WeakReference<StartActivity> activityRef;
        public static int messageCounter = 0;
        /**
         * Both message codes reach the same launchNextScreen call.
         */
        public static final int MSG_GO_HOME = 1;
        public static final int MSG_DELAYED_LAUNCH = 3;

        MainHandler(StartActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            StartActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.launchNextScreen(msg.what);
        }
    }

    /**
     * Stores the launch ad reported by the server. An empty url does nothing, and an expired ad
     * resets the stored expiry to 0. A url that differs from the stored one is handed to
     * LaunchImageTask on the pool. For the same url it refreshes link, id and expiry, and it runs
     * the task again only when the cached path is missing or outside THUMB_DIR.
     */
    final void cacheLaunchImage(String url, String link, long expriationTime, String id) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // For example, an expiry earlier than now writes 0, so the next onCreate treats the ad as
        // absent.
        if (System.currentTimeMillis() > expriationTime) {
            PreferenceUtil.putLong(getApplicationContext(), "expreationTime", 0L);
            return;
        }
        String oldImageUrl = PreferenceUtil.getString4(getApplicationContext(), "launchImageUrl");
        // A different url leaves all preference writes to LaunchImageTask and returns.
        if (oldImageUrl == null || !oldImageUrl.equals(url)) {
            ThreadPools.threadPool.execute(new LaunchImageTask(this, url, link, id, expriationTime));
            return;
        }
        // A null or empty link is stored as empty strings, which ADClickListener treats as no
        // link.
        if (link != null && !link.isEmpty()) {
            PreferenceUtil.putString(getApplicationContext(), "launchLink", link);
            PreferenceUtil.putString(getApplicationContext(), "launchId", id);
        } else {
            PreferenceUtil.putString(getApplicationContext(), "launchLink", "");
            PreferenceUtil.putString(getApplicationContext(), "launchId", "");
        }
        PreferenceUtil.putLong(getApplicationContext(), "expreationTime", expriationTime);
        String imagePath = PreferenceUtil.getString4(this, "launchImage");
        LogUtil.infoWithTag("cjp", "start  imagePath = " + imagePath);
        if (imagePath == null || !imagePath.startsWith(AppConfig.THUMB_DIR)) {
            ThreadPools.threadPool.execute(new LaunchImageTask(this, url, link, id, expriationTime));
        }
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        XGPushManager.onActivityStoped(this);
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        // A non-null result means a push notification opened the splash. A morelink in its custom
        // JSON is routed from the main context, and the splash finishes without launching the next
        // screen.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            Log.i("cjp", "get content = " + click.getContent() + "    " + click.getCustomContent() + "    " + click.getTitle());
            String myCustomContent = click.getCustomContent();
            if (myCustomContent != null && myCustomContent.length() != 0) {
                try {
                    JSONObject obj = new JSONObject(myCustomContent);
                    if (!obj.isNull("morelink")) {
                        String morelink = obj.getString("morelink");
                        MoreLinkHelper.getInstance().dealUrlRoute(XbApplication.getMainContext(), morelink);
                        UserActionManager.getInstance().addLog(new AliLogBean().setType("MessagePush").setCurrentId(morelink));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            finish();
            return;
        }
        Log.i("cjp", "push message = null");
        // Replays a launch that was requested while the activity was paused.
        if (this.launchPending) {
            this.launchPending = false;
            this.handler.obtainMessage(MainHandler.MSG_GO_HOME).sendToTarget();
        }
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        // Plays the start-up sound each time the splash starts.
        SoundPoolUtil.getInstance(XbApplication.getInstance()).playMusic(R.raw.start_app);
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds one ImageView per splash image, adding it on instantiate and removing it on destroy;
     * the view itself serves as the page key.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        @Override // android.support.v4.view.PagerAdapter
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override // android.support.v4.view.PagerAdapter
        public int getCount() {
            return StartActivity.this.splashImages.length;
        }

        @Override // android.support.v4.view.PagerAdapter
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the view as its key object.
            return view == object;
        }

        @Override // android.support.v4.view.PagerAdapter
        public Object instantiateItem(ViewGroup collection, int position) {
            ImageView imageView = new ImageView(StartActivity.this);
            // CENTER_CROP fills the page, cropping the image edges when the aspect ratios differ.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(StartActivity.this.splashImages[position]);
            collection.addView(imageView);
            return imageView;
        }
    }

    @Override // android.app.Activity, android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to PermissionGen, which invokes the annotated method matching request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 100)
    public void onPhonePermissionDenied() {
        this.phonePermissionGranted = false;
    }

    @PermissionSuccess(requestCode = 100)
    public void onPhonePermissionGranted() {
        this.phonePermissionGranted = true;
    }
}
