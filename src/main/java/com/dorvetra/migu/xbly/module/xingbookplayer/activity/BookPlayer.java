/*
 * Runs a book in a web view beside a series list. onCreate wires the view model's LiveData to
 * observers, then loads either a downloaded series from the local page server or a detail by
 * "orid"/"sorid". The page reports back through the "tv" interface's eventListener, which moves
 * its work to the main thread or the IO executor. Commands to the page (permit, settings, play,
 * pause, jump) are posted as runnables on a main-looper handler, which also carries the control
 * panel's idle timeout. Reading time is summed between startReadTimer and stopReadTimer and
 * reported on pause and at the end of a book.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.base.ui.RoundRelativeLayout;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.download.DownLoadActivity;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.ViewModelFactory;
import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.adapter.XBPlayerAdapter;
import com.dorvetra.migu.xbly.module.xingbookplayer.ui.FeedBackDialog;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.CircleMaskBitmapFactory;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.PlayerSettingsManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.ShareDialogBuilder;
import com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle.PlayerViewModel;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Native book player: the series list beside the book page, which runs in a web view and is driven
 * through dorvetra.api.* scripts. Started with "orid"/"sorid" (link router) or with a downloaded
 * book's id (downloads screen, played from the local page server).
 */
public class BookPlayer extends BaseNormalActivity {
    static final String TAG = "XBLOG_BookPlayer";
    /** Handler messages: 1 the next book loads, 2 the control panel hides, 3 the pay control shows. */
    static final int MSG_NEXT_BOOK = 1, MSG_HIDE_CONTROL = 2, MSG_PAY_CONTROL = 3;

    /**
     * Built on the main looper, so every runnable and message posted here runs on the UI thread,
     * even when it is posted from the page's script thread.
     */
    Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    Executor executor = AppExecutors.cachedPool;
    /**
     * Reads the DOWNLOAD file list and writes the settings map back as JSON.
     */
    Gson jsonConverter = new Gson();
    public PlayerViewModel viewModel;

    XBPlayerAdapter seriesAdapter;
    XBPlayerAdapter.PlayerItemListener adapterListener = new PlayerItemCallback(this);
    /** Marks the book the page plays in the series list. */
    XBPlayerAdapter.PlayerItemListener pageCallback = position -> refreshList();
    /**
     * Handed to the feedback dialog as its tags; it is final, so its reference never changes.
     */
    final List<String> pageList = new ArrayList<>();
    /**
     * Together with the detail's permit, this gates refreshPayState.
     */
    boolean pageLoaded;
    boolean isLoggedIn;
    /**
     * Whether the page should keep playing. onPlayerReady, onResume and onPermitUpdated resume
     * only when it is set, and refreshPlayState shows it on the play button.
     */
    boolean autoPlay;
    /**
     * The id whose download state is observed; updateResource compares against it to skip repeats.
     */
    String resourceId;
    /**
     * Permit JSON kept until the page is ready; onPlayerReady sends it if it is set.
     */
    String permitInfo;
    /**
     * Replaced for each resource. Its observers are removed before the next one is attached, so
     * only one resource's state is followed.
     */
    LiveData<Integer> downloadState;
    LiveData<ResourceDetailBean> collectLiveData;
    /** The stored history row carries the collect flag set elsewhere (favourites). */
    Observer<ResourceDetailBean> observer = this::onCollectRowChanged;
    TvControlManager tvControlManager;
    List<DeviceBean> deviceList = new ArrayList<>();
    DeviceBean selectedDevice;

    WebManager webView;
    com.just.b_2 webManager;
    RoundRelativeLayout webContent;
    View mainLayout;
    FrameLayout playerFl;
    RecyclerView recyclerList;
    View loadingView;
    ImageView loadingImageView;
    ProgressBar loadingProgressBar;
    TextView loadingTextView;
    View controlLayout;
    View playerAction;
    TextView tvTitle;
    TextView buttonCollect;
    TextView buttonDown;
    TextView textDown;
    View rlPaycontrol;
    TextView payTip;
    View freeUse;
    View goBuy;
    TextView seriesBuy;
    View payClose;
    View controlBack;
    View downLl;
    View collectLl;
    View shareLl;
    View voteLl;
    View feedbackLl;
    View voiceRl;
    View autoPlayerRl;
    View bookplayerControl;
    TextView bookplayerControlTv;
    Dialog devicePopup;
    TextView deviceHintView;
    View deviceSearchingView;
    ListView deviceListView;
    Dialog payDialog;
    FeedBackDialog feedbackDialog;

    /**
     * Kept so hideLoading can stop the frame animation that showLoading started; null until the
     * first showLoading.
     */
    private AnimationDrawable loadingAnimation;
    /**
     * Milliseconds summed over the counting spans since the last report.
     */
    private long totalReadTime;
    /**
     * Start of the current counting span, in epoch milliseconds; 0 means time is not being
     * counted.
     */
    private long readStartTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isShowStatusBar = false;
        showMusicIcon = false;
        super.onCreate(savedInstanceState);
        // The screen stays on while this window is visible, so a book that plays without touches
        // is not cut off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_book_player);
        initViews();
        // Read once here; onLoginSuccess reads it again.
        isLoggedIn = UserManager.getInstance().isLoggedIn();
        // Scoped to this activity, so the view model and its LiveData outlive a configuration
        // change.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(PlayerViewModel.class);
        // These observers are bound to this activity's lifecycle: they get values only while it is
        // started and are removed on destroy. They are attached before the load calls below, so
        // the first results reach them.
        viewModel.seriesData.observe(this, new SeriesObserver(this));
        viewModel.currentDetail.observe(this, new BookPlayerResourceDetailObserver(this));
        viewModel.playerUrlData.observe(this, new UrlObserver(this));
        viewModel.loadStatus.observe(this, new LoadingStatusObserver(this));
        viewModel.refreshStatus.observe(this, new RefreshDialogObserver(this));
        viewModel.playStatus.observe(this, new BuySuccessObserver(this));
        viewModel.bookTitles.observe(this, new PageListObserver(this));
        // A collectStatus result is what closes the feedback dialog (see onFeedbackStatus).
        viewModel.collectStatus.observe(this, this::onFeedbackStatus);
        UserManager.getInstance().getUserData().observe(this, new LoginObserver(this));
        PlayerSettingsManager.getInstance().getSettingsLiveData().observe(this, new SettingsObserver(this));
        // Bus events are moved to the main thread before RxEventSubscriber sees them.
        rxSubscription = RxBus.getInstance().toObservable(RxEven.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxEventSubscriber(this));
        viewModel.loadPlayerConfig();
        String downloadId = getIntent().getStringExtra(DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID_KEY);
        // A download id from the downloads screen wins over "orid"/"sorid". Without it, both
        // extras may be null and are passed to loadDetail as they are.
        if (downloadId != null) {
            // Downloaded books play from the local page server; loadDetail clears this if none is there.
            viewModel.useLocalServer = true;
            viewModel.loadSeries(downloadId);
        } else {
            viewModel.loadDetail(getIntent().getStringExtra("orid"), getIntent().getStringExtra("sorid"));
        }
    }

    /**
     * Looks up every view once; the fields stay null until this has run, so it must come before
     * any observer that touches them.
     */
    private void initViews() {
        mainLayout = findViewById(R.id.bookplayer_main);
        playerFl = findViewById(R.id.player_fl);
        webContent = findViewById(R.id.web_content);
        recyclerList = findViewById(R.id.recycler_list);
        loadingView = findViewById(R.id.ll_progress);
        loadingImageView = findViewById(R.id.loadingIv);
        loadingProgressBar = findViewById(R.id.progress_bar);
        loadingTextView = findViewById(R.id.loadingTv);
        controlLayout = findViewById(R.id.control_layout);
        playerAction = findViewById(R.id.player_action);
        tvTitle = findViewById(R.id.tv_title);
        buttonCollect = findViewById(R.id.button_collect);
        buttonDown = findViewById(R.id.button_down);
        textDown = findViewById(R.id.text_down);
        rlPaycontrol = findViewById(R.id.rl_paycontrol);
        payTip = findViewById(R.id.pay_tip);
        freeUse = findViewById(R.id.free_use);
        goBuy = findViewById(R.id.go_buy);
        seriesBuy = findViewById(R.id.series_buy);
        payClose = findViewById(R.id.pay_close);
        controlBack = findViewById(R.id.control_back);
        downLl = findViewById(R.id.down_ll);
        collectLl = findViewById(R.id.collect_ll);
        shareLl = findViewById(R.id.share_ll);
        voteLl = findViewById(R.id.vote_ll);
        feedbackLl = findViewById(R.id.feedback_ll);
        voiceRl = findViewById(R.id.voice_rl);
        autoPlayerRl = findViewById(R.id.auto_player_rl);
        bookplayerControl = findViewById(R.id.bookplayer_control);
        bookplayerControlTv = findViewById(R.id.bookplayer_control_tv);
        buttonCollect.setTypeface(XbApplication.sTypeFace);
        buttonDown.setTypeface(XbApplication.sTypeFace);

        ControlClickListener controlClickListener = new ControlClickListener(this);
        for (View view : new View[]{controlBack, downLl, collectLl, shareLl, voteLl, feedbackLl, voiceRl, autoPlayerRl, bookplayerControl}) {
            view.setOnClickListener(controlClickListener);
        }
        playerAction.setOnClickListener(new PlayerActionClickListener(this));
        rlPaycontrol.setOnClickListener(new PlayerNoOpClickListener(this));
        payClose.setOnClickListener(new PayControlCloseClickListener(this));
        webContent.setOnTouchEventListener(new PlayerTouchListener(this));
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.addOnScrollListener(new PlayerScrollListener(this));
        // Global layout listeners fire on every layout pass of these trees, not just once, so
        // their work repeats on each resize.
        playerFl.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerLayoutListener(this));
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RecyclerMarginAdjuster(this));
    }

    /**
     * Handler callback: true marks a message as handled; any other what value returns false and
     * falls through to the handler's own handleMessage.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NEXT_BOOK:
                showLoading();
                break;
            case MSG_HIDE_CONTROL:
                hideControlPanel();
                break;
            // The pay message hides the control panel the same way the idle timeout does.
            case MSG_PAY_CONTROL:
                hideControlPanel();
                break;
            default:
                return false;
        }
        return true;
    }

    // ---- page ----

    /** Loads the page address; the web view is made on the first book. */
    final void loadBook(String url) {
        showLoading();
        // The web view, its "tv" interface and webManager are made only once; later books reuse
        // them and just load a new URL.
        if (webView == null) {
            webView = WebManager.create();
            webView.init(webContent, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), this, new WebViewCallback(this));
            // JsObject methods are called on the web view's own thread, not the UI thread, which
            // is why eventListener hands its UI work to runOnUiThread.
            webView.addJsInterface(new JsObject(), "tv");
            webManager = webView.getAgentWeb();
        }
        LogUtil.debugWithTag(TAG, "----loadBook-----" + url);
        webView.loadUrl2(url);
    }

    /** A new resource id follows its download state; force repeats it for the same id. */
    final void updateResource(boolean force, String resId) {
        // Skips a null id. It also skips a repeat of the current id when its state is already
        // observed, unless force is set. Example: the same id twice without force returns at once
        // the second time; with force it drops and re-creates the observation.
        if (resId == null || (!force && resId.equals(resourceId) && downloadState != null)) {
            return;
        }
        resourceId = resId;
        // The previous id's observers are removed first; otherwise both ids would keep updating
        // the same views.
        if (downloadState != null) {
            downloadState.removeObservers(this);
        }
        downloadState = XbApplication.getDatabase().downloadDao().getDownState(resId);
        downloadState.observe(this, new DownloadStatusObserver(this));
    }

    /** Follows the stored collect flag of the current book. */
    final void loadResource(String id) {
        // Drops the previous book's collect observer before ObserveCollectTask runs on the main
        // thread.
        if (collectLiveData != null) {
            collectLiveData.removeObserver(observer);
        }
        handler.post(new ObserveCollectTask(this));
    }

    private void onCollectRowChanged(@Nullable ResourceDetailBean row) {
        ResourceDetailBean detail = viewModel.currentDetail.getValue();
        // Rows for other books are ignored, and so is any change that arrives before a detail
        // exists.
        if (row == null || detail == null || !row.getId().equals(detail.getId())) {
            return;
        }
        // The flag is copied into the live detail, so a later refreshView shows the same state.
        detail.setCollectFlag(row.isCollectFlag());
        buttonCollect.setText(row.isCollectFlag() ? R.string.xb_collected : R.string.xb_uncollect);
    }

    final void setPermitInfo(String permit) {
        permitInfo = permit;
    }

    final void updatePermit(String permit) {
        if (webView != null) {
            // Posted so that the script call runs on the main thread. Nothing is sent before the
            // web view exists; setPermitInfo keeps a permit for onPlayerReady instead.
            handler.post(new UpdatePermitRunnable(this, permit));
        }
    }

    final void applySettings(String settings) {
        // Null settings are dropped, and so is any call made before the web view exists.
        if (webView != null && settings != null) {
            handler.post(new SetSettingsRunnable(this, settings));
        }
    }

    /** On each finished page: the event listener, then the stored settings. */
    final void applyPlayerSettings(String settings) {
        // The listener runnable is posted before the settings one, and the handler runs them in
        // that order.
        handler.post(new SetEventListenerRunnable(this));
        applySettings(settings);
    }

    /** The voice and auto-flip buttons show the stored settings. */
    final void updateSettings() {
        Map<String, Boolean> settings = PlayerSettingsManager.getInstance().getSettings();
        // Boolean.TRUE.equals treats a missing or null entry as off.
        voiceRl.setSelected(Boolean.TRUE.equals(settings.get("voice")));
        autoPlayerRl.setSelected(Boolean.TRUE.equals(settings.get("autoFlip")));
    }

    /** The page has loaded its book: reading time counts, it gets the permit, a saved page opens again. */
    final void onPlayerReady() {
        startReadTimer();
        if (permitInfo != null) {
            updatePermit(permitInfo);
        }
        ResourceDetailBean detail = viewModel.currentDetail.getValue();
        // Only a saved page above 1 causes a jump; 0 or 1 opens the book at the start.
        if (detail != null && detail.getSkiposition() > 1) {
            handler.post(new JumpToPageRunnable(this, detail.getSkiposition()));
        }
        if (autoPlay) {
            handler.post(new PlayRunnable(this));
        }
    }

    final void resumePlayback() {
        startReadTimer();
        if (webView != null) {
            handler.post(new PlayRunnable(this));
        }
    }

    final void pausePlayback() {
        stopReadTimer();
        if (webView != null) {
            // Pausing stops the timer even when there is no web view; only the page command needs
            // one.
            handler.post(new PauseRunnable(this));
        }
    }

    final void startAutoPlay() {
        autoPlay = true;
        resumePlayback();
    }

    final void stopAutoPlay() {
        autoPlay = false;
        pausePlayback();
    }

    /** Downloads are made by the page: it answers with a DOWNLOAD event (see JsObject). */
    final void startDownload() {
        handler.post(new DownloadTriggerRunnable(this));
    }

    // ---- read time ----

    final void startReadTimer() {
        // A second start without a stop moves the span start to now, and the time since the
        // earlier start is not added.
        readStartTime = System.currentTimeMillis();
    }

    final void stopReadTimer() {
        // Only a running span is added, so repeated stops add nothing. Example: started at 10000
        // and stopped at 70000, it adds 60000 ms and clears the start to 0.
        if (readStartTime != 0) {
            totalReadTime += System.currentTimeMillis() - readStartTime;
            readStartTime = 0;
        }
    }

    private void reportReadTime(boolean readEnd) {
        ResourceDetailBean detail = viewModel.currentDetail.getValue();
        // Reports the sum even when it is 0, with a null id if no detail is loaded, then starts
        // the sum over.
        viewModel.reportPlayTime(totalReadTime, readEnd, detail == null ? null : detail.getId());
        totalReadTime = 0;
    }

    // ---- view state ----

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // Each call sets a fresh circle mask and restarts the frame animation taken from the
        // background drawable.
        loadingImageView.setBackgroundResource(R.drawable.play_loading_pb_drawable);
        loadingImageView.setImageBitmap(CircleMaskBitmapFactory.createCircleMask(getResources()));
        loadingAnimation = (AnimationDrawable) loadingImageView.getBackground();
        loadingAnimation.start();
        // Progress runs linearly from 0 to 99 over 2000 ms, for example about 49 after one second;
        // it never reaches 100.
        ValueAnimator animator = ValueAnimator.ofInt(0, 99);
        animator.addUpdateListener(new LoadingProgressListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);
        animator.start();
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // Null before the first showLoading.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    final void performPlayerAction() {
        // Toggles the panel; showing it starts a fresh five-second timer that hides it again.
        if (controlLayout.getVisibility() == View.VISIBLE) {
            hideControlPanel();
        } else {
            controlLayout.setVisibility(View.VISIBLE);
            resetAutoHide();
        }
    }

    final void hideControlPanel() {
        cancelIdleTimer();
        controlLayout.setVisibility(View.GONE);
    }

    final void resetAutoHide() {
        // Cancelling first means only one hide message is ever pending.
        cancelIdleTimer();
        startIdleTimer();
    }

    final void startIdleTimer() {
        // After 5000 ms, MSG_HIDE_CONTROL runs hideControlPanel through handleMessage.
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 5000);
    }

    final void cancelIdleTimer() {
        // Removes every pending hide message, not just the latest one.
        handler.removeMessages(MSG_HIDE_CONTROL);
    }

    /** Fits the 1334x750 page inside the player frame. */
    final void updatePlayerSize(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webContent.getLayoutParams();
        // Compares the aspect ratios by cross-multiplying instead of dividing. Example: a 2000x900
        // frame gives 1,500,000 > 1,200,600, so height stays 900 and width becomes 900*1334/750 =
        // 1600 (integer division drops the .8). A 1080x1920 frame keeps width 1080 and gets height
        // 1080*750/1334 = 607.
        if (width * 750 > height * 1334) {
            params.height = height;
            params.width = height * 1334 / 750;
        } else {
            params.width = width;
            params.height = width * 750 / 1334;
        }
        // Only the layout params change; the new size shows after a layout pass, such as the one
        // requested by refreshPlayerLayout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    final void refreshPlayerLayout() {
        webContent.requestLayout();
    }

    final void refreshView() {
        ResourceDetailBean detail = viewModel.currentDetail.getValue();
        if (detail != null) {
            tvTitle.setText(detail.getTitle());
            buttonCollect.setText(detail.isCollectFlag() ? R.string.xb_collected : R.string.xb_uncollect);
        }
        refreshPlayState();
    }

    final void refreshList() {
        if (seriesAdapter != null) {
            seriesAdapter.notifyDataSetChanged();
        }
    }

    /** A permitted book, once its page is up, tells the page and closes the pay control. */
    final void refreshPayState() {
        ResourceDetailBean detail = viewModel.currentDetail.getValue();
        // Needs both a permit and a loaded page; either one alone does nothing.
        if (detail != null && detail.getPermit() && pageLoaded) {
            viewModel.markPlaySuccess();
        }
    }

    final void refreshPlayState() {
        bookplayerControl.setSelected(autoPlay);
        bookplayerControlTv.setText(autoPlay ? "暂停" : "播放");
    }

    /** Downloaded books (local mode) have nothing to download. */
    final void refreshControls() {
        downLl.setVisibility(viewModel.useLocalServer ? View.GONE : View.VISIBLE);
        refreshList();
    }

    final void onPermitUpdated() {
        rlPaycontrol.setVisibility(View.GONE);
        if (autoPlay) {
            resumePlayback();
        }
    }

    final void onDetailLoaded() {
        refreshView();
        refreshControls();
        recyclerList.scrollToPosition(viewModel.currentIndex);
    }

    /** Back from the control screen after the end of a book: the page starts the book again. */
    final void onLoginSuccess() {
        isLoggedIn = UserManager.getInstance().isLoggedIn();
        if (webView != null) {
            handler.post(new ReplayRunnable(this));
        }
    }

    /** Shared for a free read: the page is told the book is open. */
    final void onShareSuccess() {
        Map<String, String> permit = new HashMap<>();
        // The permit is sent as the JSON text {"permit":"true"}, with the value as a string.
        permit.put("permit", "true");
        updatePermit(new JSONObject(permit).toString());
    }

    final void onCastStarted() {
        pausePlayback();
    }

    final void showPayControl() {
        ResourceDetailBean detail = viewModel.currentDetail.getValue();
        ResourceSeriesBean series = viewModel.seriesData.getValue();
        if (detail == null) {
            return;
        }
        pausePlayback();
        // The series price is used only for a pay-by-series book whose series is loaded with a
        // price above 0. Otherwise the VIP offer, with free use and buy, is shown.
        boolean seriesPrice = detail.isPaySeri() && series != null && series.getPayPrice() > 0;
        payTip.setText(seriesPrice ? "购买专辑《" + series.getName() + "》即可完整观看" : "后面的内容更精彩，开通VIP免费看");
        freeUse.setVisibility(seriesPrice ? View.GONE : View.VISIBLE);
        goBuy.setVisibility(seriesPrice ? View.GONE : View.VISIBLE);
        seriesBuy.setVisibility(seriesPrice ? View.VISIBLE : View.GONE);
        // The listeners are bound anew on each call, so they carry the detail that is current at
        // that call.
        freeUse.setOnClickListener(new FreeUseClickListener(this, detail));
        goBuy.setOnClickListener(new GoToBuyClickListener(this, detail));
        // seriesBuy's text and listener are set only in the series case; otherwise it is hidden
        // and keeps its older ones.
        if (seriesPrice) {
            seriesBuy.setText("¥" + CommonUtils.formatDecimal(series.getPayPrice()) + " 购买");
            seriesBuy.setOnClickListener(new SeriesPurchaseClickListener(this, series));
        }
        rlPaycontrol.setVisibility(View.VISIBLE);
    }

    // ---- dialogs ----

    /** A free trial is a share: a successful one (RxEven 540035) opens the book. */
    final void startFreeUse() {
        pausePlayback();
        // The share flag is true for this trial share and false in showShareDialog, which marks
        // which kind of share is running.
        ShareManager.setShareFlag(true);
        payDialog = new ShareDialogBuilder(this, new ShareCallback(this)).create();
        // payDialog keeps a reference to this dialog, with its own dismiss listener, unlike the
        // plain share dialog.
        payDialog.setOnDismissListener(new PayControlDismissListener(this));
        payDialog.show();
    }

    final void showShareDialog() {
        // False here: an ordinary share is not a trial.
        ShareManager.setShareFlag(false);
        Dialog dialog = new ShareDialogBuilder(this, new ShareCallback(this)).create();
        dialog.setOnDismissListener(new PlayerDismissListener(this));
        dialog.show();
    }

    final void showFeedbackDialog() {
        pausePlayback();
        feedbackDialog = new FeedBackDialog(this, new FeedbackDialogCallback(this));
        feedbackDialog.setOnDismissListener(new PlayerDismissListener(this));
        feedbackDialog.show();
        // Tags are filled after show(), from pageList as it stands at this moment.
        feedbackDialog.populateTags(pageList);
    }

    private void onFeedbackStatus(@Nullable NetStatus status) {
        // Only a SUCCESS status closes the dialog, and only while it is showing; other statuses
        // leave it open.
        if (NetStatus.SUCCESS.equals(status) && feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }
    }

    final void showCastPanel() {
        pausePlayback();
        // Built once and reused; later calls only show it again, so the hint, searching and list
        // views stay bound to this one dialog.
        if (devicePopup == null) {
            devicePopup = new Dialog(this, R.style.recommenddialog);
            devicePopup.setContentView(R.layout.dialog_bookplayer_devices);
            deviceHintView = devicePopup.findViewById(R.id.device_hint);
            deviceSearchingView = devicePopup.findViewById(R.id.device_searching);
            deviceListView = devicePopup.findViewById(R.id.device_list);
            devicePopup.setOnKeyListener(new DismissOnKeyListener(this));
            devicePopup.setOnDismissListener(new PlayerDismissListener(this));
        }
        devicePopup.show();
    }

    final void showDeviceList(List list) {
        // ArrayAdapter with simple_list_item_1 shows each item's toString(); the click listener
        // gets the same list to map a position to its device.
        deviceListView.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, list));
        deviceListView.setOnItemClickListener(new DeviceItemClickListener(this, list));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading time counts again, unless the pay control holds the book.
        if (webView != null && rlPaycontrol.getVisibility() != View.VISIBLE) {
            if (autoPlay) {
                resumePlayback();
            } else {
                startReadTimer();
            }
        }
    }

    @Override
    protected void onPause() {
        // Counting stops before the report, so the current span is in the sum; readEnd false marks
        // a break, not a finished book.
        stopReadTimer();
        reportReadTime(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A null token clears every pending runnable and message on this handler, so no page
        // command or panel timeout runs after destroy.
        handler.removeCallbacksAndMessages(null);
        if (devicePopup != null) {
            // Without its listener, the dismiss does not resume playback on a closed screen.
            devicePopup.setOnDismissListener(null);
            devicePopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Registered as "tv"; the page calls eventListener with {type, data}.
     */
    public class JsObject {
        /**
         * The outer activity, passed to toasts and to the runnables built here.
         */
        final BookPlayer player = BookPlayer.this;
        /**
         * Set on the first PLAY_END; onPlayEnd skips the dialog while it is set.
         */
        boolean endDialogShowing;

        @JavascriptInterface
        public void eventListener(String paramString) {
            LogUtil.debugWithTag(TAG, "----eventListener--" + paramString);
            try {
                // Input that is not a JSON object, malformed JSON or a missing "type" throws and
                // is caught below, so the event is dropped after a stack trace.
                JsonObject event = (JsonObject) new JsonParser().parse(paramString);
                String type = event.get("type").getAsString();
                // Read once on the script thread; DOWNLOAD and DOWNLOAD_ERROR use this value.
                ResourceDetailBean bean = viewModel.currentDetail.getValue();
                switch (type) {
                    case "PLAYER_LOADED":
                        runOnUiThread(new RefreshAfterDelayRunnable(this));
                        break;
                    case "BOOK_LOAD_ERROR":
                        ToastUtils.show(player, "没有找到该资源，试试播放其他资源吧");
                        break;
                    case "ON_SETTING_CHANGED": {
                        JsonObject params = event.getAsJsonObject("data");
                        // Only these two keys are copied; other keys in data are ignored. Example:
                        // data {"voice":false} turns voice off and leaves autoFlip as it was.
                        for (String key : new String[]{"voice", "autoFlip"}) {
                            if (params.has(key)) {
                                PlayerSettingsManager.getInstance().getSettings().put(key, params.get(key).getAsBoolean());
                            }
                        }
                        // The whole map is written as JSON under settingsKey and then reloaded, so
                        // the stored and live settings match.
                        PreferenceUtil.putString(player, PlayerSettingsManager.settingsKey, jsonConverter.toJson(PlayerSettingsManager.getInstance().getSettings()));
                        PlayerSettingsManager.getInstance().loadSettings();
                        break;
                    }
                    case "ON_HOME_CLICK":
                        finish();
                        break;
                    case "NEED_PAY":
                        // NEED_PAY and PLAY_END touch views, so they run on the UI thread.
                        runOnUiThread(new ShowPayControlRunnable(this));
                        break;
                    case "PLAY_END":
                        runOnUiThread(this::onPlayEnd);
                        break;
                    case "BOOK_PAGE_LOAD_SUCCESS":
                        // The history row is written on the IO executor while hiding the loading
                        // view is posted to the UI thread; the two are not ordered.
                        AppExecutors.getInstance().getIoExecutor().execute(new SaveHistoryRunnable(this));
                        runOnUiThread(player::hideLoading);
                        break;
                    // The page lists the files of the book; they are fetched into the download folder.
                    case "DOWNLOAD":
                        if (bean != null) {
                            // data must be a JSON array of strings; any other shape throws into
                            // the catch, and then nothing is stored or downloaded.
                            List<String> urls = jsonConverter.fromJson(event.get("data"), new StringListTypeToken(this).getType());
                            AppExecutors.getInstance().getIoExecutor().execute(new InsertDownloadRunnable(this, bean));
                            // Downloaded under the book's id and title with the kind "BOOK"; the
                            // row insert above runs on the IO executor, so it is not ordered with
                            // this start.
                            XbApplication.getDownloadClient().download(bean.getId(), bean.getTitle(), urls, "BOOK");
                        }
                        break;
                    case "DOWNLOAD_ERROR":
                        if (bean != null) {
                            // A failed download removes the book's row on the IO executor.
                            AppExecutors.getInstance().getIoExecutor().execute(new DeleteDownloadRunnable(this, bean));
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** The read time is reported as finished; the end dialog shows once. */
        private void onPlayEnd() {
            // Counting stops first, so the last span is in the report that is sent as finished.
            stopReadTimer();
            reportReadTime(true);
            if (!endDialogShowing) {
                endDialogShowing = true;
                new ShowEndDialogRunnable(this).run();
            }
        }
    }
}
