/*
 * Hosts a web-page book player and links it to the native screen. On create, and on a new intent
 * that carries a detail, it reads the resource detail and series id from the intent. It then
 * builds the player URL from a stored base URL and loads that URL into a web view; if no base URL
 * is stored, it asks the view model for the detail instead. Native calls to the page go through
 * scripts run on the main executor. Page events come back through JsObject.eventListener, which is
 * registered under the "tv" name. Reading time is counted between the start and stop timer calls
 * and uploaded on pause and at play end; the buy flow chooses either a VIP dialog or a series
 * purchase dialog.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.ViewModelFactory;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.web.activity.BaseWebActivity;
import com.dorvetra.migu.xbly.module.web.js.BaseJsFunction;
import com.dorvetra.migu.xbly.module.web.view.AgentWebView;
import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlanRecordApi;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.CircleMaskBitmapFactory;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.PlayerSettingsManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle.DorvetraPlayerViewModel;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DorvetraPlayerActivity extends BaseWebActivity {
    static final String TAG = "DorvetraPlayerActivity";
    public static final String PLAYER_URL = "playerUrl";
    public static final String RECOMMEND = "recommend";
    public static final String PLAY_END = "playend";
    private AnimationDrawable loadingAnimation;
    /**
     * Stays empty until an intent supplies a detail, and is then set from detail.getId().
     */
    public String resourceId = "";
    public String seriesId = "";
    public String resourceType = "BOOK";
    protected ResourceDetailBean detail;
    ResourceSeriesBean series;
    ImageView loadingImage;
    TextView loadingText;
    ProgressBar progressBar;
    LinearLayout progressLayout;
    DorvetraPlayerViewModel viewModel;
    com.just.b_2 agentWeb;
    LiveData<UserInfo> userLiveData;
    /**
     * Seeded from the current user value in onCreate, so the login observer can tell an actual
     * change to logged in.
     */
    boolean isLoggedIn;
    QMUITipDialog tipDialog;
    /**
     * Holds back repeated NEED_PAY handling from the page; it is cleared when a book page loads
     * successfully and after an exchange.
     */
    boolean needPayShown;
    boolean paidFlag;
    Gson gson = new Gson();
    private OtherDialog vipPayDialog;
    private OtherDialog seriesPayDialog;
    private WebViewListener webViewHandler = new PlayerWebViewListener(this);
    /**
     * Milliseconds of reading added up since the last upload.
     */
    private long totalReadTime;
    /**
     * A value of 0 means the timer is not running, which makes a repeated stopReadTimer call a
     * no-op.
     */
    private long readStartTime;
    /**
     * Shared by both pay dialogs, so either dialog blocks the other for the 3-second throttle
     * window.
     */
    private long lastVipClickTime = 0;
    private long lastOperateTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag is already set while the base class creates
        // the screen.
        isShowStatusBar = false;
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("sorid")) {
            seriesId = getIntent().getStringExtra("sorid");
        }
        if (getIntent().hasExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA")) {
            // resourceId follows the detail, and both the player URL and the series lookups use
            // it.
            detail = getIntent().getParcelableExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA");
            resourceId = detail.getId();
        }
        // Keeps the display awake and turns it on while the player is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        webTop.setVisibility(View.GONE);
        initWeb();
        // The loading overlay is attached to the same container as the web view, so it covers the
        // page until hideLoading is called.
        getLayoutInflater().inflate(R.layout.xingbookplayer_progress_dialog, webContent, true);
        progressLayout = findViewById(R.id.ll_progress);
        loadingImage = findViewById(R.id.loadingIv);
        loadingText = findViewById(R.id.loadingTv);
        progressBar = findViewById(R.id.progress_bar);
        showLoading();
        userLiveData = UserManager.getInstance().getUserData();
        // The current login state is captured before observing, so the observer compares against
        // it instead of the default false.
        if (userLiveData.getValue() != null) {
            isLoggedIn = userLiveData.getValue().isLogin();
        }
        userLiveData.observe(this, new LoginStateObserver(this));
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(DorvetraPlayerViewModel.class);
        // The detail goes into the view model before the series request and before the URL is
        // built, which reads it from this activity.
        viewModel.updatedDetail.setValue(detail);
        viewModel.requestSeriesList(resourceId, seriesId);
        // Called after viewModel is assigned, because loadPlayerUrl writes viewModel.playerUrl and
        // may call into the view model.
        loadPlayerUrl();

        viewModel.requestStatus.observe(this, new NetStatusObserver(this));

        viewModel.createStatus.observe(this, new BuyResourceObserver(this));

        viewModel.successStatus.observe(this, new BuyResourceStatusObserver(this));

        viewModel.updatedDetail.observe(this, new ResourceDetailObserver(this));
        PlayerSettingsManager.getInstance().getSettingsLiveData().observe(this, new DorvetraPlayerSettingsObserver(this));
        ivSettings.setOnClickListener(new ControlOpenClickListener(this));

        // A previous subscription is dropped first so bus events are not handled twice.
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }

        rxSubscription = RxBus.getInstance().toObservable(RxEven.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DorvetraPlayerEventSubscriber(this));
    }

    /**
     * Builds the page URL as base + "?namespace=tv&listener=eventListener&orid=<play
     * id>&resid=<id>&uid=<suber id>&m=app&permit=<permit>&v=<book version>". The namespace and
     * listener values match the "tv" bridge and its eventListener method.
     */
    private void loadPlayerUrl() {
        String basePlayUrl = PreferenceUtil.getString4(this, PLAYER_URL);
        if (!Strings.isNullOrEmpty(basePlayUrl)) {
            String uid = "";
            // uid stays empty when there is no user data, so the page gets "&uid=&m=app".
            if (UserManager.getInstance().getUserData() != null &&
                    UserManager.getInstance().getUserData().getValue() != null) {
                uid = UserManager.getInstance().getUserData().getValue().getSuberId();
            }
            StringBuilder sbUrl = new StringBuilder(basePlayUrl);
            sbUrl.append("?namespace=tv&listener=eventListener&orid=").append(detail.getDorveTraPlayId())
                    .append("&resid=").append(detail.getId())
                    .append("&uid=").append(uid)
                    .append("&m=app").append("&permit=").append(String.valueOf(detail.getPermit()))
                    .append("&v=").append(String.valueOf(detail.getBookVersion()));
            // Must be set before attachWebView, because getUrl returns this field when the page
            // loads.
            viewModel.playerUrl = sbUrl.toString();
            attachWebView();

            viewModel.updatePlayerUrl(resourceId);
        } else {
            // With no stored base URL nothing is loaded here; the view model is asked for the
            // detail instead.
            viewModel.requestDetail(resourceId);
        }
    }

    /**
     * Loads the page only when the preloaded web instance exists: the X5 one when WebManager.useX5
     * is set, the standard one otherwise. If that instance is not ready, a retry runnable is
     * posted on the main looper after 2000 ms. agentWeb is set only once the page has loaded, and
     * sendToJs depends on it. Nothing happens when webViewFactory is null.
     */
    final void attachWebView() {
        if (webViewFactory != null) {
            AgentWebView currentWebVew = (AgentWebView) webViewFactory;
            if (WebManager.useX5) {
                if (currentWebVew.x5PreAgentWeb == null) {
                    LogUtil.infoWithTag("guowtest", "preX5AgentWeb == null");
                    new Handler(Looper.getMainLooper()).postDelayed(new InitWebViewRunnable(this), 2000);
                } else {
                    loadPlayerPage();
                    agentWeb = webViewFactory.getAgentWeb();
                }
            } else {
                if (currentWebVew.agentWeb == null) {
                    LogUtil.infoWithTag("guowtest", "preAgentWeb == null");
                    new Handler(Looper.getMainLooper()).postDelayed(new SetupWebViewTask(this), 2000);
                } else {
                    loadPlayerPage();
                    agentWeb = webViewFactory.getAgentWeb();
                }
            }
        }
    }

    private void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
        ivSettings.setVisibility(View.GONE);
        startLoadingAnimation();
    }

    /**
     * Reverses showLoading: it hides the overlay, shows the settings button and stops the frame
     * animation.
     */
    final void hideLoading() {
        progressLayout.setVisibility(View.GONE);
        ivSettings.setVisibility(View.VISIBLE);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    protected WebViewListener getWebViewHander() {
        return webViewHandler;
    }

    @Override
    public String getUrl() {
        LogUtil.debugWithTag("guowtest", "---mDorvetraPlayerViewModel.mPlayUrl---" + viewModel.playerUrl);
        return viewModel.playerUrl;
    }

    /**
     * Scripts are dropped until attachWebView has set agentWeb, so calls made before the page is
     * attached have no effect.
     */
    void sendToJs(final String script) {
        if (agentWeb == null) {
            return;
        }
        // Web view calls must run on the main thread, so the script is handed to the main
        // executor, including when the caller is a JS bridge thread.
        AppExecutors.getInstance().getMainExecutor().execute(new SetSettingsScript(this, script));
    }

    final void stopPlayer() {
        AppExecutors.getInstance().getMainExecutor().execute(new RegisterEventListenerScript(this));
    }

    void callJs(final String permit) {
        AppExecutors.getInstance().getMainExecutor().execute(new UpdatePermitScript(this, permit));
    }

    final void replayPlayer() {
        AppExecutors.getInstance().getMainExecutor().execute(new ReplayScript(this));
        LogUtil.debugWithTag(TAG, "---replay----");
    }

    /**
     * The timer stops before the page is paused, so paused time is not counted.
     */
    final void pausePlayer() {
        stopReadTimer();
        LogUtil.debugWithTag(TAG, "---playPause----");
        AppExecutors.getInstance().getMainExecutor().execute(new PauseScript(this));
    }

    /**
     * Starting the timer before the play script means reading time counts from the moment of the
     * request.
     */
    final void resumePlayer() {
        startReadTimer();
        LogUtil.debugWithTag(TAG, "---play----");
        AppExecutors.getInstance().getMainExecutor().execute(new PlayScript(this));
    }

    /**
     * Synchronized because the JS bridge thread (PLAY_END) and the UI thread both touch the timer
     * fields. A second start without a stop overwrites readStartTime, which discards the earlier
     * interval.
     */
    final synchronized void startReadTimer() {
        readStartTime = System.currentTimeMillis();
    }

    final synchronized void stopReadTimer() {
        if (readStartTime != 0) {
            // Example: start at 10,000 ms and stop at 25,000 ms add 15,000 to the total; the reset
            // to 0 makes an immediate second stop add nothing.
            totalReadTime += (System.currentTimeMillis() - readStartTime);
            readStartTime = 0;
        }
    }

    /**
     * Runs the frame animation behind a circular mask bitmap. It also sweeps the progress bar
     * linearly from 0 to 99 over 2000 ms, so the animator itself never reaches 100.
     */
    private void startLoadingAnimation() {
        loadingImage.setBackgroundResource(R.drawable.play_loading_pb_drawable);
        loadingImage.setImageBitmap(CircleMaskBitmapFactory.createCircleMask(this.getResources()));
        loadingImage.setScaleType(ImageView.ScaleType.FIT_XY);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
        progressBar.setProgress(0);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 99);
        valueAnimator.addUpdateListener(new LoadProgressListener(this));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(2000);
        valueAnimator.start();
    }

    @Override
    protected void initWeb() {
        // The web view wrapper is created only once per activity and reused on later loads.
        if (webViewFactory == null) {
            webViewFactory = AgentWebView.create2();
            webViewFactory.init(webContent, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), this, getWebViewHander());
        }
    }

    /**
     * On the first call jsFunction is null: the "kx" and "tv" bridges are registered and a full
     * load runs. Later calls skip registration, so each bridge is added only once, and just clear
     * the cache and reload the current URL.
     */
    public void loadPlayerPage() {
        if (jsFunction != null) {
            webViewFactory.clearCache2(false);
            webViewFactory.loadUrl2(getUrl());
        } else {
            jsFunction = new BaseJsFunction(this, webViewFactory);
            webViewFactory.addJsInterface(jsFunction, "kx");
            webViewFactory.addJsInterface(new JsObject(), "tv");
            webViewFactory.load(this, getUrl(), webContent, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), getWebViewHander());
        }
    }

    /**
     * The activity is reused: the overlay comes back at once, but a reload happens only when the
     * intent carries a detail. A new series id alone only updates the field.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showLoading();
        if (intent.hasExtra("sorid")) {
            seriesId = intent.getStringExtra("sorid");
        }
        if (intent.hasExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA")) {
            detail = intent.getParcelableExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA");
            resourceId = detail.getId();
            viewModel.updatedDetail.setValue(detail);
            loadPlayerUrl();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the player directly instead of going through the base handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // The running interval is closed before the report, so time up to the pause is included.
        stopReadTimer();
        reportReadTime(false);
        super.onPause();
    }

    // Uploads the accumulated reading time (in seconds) and resets it
    private synchronized void reportReadTime(boolean readEnd) {
        LogUtil.infoWithTag("cjp","totalTime = "+totalReadTime+"     ,readEnd = "+readEnd);
        // Zero means there is nothing to upload, for example right after a previous report or when
        // the timer never ran.
        if (totalReadTime == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orid", resourceId);
        // isOk is 1 only for the end-of-play report from PLAY_END, and 0 for pauses.
        params.put("isOk", String.valueOf(readEnd ? 1 : 0));
        // Whole seconds only: 15,999 ms is sent as "15".
        params.put("readTime", String.valueOf(totalReadTime / 1000));
        RxHttpUtils.getInstance().createApi(PlanRecordApi.class)
                .recordPlan(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanRewardCallback(this));
        // The total is reset as soon as the request is issued, so a failed upload does not resend
        // that time.
        totalReadTime = 0;
    }

    /**
     * VIP payment takes priority over series payment. When series info is missing or incomplete
     * (no price, name or id), it is fetched with a progress dialog, and no pay dialog is shown on
     * this click.
     */
    public void onBuyClick() {
        if (detail.isPayVip()) {
            showVipPayDialog();
        } else if (detail.isPaySeri()) {
            if (series == null || series.getPayPrice() == 0 || series.getName() == null || series.getId() == null) {
                loadSeries(true);
                return;
            }
            showSeriesPayDialog();
        } else {
            ToastUtils.show(this, "暂不支持购买");
        }
    }

    private void showVipPayDialog() {
        long currentMillis = System.currentTimeMillis();
        // Example: a click 2,500 ms after the last accepted one only shows the toast; one at 3,000
        // ms goes through.
        if (currentMillis - lastVipClickTime < 3000) {
            ToastUtils.show(this, "操作太频繁，请稍后试试...");
            return;
        }
        // The timestamp is updated before the already-showing check, so a click while the dialog
        // is open still restarts the 3-second window.
        lastVipClickTime = currentMillis;
        if (null != vipPayDialog && vipPayDialog.isShowing()) {
            LogUtil.debugWithTag(TAG, "-----vipPayDialog2-------");
            return;
        }
        vipPayDialog = new OtherDialog(this);
        vipPayDialog.show();
        vipPayDialog.setContent(2, "", "后面的内容更精彩，开通VIP免费看\n开通即赠聪明豆", "开通VIP会员", "分享免费看", new PlayerDialogListener(this));
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(this)).setType("VipPopup").setCurrentId("TYPE_VIP").setOthers(""));
    }

    /**
     * With no series id, the series is looked up by the current resource id; otherwise it is
     * fetched by series id. The showDialog flag is passed to the callback together with the
     * progress dialog it opened.
     */
    void loadSeries(boolean showDialog) {
        if (showDialog) {
            showProgressDialog("");
        }
        if (seriesId == null || seriesId.equals("")) {
            RxHttpUtils.getInstance()
                    .createApi(ResourceApi.class)
                    .getSeriesListByCurrentRes(resourceId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SeriesDetailCallback(this, showDialog));
        } else {
            RxHttpUtils.getInstance()
                    .createApi(ResourceApi.class)
                    .getSeriesList(seriesId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SeriesLoadCallback(this, showDialog));
        }
    }

    final void showSeriesPayDialog() {
        long currentMillis = System.currentTimeMillis();
        if (currentMillis - lastVipClickTime < 3000) {
            ToastUtils.show(this, "操作太频繁，请稍后试试...");
            return;
        }
        // Same completeness rule as onBuyClick; the throttle timestamp moves only when the series
        // is valid.
        if (series == null || series.getPayPrice() == 0 || series.getName() == null || series.getId() == null) {
            ToastUtils.show(this, "暂不支持购买");
        } else {
            lastVipClickTime = currentMillis;
            if (null != seriesPayDialog && seriesPayDialog.isShowing()) {
                LogUtil.debugWithTag(TAG, "-----vipPayDialog2-------");
                return;
            }
            seriesPayDialog = new OtherDialog(this);
            seriesPayDialog.show();
            // The series name and formatted price are shown in the text and on the button.
            seriesPayDialog.setContent(3, "", "购买专辑《" + series.getName() + "》\n即可完整观看", "¥" + CommonUtils.formatDecimal(series.getPayPrice()) + " 购买", "", new PayDialogListener(this));
            UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(this)).setType("VipPopup").setCurrentId("TYPE_SERIES").setOthers(""));
        }
    }

    /**
     * Grants access by sending {"permit":"true"} to the page through callJs. It then clears
     * needPayShown so a later NEED_PAY can prompt again; the activity and id arguments are not
     * read.
     */
    final void onExchangeBook(Activity activity, String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("permit", "true");
        String data = hashMap.toString();
        LogUtil.infoWithTag("guowetst==exchangeBook=", data);

        JSONObject jobj = new JSONObject(hashMap);
        String params = jobj.toString();
        callJs(params);
        needPayShown = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any pay dialog still open is closed when the screen comes back.
        if (vipPayDialog != null) {
            vipPayDialog.dismiss();
        }
        if (seriesPayDialog != null) {
            seriesPayDialog.dismiss();
        }

        // The settings button stays hidden while the loading overlay is visible.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            ivSettings.setVisibility(View.GONE);
        }
        Log.d("guowtest", "---login---onResume---");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void needRefershData() {
        return;
    }

    public String getInteractionUrl() {
        // Points to the interaction detail page under AppConfig.H5_HOST for the current
        // resourceId.
        return AppConfig.H5_HOST + "app/story-house/interaction-detail.html?isApp=1&id=" + resourceId;
    }

    private void showTipDialog() {
        // Built once and then reused on each show.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("")
                    .create();
        }
        tipDialog.show();
    }

    /**
     * Holds the type string and raw data element parsed from one page message.
     */
    public class Event {
        String type = "";
        Object data = "";
    }

    /**
     * Registered as the "tv" bridge in loadPlayerPage, and reached through the listener name
     * placed in the player URL.
     */
    public class JsObject {
        final DorvetraPlayerActivity activity = DorvetraPlayerActivity.this;

        @JavascriptInterface
        public void eventListener(String paramString) throws JSONException {
            LogUtil.debugWithTag(TAG, "----eventListener--" + paramString);
            Event eventObj = new Event();
            try {
                JsonParser parser = new JsonParser();
                JsonObject paramObject = (JsonObject) parser.parse(paramString);
                eventObj.type = paramObject.get("type").getAsString();
                eventObj.data = paramObject.get("data");
                switch (eventObj.type) {
                    case "PLAYER_LOADED": {
                        runOnUiThread(new JsRefreshRunnable(this));
                        break;
                    }
                    case "BOOK_LOAD_ERROR":
                        ToastUtils.show(DorvetraPlayerActivity.this, "没有找到该资源，试试播放其他资源吧");
                        break;
                    case "ON_SETTING_CHANGED":
                        JsonParser jsonParser = new JsonParser();
                        // The data element is parsed again from its JSON text. Only the voice and
                        // autoFlip keys are copied into the shared settings; the map is then saved
                        // under "playersettings" and reloaded.
                        JsonObject params = (JsonObject) jsonParser.parse(eventObj.data.toString());
                        if (params.has("voice")) {
                            boolean voice = params.get("voice").getAsBoolean();
                            PlayerSettingsManager.getInstance().getSettings().put("voice", voice);
                        }
                        if (params.has("autoFlip")) {
                            boolean autoFlip = params.get("autoFlip").getAsBoolean();
                            PlayerSettingsManager.getInstance().getSettings().put("autoFlip", autoFlip);
                        }
                        PreferenceUtil.putString(DorvetraPlayerActivity.this, "playersettings", gson.toJson(PlayerSettingsManager.getInstance().getSettings()));
                        PlayerSettingsManager.getInstance().loadSettings();
                        LogUtil.debugWithTag(TAG, "-ON_SETTING_CHANGED---" + eventObj.data.toString());
                        break;
                    case "ON_HOME_CLICK":
                        finish();
                        break;
                    case "ON_SHARE_CLICK":
                        break;
                    case "NEED_PAY":
                        LogUtil.debugWithTag(TAG, "=====NEED_PAY=====");
                        // Prevents repeated NEED_PAY messages from each posting the pay handling.
                        if (!needPayShown) {
                            LogUtil.debugWithTag(TAG, "=====NEED_PAY==11===");
                            runOnUiThread(new JsActionRunnable(this));
                        }
                        break;
                    case "PLAY_END":
                        // The timer is closed first, so the final interval is in the report sent
                        // with isOk 1.
                        stopReadTimer();

                        reportReadTime(true);
                        runOnUiThread(new PlayEndRunnable(this));
                        UserActionManager.getInstance().addLog(new AliLogBean().setType("PlayComplete").setCurrent(UserActionManager.getPageName(DorvetraPlayerActivity.this)).setCurrentId(detail.getId()));
                        break;
                    case "BOOK_PAGE_LOAD_SUCCESS": {
                        // A successfully loaded page resets the pay guard, and the detail is saved
                        // on the IO executor instead of the bridge thread.
                        needPayShown = false;
                        AppExecutors.getInstance().getIoExecutor().execute(new SaveDetailRunnable(this));

                        runOnUiThread(new JsRefreshDelayedRunnable(this));
                        break;
                    }
                }
                Log.d("externalInterface", "message : " + paramString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
