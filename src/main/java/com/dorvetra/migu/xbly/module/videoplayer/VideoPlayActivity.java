/*
 * Landscape video player screen that loads an episode list for a resource, a series or a
 * downloaded album, plays the chosen episode in an embedded player, and can cast it to a DLNA
 * renderer found on Wi-Fi. Startup parses the intent into orId, seriesId and selectedDownloadId
 * before loadInitialData picks local or network loading, and onSeriesLoaded merges each response
 * into episodeList and contentAdapter. The player view reports back through the a_2 callbacks,
 * which drive fullscreen, next-episode choice, the paywall and cast teardown. Cast state lives in
 * isCasting, isCastPlaying, currentDevice and dlnaController, and PlaybackReceiver turns renderer
 * broadcasts into PlayerHandler messages on the main thread. setPlaybackState swaps the visible
 * control set, and showRightDialog hosts the share, brief, more and device panels.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl7.player.media.IjkPlayerView;
import com.dl7.player.media.IjkVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.config.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.download.DownLoadActivity;
import com.dorvetra.migu.xbly.module.medal.MedalManager;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.pay.PayUtils;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.videoplayer.adapter.ContentAdapter;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.cast.DlnaCastCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.cast.DlnaCastManager;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.control.DlnaPlayer;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.device.DlnaDevice;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.device.DlnaDeviceRegistry;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.ClingUpnpService;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager.DlnaController;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.ui.DevicesAdapter;
import com.dorvetra.migu.xbly.module.videoplayer.ui.VolumeDialog;
import com.dorvetra.migu.xbly.module.videoplayer.view.RoundedOutlineProvider;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.DeviceUtils;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ResourceIdUtils;
import com.dorvetra.migu.xbly.utils.SerializableMap;
import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ThreadPools;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.Subscription;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the player view's a_2 callbacks and the device adapter's DeviceProvider; most fields
 * are package-private, and the many listener and task objects in this screen are built with this
 * activity as their argument.
 */
public class VideoPlayActivity extends BaseNormalActivity implements IjkPlayerView.a_2, DevicesAdapter.DeviceProvider {
    private static final String TAG = "XBLOG_VideoPlayActivity";
    /**
     * Preference key holding PLay_MODE_LIST or PLay_MODE_SINGLE; the title bar button, the more
     * panel and the end-of-episode logic each re-read it before use, so a change made in one place
     * is seen by the others.
     */
    private static final String KEY_PLAY_MODE = "playMode";
    // Sample media addresses
    private static final String SAMPLE_COVER_URL = "http://vimg2.ws.126.net/image/snapshot/2016/11/I/M/VC62HMUIM.jpg";
    private static final String SAMPLE_MP4_URL = "http://vod.example/video/00696123-8037-46a3-b52a-00af1d47a717.mp4";
    private static final String SAMPLE_M3U8_URL = "http://flv2.bn.netease.com/videolib3/1611/28/GbgsL3639/HD/movie_index.m3u8";
    /**
     * Message codes handled by PlayerHandler; PlaybackReceiver posts the playing, paused, stopped
     * and transitioning codes, and MSG_SELECT_ITEM carries a list position in arg1.
     */
    public static final int MSG_PLAYING = 0xa1;
    public static final int MSG_PAUSED = 0xa2;
    public static final int MSG_STOPPED = 0xa3;
    public static final int MSG_TRANSITIONING = 0xa4;
    public static final int MSG_FAILED = 0xa5;
    public static final int MSG_ERROR = 0xa5;
    public static final int MSG_SELECT_ITEM = 0xa6;
    /**
     * Layout states accepted by setPlaybackState; STATE_PAY, STATE_ENDED and STATE_RESET continue
     * the same numbering after the two play-mode values declared between them.
     */
    public static final int STATE_PREVIEW = 0;
    public static final int STATE_PLAYING = 1;
    /**
     * Play-mode values stored under KEY_PLAY_MODE; any stored value other than PLay_MODE_LIST is
     * treated as single-cycle by the toggles, which flip it to list mode.
     */
    public static final int PLay_MODE_LIST =0;
    public static final int PLay_MODE_SINGLE =1;
    public static final int STATE_PAY = 2;
    public static final int STATE_ENDED = 3;
    public static final int STATE_RESET = 4;
    /**
     * Last state applied by setPlaybackState; it is written only when a case completes, so a
     * refused STATE_PAY request leaves the previous value in place, and d() acts only while it
     * equals STATE_PAY.
     */
    public int playbackState;
    private FrameLayout videoBox;

    public ResourceDetailBean currentDetail;
    protected LoadingUI loadingUi;
    /**
     * Built during construction on the main thread, so PlayerHandler and every delayed runnable
     * posted to it run there; onDestroy removes all of its callbacks and messages.
     */
    Handler handler = new PlayerHandler();
    boolean savedPlaying;
    int selectedIndex = -1;
    int savedIndex = -1;
    private ListView devicesListView;
    /**
     * Sentinel -1 used both for the player view's i_3 position and for clearing the device
     * adapter's selected row.
     */
    private static final int NO_VALUE = -1;
    /**
     * Renderer controller; PlayerHandler records its state code as 1 for playing, 2 for paused and
     * 3 for stopped, and castPlayUrl reads that code to choose between starting a new item and
     * resuming.
     */
    DlnaPlayer dlnaController = new DlnaPlayer();
    public ContentAdapter.OnItemActionListener itemListener = new ResourceDetailListener(this);
    Animation scanAnimation;
    /**
     * isCasting becomes true when the renderer reports playing and is cleared by closeCast and
     * resetCast; isCastPlaying separates playing from paused within a cast and decides what the
     * play button does.
     */
    boolean isCasting;
    boolean isCastPlaying;
    /**
     * Last position handed to a(long) by the player view.
     */
    long currentPosition;
    RelativeLayout scanLayout;
    Dialog dialog;
    ImageView refreshIcon;
    TextView refreshText;
    DevicesAdapter devicesAdapter;
    /**
     * Both scale factors start at 1 in onCreate.
     */
    private float scaleX;
    private float scaleY;
    boolean isLoading;
    private TextView statusText;
    private SeekBar seekBar;
    private Switch toggleSwitch;
    /**
     * Observers registered on this LiveData are removed by clearLiveDataObservers before a new
     * observe task is posted.
     */
    LiveData<Integer> stateLiveData;
    ContentAdapter contentAdapter;
    /**
     * Cached play mode; b() and the play-mode button re-read the preference into it before
     * deciding, so this copy is never trusted on its own.
     */
    int playMode;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent below returns the new extras rather than those
        // of the first launch.
        setIntent(intent);
        Intent intent1 = getIntent();
        if (intent1.hasExtra("orid")) orId = intent1.getStringExtra("orid");
        if (intent1.hasExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_MAP")) {
            SerializableMap myMap = (SerializableMap) intent1.getParcelableExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_MAP");
            // The parcelled map replaces extras wholesale; entries from the earlier launch are not
            // merged in.
            extras = myMap.getMap();
        }
        // The separate orid extra is copied in only when the map lacks that key, so a map-provided
        // value wins and extras always ends up with an orid entry.
        if (!extras.containsKey("orid")) extras.put("orid", orId);
        // A sorid entry switches list loading from the resource endpoint to the series endpoint.
        if (extras.containsKey("sorid")) seriesId = extras.get("sorid");
        if (intent1.hasExtra("DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID"))
            selectedDownloadId = intent1.getStringExtra("DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID");
        else
            selectedDownloadId = "";
        mPlayerView.k();
        // Must run after the identifiers above are refreshed, because it reads selectedDownloadId,
        // orId and seriesId.
        loadInitialData();
    }

    /**
     * Builds the screen in a fixed order: window flags and orientation, layout, view binding,
     * intent parsing, event subscription, loading overlay, data request, player view wiring, DLNA
     * service binding and receiver registration.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        isShowStatusBar = false;
        super.onCreate(savedInstanceState);
        // Keeps the display awake during playback and turns the screen on when the activity is
        // shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        boolean isStretchSupported = AppConfig.enabled;
        Configuration config = getResources().getConfiguration();
        int orientation = config.orientation;
        // A portrait configuration is forced to landscape; a landscape one is left alone.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Lollipop and later get activity_video; older releases get the thumbnail layout, which
        // matches setPlaybackState hiding the player view and showing a cover image below
        // Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setContentView(R.layout.activity_video);
        } else {
            setContentView(R.layout.activity_video_thrumb);
        }
        // Sends a stop action to this app's own music service; any exception from startService is
        // swallowed so the player still opens.
        try
        {
            Intent intent = new Intent("com.dorvetra.migu.musicservice.action.STOP");
            intent.setPackage(getPackageName());
            startService(intent);
        }catch(Exception ex){}

        // Warns with a toast when the music stream volume is zero, without blocking playback.
        if(DeviceUtils.getMusicVolume() == 0 )
        {
            ToastUtils.show(XbApplication.getInstance(), "当前为静音状态,请检查音量");
        }
        // ButterKnife fills every @BindView field here; initTitleBar and all later code that
        // touches mXxx views must come after this call.
        ButterKnife.bind(this);

        scaleX = 1;
        scaleY = 1;
        initTitleBar();


        // 获取intent
        Intent intent = getIntent();
        // The native player libraries are loaded once per process before any player is created.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // Same parsing as onNewIntent, except selectedDownloadId stays null when absent;
        // TextUtils.isEmpty in loadInitialData treats null and empty alike.
        if (intent.hasExtra("orid")) orId = intent.getStringExtra("orid");
        if (intent.hasExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_MAP")) {
            SerializableMap myMap = (SerializableMap) intent.getParcelableExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_MAP");
            extras = myMap.getMap();
        }
        if (!extras.containsKey("orid")) extras.put("orid", orId);
        if (extras.containsKey("sorid")) seriesId = extras.get("sorid");
        if (intent.hasExtra("DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID"))
            selectedDownloadId = intent.getStringExtra("DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID");

        // Bus events are observed on the main thread; the subscription is kept so onDestroy can
        // unsubscribe it.
        rxSubscription = RxBus.getInstance().toObservable(RxEven.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PlayerEventSubscriber(this));

        // The loading overlay is sized to fill the main layout and brought to the front so it
        // covers the content while lists load.
        loadingUi = LoadingUI.create(this, mRlMainlayout, new LoadingReloadListener(this));
        loadingUi.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        loadingUi.bringToFront();

        // The list request is only started here; its response is delivered on the main thread
        // after onCreate returns, so the player wiring below is in place before onSeriesLoaded
        // runs.
        loadInitialData();
        activityContext = this;
        // The adapter receives this activity both as context and as the DeviceProvider whose
        // getCurrentDevice it can query.
        devicesAdapter = new DevicesAdapter(this,this);
        setupDlnaCallback();
        // Two separate Animation instances are loaded from the same resource, so starting or
        // clearing one view's animation does not disturb the other.
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.tv_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        loadingAnimation.setInterpolator(linearInterpolator);
        unlockAnimation = AnimationUtils.loadAnimation(this, R.anim.tv_anim);
        LinearInterpolator linearInterpolator1 = new LinearInterpolator();
        unlockAnimation.setInterpolator(linearInterpolator1);


        mVideoView.setAspectRatio(0);

        // Hands the bound control views to the player view and registers this activity as its a_2
        // callback.
        mPlayerView.setIvPlay(mIvPlay);
        mPlayerView.setPlayerSeek(mPlayerSeek);
        mPlayerView.setLlBottomBar(mLlBottomBar);
        mPlayerView.setTvCurTime(mTvCurTime);
        mPlayerView.setTvEndTime(mTvEndTime);
        mPlayerView.setCallBack(this);
        mPlayerView.m().a(seekBarListener,false);


        mPlayerView.setmOutsideInfoListener(new PlayerInfoListener(this));
        // Restores the saved play mode label; only the value 1 shows single-cycle, everything else
        // shows list loop.
        playMode = PreferenceUtil.getInt4(this,KEY_PLAY_MODE);
        if(playMode == 1)
        {
            mIvPlaymode.setText(R.string.xb_single_cycle);
        }else
        {
            mIvPlaymode.setText(R.string.xb_list_loop);
        }


        // Binding and receiver registration are paired with unbindService and unregisterReceiver
        // in onDestroy.
        bindDlnaService();
        registerDlnaReceiver();
        videoBox = (FrameLayout) findViewById(R.id.fl_video_box);
        // Taps on the video box and long presses on the unlock overlay are handled by dedicated
        // listener objects given this activity.
        videoBox.setOnClickListener(new ControlsClickListener(this));
        mRltvUnlock.setOnLongClickListener(new UnlockLongClickListener(this));
    }



    /**
     * Drops every observer this activity holds on stateLiveData, then posts
     * ObserveCollectStateTask to the main executor, so it runs after the current main-thread work.
     */
    final void clearLiveDataObservers() {
        if (stateLiveData != null) stateLiveData.removeObservers(this);
        AppExecutors.getInstance().getMainExecutor().execute(new ObserveCollectStateTask(this));
    }

    /**
     * currentDialogLayout keeps the last id even after that dialog is dismissed, so the isShowing
     * check is needed to tell an open more panel from a closed one.
     */
    final boolean isMoreDialogShowing() {
        return currentDialogLayout == R.layout.tv_content_more && dialog != null && dialog.isShowing();
    }

    /**
     * Tags the back button, gives the pay-cancel button its default label and starts the video
     * with a 10dp corner radius, which a() later sets to 0 and restoreLayout to 15dp.
     */
    private void initTitleBar() {
        mIvback.setTag(R.id.tag_back, Integer.valueOf(1));
        mTvTitle.setOnClickListener(new TitleFocusClickListener(this));
        mTvTvpayCancle.setText("分享免费看");
        setCornerRadius((float) CommonUtils.getDimenPixels(R.dimen.dp_10));
    }

    /**
     * Views bound by ButterKnife.bind in onCreate; every one of them is null before that call.
     */
    @BindView(R.id.video_view)
    IjkVideoView mVideoView;
    @BindView(R.id.iv_tv_vip_icon)
    ImageView ivTvVipIcon;
    @BindView(R.id.iv_tv_control_back)
    ImageView mIvback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_list)
    ListView mLvList;
    @BindView(R.id.button_0)
    TextView mButton0;
    @BindView(R.id.button_1)
    TextView mButton1;
    @BindView(R.id.button_2)
    TextView mButton2;
    @BindView(R.id.button_3)
    TextView mButton3;
    @BindView(R.id.player_view)
    IjkPlayerView mPlayerView;
    @BindView(R.id.player_view_container)
    RelativeLayout mRlplayerContainer;
    @BindView(R.id.iv_tv_unlock)
    ImageView mIvTvUnlock;
    @BindView(R.id.iv_unlock_title)
    ImageView mIvUnlockTitle;
    @BindView(R.id.rl_tv_unlock)
    RelativeLayout mRltvUnlock;
    @BindView(R.id.rl_mainlayout)
    RelativeLayout mRlMainlayout;
    @BindView(R.id.ll_bottom_bar)
    RelativeLayout mLlBottomBar;
    @BindView(R.id.button_down)
    TextView mButtonDown;
    @BindView(R.id.button_playmode)
    TextView mIvPlaymode;
    @BindView(R.id.button_collect)
    TextView mIvCollect;
    @BindView(R.id.iv_play)
    ImageButton mIvPlay;
    @BindView(R.id.tv_cur_time)
    TextView mTvCurTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_control_seel)
    RelativeLayout mLlControlSeel;
    @BindView(R.id.player_seek)
    SeekBar mPlayerSeek;
    @BindView(R.id.iv_player_lock)
    ImageView mIvPlayerLock;
    @BindView(R.id.rl_title_settings)
    RelativeLayout mTitleSettings;
    @BindView(R.id.rg_setting)
    LinearLayout mRgSetting;
    @BindView(R.id.rl_content_main)
    RelativeLayout mRlContentMain;
    @BindView(R.id.iv_tv_thumb)
    ImageView mIvTvThumb;
    @BindView(R.id.rl_tv_control)
    RelativeLayout mRlControl;
    @BindView(R.id.tv_pay_info)
    TextView mTvPayInfo;
    @BindView(R.id.tv_pay_titile)
    TextView mTvPayTitile;
    @BindView(R.id.tv_tvpay_cancle)
    TextView mTvTvpayCancle;
    @BindView(R.id.tv_tvpay_pay)
    TextView mTvTvpayPay;
    @BindView(R.id.rl_tv_paycontrol)
    RelativeLayout mRlTvPaycontrol;
    @BindView(R.id.iv_tv_paythumb)
    ImageView mIvTvPaythumb;
    @BindView(R.id.tv_device_choice)
    TextView mTvChoice;
    @BindView(R.id.tv_device_exit)
    TextView mTvExit;
    @BindView(R.id.tv_devices_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_devices_state)
    TextView mTvDeviceState;
    @BindView(R.id.ll_tv_button)
    LinearLayout mLltvButton;
    @BindView(R.id.ll_tvpay_button)
    LinearLayout mLlTvpayButton;

    // 本地服务
    private ServiceConnection clingServiceConnection = new UpnpServiceConnection(this);
    private BroadcastReceiver dlnaReceiver;
    // 页面传参
    private Map<String, String> extras = new HashMap();
    /**
     * Resource id used for the list request; in download mode loadInitialData overwrites it with
     * selectedDownloadId.
     */
    public String orId = "";
    /**
     * A non-empty value routes list loading and reloading to the series endpoints.
     */
    public String seriesId = "";
    public String resourceType = "VIDEO";
    String playUrl;

    /**
     * A non-empty value puts the screen in local download mode and makes ShareViewHolder refuse to
     * share.
     */
    private String selectedDownloadId;
    /**
     * Replaced by the first page of a load and grown by later pages; b() and MSG_SELECT_ITEM index
     * into it.
     */
    List<ResourceDetailBean> episodeList = new ArrayList();
    /**
     * Its callback is installed by setupDlnaCallback and cleared in onDestroy.
     */
    DlnaCastManager dlnaDeviceManager = new DlnaCastManager();
    /**
     * Set by the more panel's lock option and cleared by restoreLayout; a() shows the unlock
     * overlay only while it is true.
     */
    boolean unlockMode = false;
    Context activityContext;
    int pendingIndex = -1;
    /**
     * Reset to true when a cast fails.
     */
    private boolean autoPlay = true;
    /**
     * When true, c() skips the paywall for the current episode.
     */
    boolean isFreeTrial = false;
    android.arch.lifecycle.Observer<Integer> stateObserver = new DownloadStateObserver(this);
    /**
     * Page size for series lists; onSeriesLoaded compares against the literal 20, so both must
     * change together.
     */
    private final int pageSize = 20;
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekListener(this);
    /**
     * isLastPage turns true once a page returns fewer than 20 items; loadedCount sums the items
     * received across pages.
     */
    boolean isLastPage = false;
    private int loadedCount = 0;
    int seekPosition;
    boolean isPlaybackReady;
    /**
     * Guards toggleCollect so a second tap is ignored while a request is marked in flight.
     */
    boolean isCollecting = false;

    int pageIndex;
    /**
     * Set true by the more panel's lock option and false by its other two options.
     */
    boolean lockRequested;
    /**
     * True between a() entering fullscreen and restoreLayout leaving it; a() does nothing while it
     * is already true.
     */
    boolean fullscreen;
    /**
     * c() skips the paywall when this matches the current episode id; b() clears it in
     * single-cycle mode.
     */
    String lastPlayedId = "";

    Runnable pendingRunnable = new AutoHideControlsTask(this);

    private Subscription rxSubscription;

    /**
     * Returned to the device adapter through getCurrentDevice; closeCast clears it, resetCast
     * keeps it.
     */
    DlnaDevice currentDevice;

    /**
     * Dismissed when a() enters fullscreen.
     */
    VolumeDialog volumeDialog;
    private Animation loadingAnimation;

    private boolean pendingFlag;
    /**
     * Created lazily by showProgressDialog and reused afterwards.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Prefix of the title bar text; set to an empty string when the series has no valid name.
     */
    String albumTitle;
    MoreViewHolder moreViewHolder;
    Animation unlockAnimation;
    /**
     * Last series response; getAlbumUrl, shareTo, the series pay button and the series paywall
     * read it and expect a loaded series.
     */
    private ResourceSeriesBean seriesBean;

    /**
     * Reads the saved skip position on the io scheduler through SkipPositionLoader and hands the
     * result with playUrl to PlayUrlSubscriber on the main thread.
     */
    private void fetchPlayInfo(String playUrl, String id) {
        rx.Observable.create(new SkipPositionLoader(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PlayUrlSubscriber(this, playUrl));
    }

    /**
     * Stamps the position and current time on currentDetail on the caller's thread before queuing
     * SaveResourceTask on the io executor, so the task finds the new values.
     */
    void saveSkipPosition(int position) {
        currentDetail.setSkiposition(position);
        currentDetail.setDate(System.currentTimeMillis());
        AppExecutors.getInstance().getIoExecutor().execute(new SaveResourceTask(this));
    }

    /**
     * A blank url stops here with a toast, before any view or currentDetail is touched.
     */
    private void loadEpisodeInfo(String playUrl, String episodeId) {
        if (!CommonUtil.isValidString(playUrl)) {
            ToastUtils.show(this,"播放地址为空");
            return;
        }
        // The collect label follows the episode's stored flag, not a server query.
        boolean saved = currentDetail.isCollectFlag();
        if (saved) {
            mIvCollect.setText(getString(R.string.xb_collected));
        } else {
            mIvCollect.setText(getString(R.string.xb_uncollect));
        }
        ImageHelper.displayImage3(currentDetail.getCover(), mPlayerView.a);
        // Album name, a space, then the episode title; for example "Tales" and "Episode 3" give
        // "Tales Episode 3", and an empty album title leaves a leading space.
        mTvTitle.setText(albumTitle + " " + currentDetail.getTitle());
        // Unlike fetchPlayInfo, this path uses SkipPositionDefaultLoader and hands the url to
        // PlaybackStartSubscriber; both load on the io scheduler and deliver on the main thread.
        rx.Observable.create(new SkipPositionDefaultLoader(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PlaybackStartSubscriber(this, playUrl));
    }

    /**
     * Click handler for fourteen view ids; it dispatches by comparing the clicked view with the
     * bound fields, and a view that matches none of them does nothing.
     */
    @OnClick({2131755269, 2131755366, 2131755367, 2131755368, 2131755369, 2131755372, 2131755383, 2131755364,
            2131755378, 2131755379, 2131755365, 2131755278, 2131755297, 2131755298})
    public void onClick(View v) {
        if (v.equals(mButtonDown)) {
            // Download requires login first, then a VIP flag equal to 1; non-VIP users get a
            // two-button prompt instead.
            if (!UserManager.getInstance().isLoggedIn()) {
                UserManager.openUserActivity(this);
            } else {
                    if (UserManager.getInstance().getVipFlag2() != 1) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showTwoButtonDialog(this, "提示", "暂不提供下载，仅针对VIP用户开放", "取消", "开通VIP", new VipPromptListener(this), 2, 1.0F);

                } else {
                    // The button's tag holds a download state; null or any value other than 4 and
                    // 1 starts a download, while 4 or 1 opens the download list.
                    Integer downloadState = (Integer) mButtonDown.getTag(R.id.button_down);
                    if (downloadState == null || !(downloadState.intValue() == 4 || downloadState.intValue() == 1)) {
                            // With no current episode nothing is queued.
                            if (currentDetail == null) return;
                            // AddDownloadTask is queued before the download client accepts the
                            // task; when addTask returns false, RemoveDownloadTask is queued after
                            // it on the same executor.
                            AppExecutors.getInstance().getIoExecutor().execute(new AddDownloadTask(this));
                            List<String> urlList = new LinkedList();
                            urlList.add(currentDetail.getPlayUrl());
                        boolean result = XbApplication.getDownloadClient().addTask(currentDetail.getId(), currentDetail.getTitle(), urlList, currentDetail.getResType());
                            if (!result) AppExecutors.getInstance().getIoExecutor().execute(new RemoveDownloadTask(this));
                    } else {
                        Intent intent = new Intent(v.getContext(), DownLoadActivity.class);
                        startActivity(intent);
                        UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenMyDownload"));
                    }
                }
            }
        }else if (v.equals(mButton0)) {
                 // Casting needs a logged-in user and an accessible episode; otherwise a login
                 // screen or a purchase toast is shown.
                 if (UserManager.getInstance().isLoggedIn()) {
                     if (!currentDetail.isAccessible()) {
                         ToastUtils.show(this, "请先购买该视频！");
                     }else
                         showDeviceList();

                 } else {
                    UserManager.openUserActivity(activityContext);
                }
        }else if (v.equals(mButton1)) {
        // The share panel holder is created for its click bindings; nothing else keeps a reference
        // to it.
        View v4 = showRightDialog(R.layout.tv_content_share, true, true, false);
            ShareViewHolder shareViewHolder = new ShareViewHolder(v4, this, currentDetail);
        }else if (v.equals(mButton2)) {
        // The brief panel shows the current episode's title, author and brief text.
        View v2 = showRightDialog(R.layout.tv_content_brief, true, true, false);
        BriefViewHolder bfh = new BriefViewHolder(this, v2);
            bfh.mLlTvTitleContent.setText(currentDetail.getTitle());
            bfh.mLlTvAuthorContent.setText(currentDetail.getAuthorName());
            bfh.mTvTvBriefContent.setText(currentDetail.getBrief());
        } else if (v.equals(mButton3)) {
        // The holder is kept in moreViewHolder so other code can reach the open more panel.
        View v3 = showRightDialog(R.layout.tv_content_more, true, true, false);
            moreViewHolder = new MoreViewHolder(v3, this, currentDetail);
        } else if (v.equals(mIvPlay)) {
        // While casting, the play button pauses the renderer when it is playing and otherwise
        // calls castPlayUrl, which resumes or restarts depending on the renderer state code; the
        // selected state mirrors the expected result.
        if (isCasting) {
            if (isCastPlaying) {
                    mIvPlay.setSelected(false);
                pauseCast();
            } else {
                    mIvPlay.setSelected(true);
                castPlayUrl(currentDetail.getPlayUrl());
            }
        } else {
                mPlayerView.n();
        }
        } else if (v.equals(mIvback)) {
        finish();
        }else if (v.equals(mTvExit)) {
        // Stops the cast and returns the layout to preview.
        closeCast(true);
        }else if (v.equals(mTvChoice)) {
                showDeviceList();
        }else if (v.equals(mIvPlaymode)) {
            // The stored mode is re-read before flipping; for example a stored 1 becomes 0 and
            // shows list loop, and any value other than 0 flips to 0 as well.
            playMode = PreferenceUtil.getInt4(this,KEY_PLAY_MODE);
            if(playMode == PLay_MODE_LIST)
            {
                playMode = PLay_MODE_SINGLE;
                    mIvPlaymode.setText(R.string.xb_single_cycle);
            }else
            {
                playMode = PLay_MODE_LIST;
                mIvPlaymode.setText(R.string.xb_list_loop);
            }
            Log.d("playmdoe", "--------click-----" + playMode);
            PreferenceUtil.putInt(this,KEY_PLAY_MODE,playMode);

        } else if (v.equals(mIvCollect)) {
                    toggleCollect(new CollectStateListener(this));
        } else if (v.equals(mTvTvpayCancle)) {
        // On a series paywall the cancel button leaves the screen; on other paywalls it opens the
        // share panel for logged-in users and logs a FreeUse event whether or not the user is
        // logged in.
        if (currentDetail.isPaySeri()) {
                finish();
            } else {
                if (UserManager.getInstance().isLoggedIn()) {
                    View v41 = showRightDialog(R.layout.tv_content_share, true, true, false);
                       ShareViewHolder shareViewHolder1 = new ShareViewHolder(v41, this, currentDetail);
                   }else
                    UserManager.openUserActivity(activityContext);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(this))
                            .setType("FreeUse").setCurrentId(currentDetail.getId()).setOthers(""));
            }

        } else if (v.equals(mTvTvpayPay)) {
        // On a series paywall, payment starts with the series id only for a logged-in user with a
        // loaded series; a null series returns before the GoToBuy event is logged, while other
        // paywalls open the VIP page.
        if (currentDetail.isPaySeri()) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (seriesBean == null) {
                        return;
                    }
                PayUtils.startPay(this, "seri", seriesBean.getId(), new PaymentInfoCallback(this));
                } else {
                    UserManager.openUserActivity(activityContext);
            }

        } else {
                SunVipActivity.start(activityContext);
            }
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(this))
                    .setType("GoToBuy").setCurrentId(currentDetail.getId()).setOthers(""));
        }
    }

    /**
     * Joins the configured web host, the album page path and the series id and type as query
     * parameters; seriesBean must already be loaded.
     */
    public String getAlbumUrl() {
        return com.dorvetra.migu.xbly.config2.AppConfig.H5_HOST + "app/discovery/res-album.html?orid=" +  seriesBean.getId() + "&resType=" + seriesBean.getType();
    }

    @Override
    public void a() {
        if (!fullscreen && mPlayerView.i() && !isCasting) {
            fullscreen = true;
            if (volumeDialog != null && volumeDialog.isShowing()) {
                volumeDialog.dismiss();
            }
            // A pending hide from an earlier fullscreen entry is cancelled so it cannot hide the
            // overlay shown below early.
            handler.removeCallbacks(hideUnlockRunnable);
            if (!unlockMode) {
                mRltvUnlock.setVisibility(View.GONE);
                mIvTvUnlock.clearAnimation();
            }
            mPlayerView.a(true);
            mPlayerView.setFullscreen(true);
            mPlayerView.setBackgroundColor(Color.BLACK);
            // Hides the system bars in sticky immersive mode and lays content out behind them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            mTitleSettings.setVisibility(View.GONE);
            mLvList.setVisibility(View.GONE);
            // The container is stretched to fill its parent, and the zero margins and padding
            // remove the windowed inset.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mRlplayerContainer.setLayoutParams(params);
            params.leftMargin = 0;
            params.topMargin = 0;
            mPlayerView.setPadding(0, 0, 0, 0);
            // A zero radius removes the rounded clipping used in the windowed layout.
            setCornerRadius(0.0F);
            // In lock mode the unlock overlay is shown with its animation for 5000 ms, after which
            // hideUnlockRunnable runs on the handler.
            if (unlockMode) {
                mRltvUnlock.setVisibility(View.VISIBLE);
                mIvTvUnlock.startAnimation(unlockAnimation);
                handler.postDelayed(hideUnlockRunnable, 5000L);
            } else {
                mRltvUnlock.setVisibility(View.GONE);
                mIvTvUnlock.clearAnimation();
            }
        }
    }

    /**
     * Outline clipping exists from Lollipop on; on older releases the video keeps square corners
     * and this call has no effect.
     */
    private void setCornerRadius(float radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mVideoView.setOutlineProvider(new RoundedOutlineProvider(radius));
            mVideoView.setClipToOutline(true);
        }
    }



    /**
     * A non-empty download id switches to the local list with that id as orId; otherwise the
     * network list is requested without paging.
     */
    protected  void loadInitialData() {
        if (!TextUtils.isEmpty(this.selectedDownloadId)) {
            this.orId = this.selectedDownloadId;
            rx.Observable.create(new LocalVideoListProducer(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LocalSeriesSubscriber(this));
            return;
        }
        loadSeriesByRes(false);
    }



    /**
     * pendingFlag true means a following page is appended, showing the list footer's spinner;
     * false means a full load that hides the main content behind the loading overlay.
     */
    protected void loadSeriesByRes(boolean pendingFlag) {
        // With a series id the request goes through loadSeriesList and the series endpoint
        // instead.
        if (seriesId != null && !seriesId.equals("")) {
            loadSeriesList(pendingFlag);
            return;
        }
        if (pendingFlag && contentAdapter != null) {
            contentAdapter.getFooter().showLoading();
        }
        if (!pendingFlag) {
            loadingUi.showLoading(null);
            mRlContentMain.setVisibility(View.GONE);
        }
        // Requests the series around the current resource on the io scheduler; the response
        // reaches PlaylistCallback on the main thread along with pendingFlag.
        RxHttpUtils.getInstance().createApi(ResourceApi.class)
                .getSeriesListByCurrentRes(orId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PlaylistCallback(this, pendingFlag));
    }

    /**
     * A null or empty response ends paging: an append shows empty footer text, while a first load
     * shows the empty state and leaves the main content hidden.
     */
    protected void onSeriesLoaded(boolean pendingFlag, ResourceSeriesBean body) {
        seriesBean = body;
        if (seriesBean == null || seriesBean.getContent().size() == 0) {
            if (pendingFlag) {
                if (contentAdapter != null) {
                    contentAdapter.getFooter().showText("");
                }
            } else {
                loadingUi.showEmpty();
            }
            return;
        }
        if (!pendingFlag) {
            loadingUi.hideLoading();
            mRlContentMain.setVisibility(View.VISIBLE);
            episodeList = body.getContent();
            // A short page marks the end of the list; for example a first page of 13 items sets
            // isLastPage and loadedCount to 13.
            if (episodeList.size() < 20) {
                isLastPage = true;
            }
            loadedCount = this.episodeList.size();
            albumTitle = CommonUtil.isValidString(body.getName()) ? body.getName() : "";
            // A fresh adapter is built for each first load, and FindCurrentIndexTask then runs on
            // the shared thread pool rather than the main thread.
            contentAdapter = new ContentAdapter(this, episodeList);
            contentAdapter.setOnItemActionListener(itemListener);
            mLvList.setAdapter(contentAdapter);
            ThreadPools.threadPool.execute(new FindCurrentIndexTask(this));
            // The scroll listener is installed after the adapter, once there is a list to page
            // through.
            mLvList.setOnScrollListener(new ListScrollListener(this));
        } else {
            // Appends a following page; for example 20 loaded plus a page of 7 gives loadedCount
            // 27 and sets isLastPage because 7 is under 20.
            int responseCount = body.getContent().size();
            if (responseCount < 20) {
                isLastPage = true;
            }
            loadedCount = loadedCount + responseCount;
            episodeList.addAll(body.getContent());
            // Without an adapter the items are still added to episodeList but the list view is not
            // refreshed.
            if (contentAdapter != null) {
                contentAdapter.setData(episodeList);
                contentAdapter.getFooter().showText("");
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same loading and footer handling as loadSeriesByRes, but queries by seriesId and delivers to
     * SeriesListCallback.
     */
    private void loadSeriesList(boolean pendingFlag) {
        if (pendingFlag) {
            if (contentAdapter != null) {
                contentAdapter.getFooter().showLoading();
            }
        } else {
            loadingUi.showLoading(null);
            mRlContentMain.setVisibility(View.GONE);
        }
        RxHttpUtils.getInstance().createApi(ResourceApi.class)
                .getSeriesList(seriesId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new  SeriesListCallback(this, pendingFlag));
    }

    /**
     * Silent refresh: no loading overlay or footer is shown, and the response goes to
     * RelatedListAllCallback, or to RelatedListCallback through reloadSeriesList when a series id
     * is set.
     */
    protected void reloadSeries() {
        if (seriesId != null && !seriesId.equals("")) {
            reloadSeriesList();
            return;
        }
        RxHttpUtils.getInstance().createApi(ResourceApi.class)
                .getSeriesListByCurrentRes(orId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RelatedListAllCallback(this));
    }

    private void reloadSeriesList() {
        RxHttpUtils.getInstance().createApi(ResourceApi.class)
                .getSeriesList(seriesId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RelatedListCallback(this));
    }

    /**
     * Replaces episodeList and the adapter's data with the refreshed list without touching
     * isLastPage or loadedCount; contentAdapter must already exist from a first onSeriesLoaded.
     */
    void onSeriesResponse(ResponseBean<ResourceSeriesBean> bean) {
        seriesBean = bean.getResult();
        albumTitle = CommonUtil.isValidString(bean.getResult().getName()) ? bean.getResult().getName() : "";

        mRlContentMain.setVisibility(View.VISIBLE);
        episodeList = bean.getResult().getContent();
        contentAdapter.setData(episodeList);
        // RefreshCurrentItemTask runs on the shared thread pool after the new data is in place.
        ThreadPools.threadPool.execute(new RefreshCurrentItemTask(this));
    }

    /**
     * Requires login; while isCollecting is true further calls return at once, and the request
     * cancels or adds the collection according to currentDetail's current flag.
     */
    public void toggleCollect(CollectCallback callback) {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.openUserActivity(this);
            return;
        }
        if (isCollecting) {
            return;
        }
        isCollecting = true;
        ResourceApi api = RxHttpUtils.getInstance().createApi(ResourceApi.class);
        // The resource type sent is the literal VIDEO, independent of the resourceType field.
        rx.Observable<ResultBean> observable = currentDetail.isCollectFlag()
                ? api.cancelCollect(currentDetail.getId(), "VIDEO", false)
                : api.collect(currentDetail.getId(), "VIDEO", false);
        long startTime = System.currentTimeMillis();
        // The request runs on the io scheduler and CollectToggleCallback receives the result on
        // the main thread together with the caller's callback.
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CollectToggleCallback(this, callback));
    }

    /**
     * Resetting i_3 to NO_VALUE before saveProgress stores -1 as the finished episode's skip
     * position.
     */
    @Override public void b() {
        mPlayerView.i_3 = NO_VALUE;
        saveProgress();
        playMode = PreferenceUtil.getInt4(this,KEY_PLAY_MODE);
        // List mode advances to the next episode and wraps to the first; with 5 episodes and the
        // current one at index 4, nextIndex is 5, beyond the last index 4, so index 0 plays.
        if(playMode == PLay_MODE_LIST){
            if (episodeList.size() == 1) {
                mPlayerView.n();
            }  else {
                // If currentDetail is not in the list, indexOf gives -1, so nextIndex is 0 and the
                // first episode plays.
                int nextIndex = episodeList.indexOf(currentDetail) + 1;
                if (nextIndex<=episodeList.size()-1) {
                    currentDetail = episodeList.get(nextIndex);
                    loadEpisodeInfo(currentDetail.getPlayUrl(), currentDetail.getId());
                    contentAdapter.setSelectedPosition(nextIndex);
                    contentAdapter.notifyDataSetChanged();
                }else{
                    currentDetail = episodeList.get(0);
                    loadEpisodeInfo(currentDetail.getPlayUrl(), currentDetail.getId());
                    contentAdapter.setSelectedPosition(0);
                    contentAdapter.notifyDataSetChanged();
                }
            }
            // List mode returns here, so lastPlayedId is cleared only on the single-cycle and
            // other paths.
            return;
        }else if(playMode == PLay_MODE_SINGLE){
            mPlayerView.n();
        }
        lastPlayedId = "";
    }

    /**
     * Paywall check: returns early for an episode already matched by lastPlayedId, accessible,
     * free, flash-free or under free trial, and for VIP content when the user's VIP flag is 1.
     */
    @Override public void c() {
        if (lastPlayedId.equals(currentDetail.getId()) || currentDetail.isAccessible() || currentDetail.isPayFree()||currentDetail.isPayFlashFree() || isFreeTrial) {
            return;
        }
        if (currentDetail.isPayVip() && UserManager.getInstance().getVipFlag2() == 1) {
            return;
        }
        // Otherwise the pay layout is shown in the windowed layout, and an active cast is closed
        // without going back to preview.
        mPlayerView.b();
        setPlaybackState(STATE_PAY);
        restoreLayout();
        if(isCasting)
        {
            closeCast(false);
        }
    }

    /**
     * Acts only while the pay layout is up: the state becomes ENDED, then closeCast(true) sets
     * PREVIEW, which reloads the current episode.
     */
    @Override public void d() {
        if (playbackState == STATE_PAY) {
            setPlaybackState(STATE_ENDED);
            closeCast(true);
        }
    }

    @Override
    public void a(long millisec) {
        currentPosition = millisec;
    }

    /**
     * Lets the device adapter ask which renderer is connected; null after closeCast or before any
     * selection.
     */
    @Override
    public DlnaDevice getCurrentDevice() {
        return currentDevice;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so a finished share flow reports back to it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ends an active cast with a toast, then empties the device list whether or not a cast was
     * running.
     */
    @Override public void e() {
        if (isCasting) {
            Toast.makeText(this, "网络异常，已断开投屏连接", Toast.LENGTH_LONG).show();
            closeCast(true);
        }
        // Clear the DLNA device list
        if (devicesAdapter != null) {
            devicesAdapter.clear();
        }
    }

    /**
     * True only when a Wi-Fi network entry exists and reports connected; a missing entry gives
     * false.
     */
    public static boolean isWifiConnected(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(wifiNetwork != null && wifiNetwork.isConnected()){
            return true;
        }
        return false;
    }

    /**
     * Creates one non-cancelable dialog on first use; later calls only change its message and show
     * it again if hidden.
     */
    @Override public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    @Override public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Binds the more panel; the activity is held through a WeakReference, and the initial icons
     * reflect the stored play mode and the episode's collect flag.
     */
    static class MoreViewHolder {
        float viewAlpha;
        @BindView(R.id.iv_playmode)
        ImageView ivPlaymode;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.ll_tv_moretitle)
        TextView mLlTvMoretitle;
        @BindView(R.id.ll_tv_playmode)
        LinearLayout mLlTvPlaymode;
        @BindView(R.id.tv_tvtitle_playmode)
        TextView mTvTvtitlePlaymode;
        @BindView(R.id.rl_tv_lock)
        RelativeLayout mRlTvLock;
        @BindView(R.id.tv_tvtitle_collect)
        TextView mTvTvtitleCollect;
        @BindView(R.id.rl_tv_collect)
        RelativeLayout mRlTvCollect;
        @BindView(R.id.ll_tv_collect)
        LinearLayout mLlTvCollect;
        @BindView(R.id.ll_tv_lock)
        LinearLayout mLlTvLock;
        @BindView(R.id.rl_tv_playmode)
        RelativeLayout mRlTvPlaymode;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.tv_tvtitle_lock)
        TextView mTvTvtitleLock;
        private int playMode;
        private WeakReference<VideoPlayActivity> activityRef;

        MoreViewHolder(View view, VideoPlayActivity activity, ResourceDetailBean detail) {
            ButterKnife.bind(this, view);
            this.activityRef = new WeakReference<>(activity);
            playMode = PreferenceUtil.getInt4(activityRef.get(),KEY_PLAY_MODE);
            if(playMode == PLay_MODE_SINGLE){
                ivPlaymode.setBackgroundResource(R.drawable.video_single);
                mTvTvtitlePlaymode.setText("单曲循环");
            }else{
                ivPlaymode.setBackgroundResource(R.drawable.video_cicle);
                mTvTvtitlePlaymode.setText("列表循环");
            }
            if(detail.isCollectFlag()){
                ivCollect.setBackgroundResource(R.drawable.video_colleted);
                mTvTvtitleCollect.setText("已收藏");
            }else {
                mTvTvtitleCollect.setText("收藏");
                ivCollect.setBackgroundResource(R.drawable.video_nocollect);
            }
        }


        @OnClick({R.id.ll_tv_lock, R.id.ll_tv_playmode, R.id.ll_tv_collect})
        public void onClick(View v) {
            VideoPlayActivity activity = this.activityRef.get();
            // The lock option sets lockRequested and unlockMode, closes the panel and calls a(),
            // which shows the unlock overlay only if its fullscreen guards pass.
            if (v.equals(mLlTvLock)) {
                activity.lockRequested = true;
                activity.unlockMode = true;
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                activity.a();
            } else if (v.equals(mLlTvPlaymode)) {
                activity.lockRequested = false;
                // Re-reads the stored mode before flipping it, so the panel agrees with a change
                // made through the title bar button.
                playMode = PreferenceUtil.getInt4(activityRef.get(),KEY_PLAY_MODE);
                if(playMode == PLay_MODE_LIST)
                {
                    ivPlaymode.setBackgroundResource(R.drawable.video_single);
                    playMode = PLay_MODE_SINGLE;
                    mTvTvtitlePlaymode.setText("单曲循环");
                }else
                {
                    ivPlaymode.setBackgroundResource(R.drawable.video_cicle);
                    playMode = PLay_MODE_LIST;
                    mTvTvtitlePlaymode.setText("列表循环");
                }
                Log.d("playmdoe","--------click-----"+playMode);
                PreferenceUtil.putInt(activityRef.get(),KEY_PLAY_MODE,playMode);
            } else if (v.equals(mLlTvCollect)) {
                activity.lockRequested = false;
                // Collect toggling goes through the activity's toggleCollect with a listener bound
                // to this holder.
                activity.toggleCollect(new MoreCollectStateListener(this));
            }
        }
    }

    /**
     * Inner class on purpose of access: it reads the outer dialog, selectedDownloadId and
     * seriesBean and calls getAlbumUrl.
     */
    class ShareViewHolder {
        @BindView(R.id.ll_tv_share_wx)
        LinearLayout mLlTvShareWx;
        @BindView(R.id.ll_tv_share_friendg)
        LinearLayout mLlTvShareFriendg;
        @BindView(R.id.ll_tv_share_qq)
        LinearLayout mLlTvShareQq;
        @BindView(R.id.tv_tvtitle_qqspace)
        TextView mTvTvtitleQqspace;
        @BindView(R.id.rl_tv_share_qqspace)
        RelativeLayout mRlTvShareQqspace;
        @BindView(R.id.rl_tv_share_friendg)
        RelativeLayout mRlTvShareFriendg;
        @BindView(R.id.tv_tvtitle_friendg)
        TextView mTvTvtitleFriendg;
        @BindView(R.id.ll_tv_share_qqspace)
        LinearLayout mLlTvShareQqspace;
        @BindView(R.id.rl_tv_share_wx)
        RelativeLayout mRlTvShareWx;
        @BindView(R.id.tv_share_title)
        TextView mTvShareTitle;
        @BindView(R.id.tv_tvtitle_wx)
        TextView mTvTvtitleWx;
        @BindView(R.id.rl_tv_share_qq)
        RelativeLayout mRlTvShareQq;
        @BindView(R.id.tv_tvtitle_qq)
        TextView mTvTvtitleQq;
        float shareAlpha;
        ResourceDetailBean detail;
        private WeakReference<Activity> activityRef;

        ShareViewHolder(View view, Activity activity, ResourceDetailBean detail) {
            this.activityRef = new WeakReference<>(activity);
            this.detail = detail;
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.ll_tv_share_wx, R.id.ll_tv_share_friendg, R.id.ll_tv_share_qq, R.id.ll_tv_share_qqspace})
        public void onClick(View v) {
            // The panel is dismissed first, so even a refused share closes it; dialog must be the
            // one opened by showRightDialog.
            dialog.dismiss();
            // Albums opened from downloads are never shared.
            if (!TextUtils.isEmpty(selectedDownloadId)) {
                ToastUtils.show("下载专辑不支持分享");
                return;
            }
            if (v.equals(mLlTvShareWx)) {
                shareTo(SHARE_MEDIA.WEIXIN);
            } else if (v.equals(mLlTvShareFriendg)) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (v.equals(mLlTvShareQq)) {
                shareTo(SHARE_MEDIA.QQ);
            } else if (v.equals(mLlTvShareQqspace)) {
                shareTo(SHARE_MEDIA.QZONE);
            }
        }

        /**
         * Shares the album, not the episode: only a series with a valid id can be shared, using
         * its name, brief, cover and getAlbumUrl.
         */
        private void shareTo(SHARE_MEDIA media) {
            if (activityRef.get() == null) return;

            if (CommonUtil.isValidString(seriesBean.getId())) {
                ShareManager.ShareParams params = new ShareManager.ShareParams(seriesBean.getName(), seriesBean.getBrief(), seriesBean.getCover(), getAlbumUrl());
                // The album-share flag is set before sharing starts.
                ShareManager.setShareFlag(true);//设置分享标志为专辑分享
                ShareManager.getInstance().shareIfInstalled(activityRef.get(), params, media);
            } else {
                ToastUtils.show(VideoPlayActivity.this, "该资源不支持分享");
            }
        }
    }

    /**
     * Only binds the brief panel's views; the click handler fills the three content fields after
     * construction.
     */
    static class BriefViewHolder {
        @BindView(R.id.tv_tv_brief)
        TextView mTvTvBrief;
        @BindView(R.id.ll_tv_brief)
        LinearLayout mLlTvBrief;
        @BindView(R.id.ll_tv_title)
        TextView mLlTvTitle;
        @BindView(R.id.ll_tv_author)
        TextView mLlTvAuthor;
        @BindView(R.id.ll_title)
        LinearLayout mLlTitle;
        @BindView(R.id.ll_tv)
        TextView mLlTv;
        @BindView(R.id.ll_brief)
        LinearLayout mLlbrief;
        @BindView(R.id.tv_tv_brief_content)
        TextView mTvTvBriefContent;
        @BindView(R.id.ll_tv_title_content)
        TextView mLlTvTitleContent;
        @BindView(R.id.ll_tv_author_content)
        TextView mLlTvAuthorContent;
        float briefAlpha;
        @BindView(R.id.ll_author)
        LinearLayout mLlauthor;
        @BindView(R.id.v_line)
        View mVLine;

        BriefViewHolder(Activity activity, View view) {
            ButterKnife.bind(this, view);
        }
    }







    /**
     * Installs CastDeviceListener on the cast manager; onDestroy replaces it with null.
     */
    public void setupDlnaCallback()
    {
            dlnaDeviceManager.setCallback(new CastDeviceListener(this));
    }


    /**
     * Copies the controller's current device snapshot into the registry and the adapter, or
     * empties both when the check in com.dl7.player.a.f_2 fails or Wi-Fi is not connected.
     */
    final void refreshDeviceList() {
        Collection<DlnaDevice> devices = DlnaController.getInstance()
                .getDevices();
        if (!com.dl7.player.a.f_2.c(this) || !isWifiConnected(this)) {
            devices = null;
        }
        DlnaDeviceRegistry.getInstance().setDevices(devices);
        if (devices != null) {
            devicesAdapter.clear();
            devicesAdapter.addAll(devices);
        } else {
            devicesAdapter.clear();
        }
    }

    final void resetCast() {
        // Stops the renderer with StopThenPlayListener but keeps currentDevice and playbackState,
        // unlike closeCast.
        dlnaController.stop(new StopThenPlayListener(this));
        isCasting = false;
        isCastPlaying = false;
        mPlayerView.setTvPlayer(false);
        devicesAdapter.setSelectedPosition(NO_VALUE);
    }

    /**
     * Stops the renderer, forgets the device and clears the cast flags; resetLayout true also
     * returns to preview, which reloads the current episode.
     */
    private void closeCast(boolean resetLayout) {
        dlnaController.stop(new StopCastListener(this));
        currentDevice = null;
        isCasting = false;
        isCastPlaying = false;
        mPlayerView.setTvPlayer(false);
        if (resetLayout) {
            setPlaybackState(STATE_PREVIEW);
        }
        devicesAdapter.setSelectedPosition(NO_VALUE);

    }

    private void pauseCast() {
        dlnaController.pause(new DlnaPauseCallback(this));
    }
    /**
     * Starts the renderer's position reports.
     */
    public void requestCastStatus() {
        // Called from the MSG_PLAYING case right after the state code is set to 1.
        dlnaController.play(new DlnaResponseCallback(this));
    }

    void castPlayUrl(String playUrl) {
        // Any code other than 3, including paused, resumes through play instead of sending a new
        // url.
        int currentState = dlnaController.getCurrentState();
        Log.d("guowtest", "-currentState-" + currentState);
        // 3: stopped
        if (currentState == 3) {
            dlnaController.playNew(playUrl, new DlnaPlayNewCallback(this), currentDetail.getTitle());
        } else {
            dlnaController.play(new DlnaPlayCallback(this));
        }
    }

    /**
     * Puts the seek bar back to 0 and writes a zero time string into the player view's b text
     * view.
     */
    final void resetProgressView() {
        mPlayerSeek.setProgress(0);
        mPlayerView.b.setText("00:00:00");
    }


    /**
     * Last layout id opened by showRightDialog; read by isMoreDialogShowing and onResume.
     */
    private int currentDialogLayout;

    /**
     * Opens a right-aligned panel 240dp wide and full height; the layout id is recorded first, and
     * the dismiss listener receives the playing state captured before the dialog covers the video.
     */
    private View showRightDialog(int id, boolean fullscreen, boolean isMax, boolean isFullscreen) {
        currentDialogLayout = id;

        boolean savedPlaying = mVideoView.isPlaying();
        dialog = new Dialog(this, R.style.RightDialog);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnDismissListener(new PlayerDismissListener(this, savedPlaying, isMax));
        dialog.setOnShowListener(new DialogShowListener(this, fullscreen));
        View view = LayoutInflater.from(this).inflate(id, null);
        dialog.setContentView(view);


        // Gravity, animations and size are applied to the window after show.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.RIGHT);
        dialog.getWindow().setWindowAnimations(ResourceIdUtils.getStyleId("RightDialogAnimation"));
        Log.d("guowtest", "--RepluginUtils.getStyleRes(\"RightDialog_Animation\")----" + ResourceIdUtils.getStyleId("RightDialog_Animation"));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = CommonUtils.getDimenPixels(R.dimen.dp_240);

        window.setAttributes(lp);
        return view;
    }
    /**
     * Rounds to the nearest pixel; for example 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which
     * truncates to 28.
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Scheduled by a() 5000 ms after the unlock overlay appears and removed there on the next
     * entry and in onDestroy.
     */
    Runnable hideUnlockRunnable = new HideUnlockRunnable(this);

    /**
     * Returns to the windowed layout: clears lock mode and the unlock overlay, shows the title bar
     * and episode list, and sets fullscreen back to false.
     */
    final void restoreLayout() {
    mTvTitle.setSelected(true);
        unlockMode =false;
        mRltvUnlock.setVisibility(View.GONE);
        mIvTvUnlock.clearAnimation();
        mPlayerView.a(Boolean.valueOf(true));
        mPlayerView.setFullscreen(false);
        mPlayerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        fullscreen = false;
        // The same immersive flags as fullscreen are applied, so the system bars stay hidden in
        // the windowed layout too.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            mTitleSettings.setVisibility(View.VISIBLE);
            mLvList.setVisibility(View.VISIBLE);
        // The windowed player is 430dp by 242dp with a 40dp left margin and a 15dp corner radius.
        RelativeLayout.LayoutParams mContainerLayoutParams = new RelativeLayout.LayoutParams(
                CommonUtils.getDimenPixels(R.dimen.dp_430),
                CommonUtils.getDimenPixels(R.dimen.dp_242)
        );
        mContainerLayoutParams.leftMargin = CommonUtils.getDimenPixels(R.dimen.dp_40);
        mRlplayerContainer.setLayoutParams(mContainerLayoutParams);
            setCornerRadius((float) CommonUtils.getDimenPixels(R.dimen.dp_15));

    }

    @Override protected void onResume() {
        super.onResume();
        // Returning from the share flow closes the share panel; otherwise the player view's a()
        // runs only when no dialog covers it and no cast is active.
        if (currentDialogLayout == R.layout.tv_content_share) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            if (dialog == null || !dialog.isShowing()) {
                if (!isCasting) {
                    mPlayerView.a();
                }
            }
        }
    }

    @Override protected void onPause() {
        // The player view's b() is called before super.onPause on every pause.
        mPlayerView.b();
        super.onPause();
    }

    @Override public void onBackPressed() {
        // When the player view's d() returns true the back press is consumed and the activity
        // stays open.
        if (mPlayerView.d()) {
            return;
        }
        super.onBackPressed();
    }

    private void registerDlnaReceiver() {
        // Subscribes to the four renderer state actions, which PlaybackReceiver maps to handler
        // messages.
        dlnaReceiver = new PlaybackReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhexinit.module.videoplayer.dlna.action.playing");
        intentFilter.addAction("com.zhexinit.module.videoplayer.dlna.action.paused_playback");
        intentFilter.addAction("com.zhexinit.module.videoplayer.dlna.action.stopped");
        intentFilter.addAction("com.zhexinit.module.videoplayer.dlna.action.transitioning");
        registerReceiver(dlnaReceiver, intentFilter);
    }

    private void bindDlnaService() {
        Intent intent = new Intent(this, ClingUpnpService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(intent, clingServiceConnection, BIND_AUTO_CREATE);
    }

    @Override protected void onDestroy() {
        // An active cast is stopped while the controller still exists, before it is released
        // below.
        if (isCasting && currentDetail != null) {
            closeCast(false);
        }

        if (currentDetail != null) {
            mPlayerView.c();
            mIvTvUnlock.clearAnimation();
        }

        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }

        // Drops delayed hides and pending messages so none run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // These undo bindDlnaService and registerDlnaReceiver; the framework throws
        // IllegalArgumentException for an unknown connection or receiver, so they rely on onCreate
        // having run to its end.
        unbindService(clingServiceConnection);
        unregisterReceiver(dlnaReceiver);
        dlnaDeviceManager.setCallback((DlnaCastCallback) null);
        DlnaController.getInstance().release();
        DlnaDeviceRegistry.getInstance().clear();
        // Progress is saved last, with the player view's current i_3 value.
        saveProgress();
        MedalManager.getInstance().setEnabled(false);
        super.onDestroy();
    }

    /**
     * Does nothing without a current episode; otherwise stamps the player view's i_3 and the time
     * on it and persists it on the io executor.
     */
    final void saveProgress() {
        if (currentDetail != null) {
            currentDetail.setSkiposition(mPlayerView.i_3);
            currentDetail.setDate(System.currentTimeMillis());
            AppExecutors.getInstance().getIoExecutor().execute(new SaveResourceAsyncTask(this));
        }
    }

    /**
     * Starts a device search, fills the list from the devices already known, then opens the device
     * panel with a scanning indicator that HideProgressViewTask handles after 3000 ms.
     */
    private void showDeviceList() {
        DlnaController.getInstance().searchDevices();
        refreshDeviceList();
        View view = showRightDialog(R.layout.tv_devices_layout, true, true, false);
        devicesListView =  view.findViewById(R.id.lv_devices);
        TextView ivDevicesRefresh = view.findViewById(R.id.iv_devices_refresh);
        refreshIcon =  view.findViewById(R.id.iv_showrefresh);
        scanLayout =  view.findViewById(R.id.rl_scan);
        refreshText = view.findViewById(R.id.tv_refresh);
        TextView mTvTitle  = view.findViewById(R.id.tv_title);
        mTvTitle.setSelected(true);

        //设置搜索图标
        ViewGroup.MarginLayoutParams refreshIconParams = (ViewGroup.MarginLayoutParams) refreshIcon.getLayoutParams();
        refreshIconParams.topMargin = CommonUtils.getDimenPixels(R.dimen.dp_16);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtils.getDimenPixels(R.dimen.dp_15));
        View mVLine  = view.findViewById(R.id.v_line);
        ViewGroup.MarginLayoutParams mVLineParams = (ViewGroup.MarginLayoutParams) mVLine.getLayoutParams();
        mVLineParams.topMargin = CommonUtils.getDimenPixels(R.dimen.dp_16);
        mVLineParams.leftMargin = CommonUtils.getDimenPixels(R.dimen.dp_20);
        mVLineParams.rightMargin = CommonUtils.getDimenPixels(R.dimen.dp_20);
        RelativeLayout mRlDeviceInfo  = view.findViewById(R.id.rl_deviceinfo);
        ViewGroup.MarginLayoutParams mRlDeviceInfoParams = (ViewGroup.MarginLayoutParams) mRlDeviceInfo.getLayoutParams();
        mRlDeviceInfoParams.height = CommonUtils.getDimenPixels(R.dimen.dp_47);
        mRlDeviceInfoParams.leftMargin = CommonUtils.getDimenPixels(R.dimen.dp_20);
        mRlDeviceInfoParams.rightMargin = CommonUtils.getDimenPixels(R.dimen.dp_20);
        TextView mTvInfo  = view.findViewById(R.id.tv_info);
        mTvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtils.getDimenPixels(R.dimen.dp_14));
        ViewGroup.MarginLayoutParams refreshIconParams1 = (ViewGroup.MarginLayoutParams) refreshIcon.getLayoutParams();
        refreshIconParams1.width = CommonUtils.getDimenPixels(R.dimen.dp_12);
        refreshIconParams1.height = CommonUtils.getDimenPixels(R.dimen.dp_12);
        // This resizes the activity's pay-cancel button, not a view inside the panel.
        mTvTvpayCancle.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtils.getDimenPixels(R.dimen.dp_14));
        //设置搜索文字属性
        ViewGroup.MarginLayoutParams refreshTextParams = (ViewGroup.MarginLayoutParams) refreshText.getLayoutParams();
        refreshTextParams.leftMargin = CommonUtils.getDimenPixels(R.dimen.dp_12);
        refreshTextParams.height = CommonUtils.getDimenPixels(R.dimen.dp_16);
        refreshText.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtils.getDimenPixels(R.dimen.dp_12));
        devicesListView.setPadding(CommonUtils.getDimenPixels(R.dimen.dp_20),
                                    0,
                                    CommonUtils.getDimenPixels(R.dimen.dp_20),
                                    0);

        ivDevicesRefresh.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtils.getDimenPixels(R.dimen.dp_14));
        ViewGroup.MarginLayoutParams scanlayoutParams = (ViewGroup.MarginLayoutParams) scanLayout.getLayoutParams();
        scanlayoutParams.topMargin = CommonUtils.getDimenPixels(R.dimen.dp_20);
        scanlayoutParams.bottomMargin = CommonUtils.getDimenPixels(R.dimen.dp_20);

        ViewGroup.MarginLayoutParams refreshTextParams1 = (ViewGroup.MarginLayoutParams) refreshText.getLayoutParams();
        refreshTextParams1.height = CommonUtils.getDimenPixels(R.dimen.dp_16);
        refreshTextParams1.leftMargin = CommonUtils.getDimenPixels(R.dimen.dp_12);
        refreshText.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtils.getDimenPixels(R.dimen.dp_12));


        // A new scan animation is loaded each time the panel opens, so the previous panel's
        // instance is not reused.
        scanAnimation = AnimationUtils.loadAnimation(this, R.anim.tv_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        scanAnimation.setInterpolator(linearInterpolator);
        ivDevicesRefresh.setOnClickListener(new CastSearchClickListener(this));
        setDeviceClickListener();
        refreshText.setText("正在搜索投屏设备...");
        scanLayout.setVisibility(View.VISIBLE);
        // The panel list shares devicesAdapter, so refreshDeviceList updates it while the panel is
        // open.
        devicesListView.setAdapter(devicesAdapter);
        refreshIcon.startAnimation(scanAnimation);
        handler.postDelayed(new HideProgressViewTask(this), 3000);
    }

    private void setDeviceClickListener() {
        devicesListView.setOnItemClickListener(new CastDeviceClickListener(this));
    }

    /**
     * Swaps the visible control set for a layout state; an unknown value changes nothing.
     */
    void setPlaybackState(int state) {
        switch (state) {
            case STATE_PREVIEW:
                mPlayerView.setVisibility(View.VISIBLE);
                mRlControl.setVisibility(View.GONE);
                mButton0.setVisibility(View.VISIBLE);
                mButton3.setVisibility(View.VISIBLE);
                mIvPlaymode.setVisibility(View.GONE);
                mIvCollect.setVisibility(View.GONE);
                mRlTvPaycontrol.setVisibility(View.GONE);
                // Preview reloads the current episode through loadEpisodeInfo, so currentDetail
                // must be set.
                loadEpisodeInfo(this.currentDetail.getPlayUrl(), this.currentDetail.getId());
                playbackState = state;
                break;
            case STATE_PLAYING:
                ImageHelper.displayImage3(currentDetail.getCover(), mIvTvThumb);
                mIvPlaymode.setVisibility(View.VISIBLE);
                mIvCollect.setVisibility(View.VISIBLE);
                mButton0.setVisibility(View.GONE);
                mButton3.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);
                // Below Lollipop the player view is hidden in the playing layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mIvTvPaythumb.setVisibility(View.GONE);
                    mPlayerView.setVisibility(View.VISIBLE);
                } else {
                    mPlayerView.setVisibility(View.GONE);
                }
                mRlControl.setVisibility(View.VISIBLE);
                mRlTvPaycontrol.setVisibility(View.GONE);
                playbackState = state;
                break;
            case STATE_PAY:
                if (currentDetail.isPaySeri()) {
                    // A series without a valid id or with a price of 0 is refused with a toast,
                    // and the state stays as it was.
                    if (!CommonUtil.isValidString(seriesBean.getId()) || seriesBean.getPayPrice()==0) {
                        ToastUtils.show(this, "暂不支持购买");
                        return;
                    }
                    ivTvVipIcon.setImageResource(R.drawable.dialog_other_seri);
                    mTvPayTitile.setText("购买专辑" + "《" + seriesBean.getName() + "》");
                    mTvPayInfo.setText("即可完整观看");
                    mTvTvpayCancle.setText("取消");
                    mTvTvpayCancle.setBackgroundResource(R.drawable.tv_exit);
                    // The button shows a currency sign, the formatted series price and the
                    // purchase word.
                    mTvTvpayPay.setText("\u00A5" + CommonUtils.formatDecimal(seriesBean.getPayPrice()) + " 购买");
                    mTvTvpayPay.setBackgroundResource(R.drawable.tv_choice);
                    mIvPlaymode.setVisibility(View.VISIBLE);
                    mIvCollect.setVisibility(View.VISIBLE);
                    mButton0.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    // Below Lollipop the player view is replaced by the paythumb view, while the
                    // cover is loaded into mIvTvThumb.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mPlayerView.setVisibility(View.VISIBLE);
                        mIvTvPaythumb.setVisibility(View.GONE);
                    } else {
                        mPlayerView.setVisibility(View.GONE);
                        mIvTvPaythumb.setVisibility(View.VISIBLE);
                        ImageHelper.displayImage3(currentDetail.getCover(), mIvTvThumb);
                    }
                    mRlControl.setVisibility(View.GONE);
                    mRlTvPaycontrol.setVisibility(View.VISIBLE);
                    playbackState = state;
                    UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(this))
                            .setType("VipPopup").setCurrentId("TYPE_SERIES").setOthers(""));
                } else if(currentDetail.isPayVip()){
                    // The VIP paywall plays a short sound before showing its texts.
                    SoundPoolUtil.getInstance(this).playMusic(R.raw.player_vip_pay);
                    ivTvVipIcon.setImageResource(R.drawable.dialog_other_vip);
                    mTvPayTitile.setText("后面的内容更精彩,开通VIP免费看");
                    mTvPayInfo.setText("开通即赠聪明豆");
                    mTvTvpayCancle.setText("分享免费看");
                    mTvTvpayCancle.setBackgroundResource(R.drawable.tv_pay_cancle);
                    mTvTvpayPay.setText("开通VIP会员");
                    mTvTvpayPay.setBackgroundResource(R.drawable.tv_choice_vip);
                    mIvPlaymode.setVisibility(View.VISIBLE);
                    mIvCollect.setVisibility(View.VISIBLE);
                    mButton0.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mPlayerView.setVisibility(View.VISIBLE);
                        mIvTvPaythumb.setVisibility(View.GONE);
                    } else {
                        mPlayerView.setVisibility(View.GONE);
                        mIvTvPaythumb.setVisibility(View.VISIBLE);
                        ImageHelper.displayImage3(currentDetail.getCover(), mIvTvThumb);
                    }
                    mRlControl.setVisibility(View.GONE);
                    mRlTvPaycontrol.setVisibility(View.VISIBLE);
                    playbackState = state;
                    UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(this))
                            .setType("VipPopup").setCurrentId("TYPE_VIP").setOthers(""));
                }else
                {
                    // Content that is neither series-paid nor VIP-paid cannot be bought here; the
                    // toast is shown and the state does not change.
                    ToastUtils.show(this, "暂不支持购买");
                }
                break;
            case STATE_ENDED:
                mPlayerView.setVisibility(View.VISIBLE);
                mRlControl.setVisibility(View.GONE);
                mButton0.setVisibility(View.VISIBLE );
                mButton3.setVisibility(View.VISIBLE);
                mIvPlaymode.setVisibility(View.GONE);
                mIvCollect.setVisibility(View.GONE);
                mRlTvPaycontrol.setVisibility(View.GONE);
                playbackState = state;
                // After switching to the ended layout the player view's n() is called.
                mPlayerView.n();
                break;
            case STATE_RESET:
                mPlayerView.setVisibility(View.VISIBLE);
                mRlControl.setVisibility(View.GONE);
                mButton0.setVisibility(View.VISIBLE );
                mButton3.setVisibility(View.VISIBLE);
                mIvPlaymode.setVisibility(View.GONE);
                mIvCollect.setVisibility(View.GONE);
                mRlTvPaycontrol.setVisibility(View.GONE);
                playbackState = state;
                break;
            default:
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Receives the new collect flag after a toggle.
     */
    interface CollectCallback {
        void onCollectResult(boolean flag);
    }

    /**
     * Turns each of the four renderer broadcasts into an empty message on the activity's handler;
     * any other action is ignored.
     */
    private class PlaybackReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "Receive playback intent:" + action);
            if ("com.zhexinit.module.videoplayer.dlna.action.playing".equals(action)) {
                handler.sendEmptyMessage(MSG_PLAYING);
            } else if ("com.zhexinit.module.videoplayer.dlna.action.paused_playback".equals(action)) {
                handler.sendEmptyMessage(MSG_PAUSED);
            } else if ("com.zhexinit.module.videoplayer.dlna.action.stopped".equals(action)) {
                handler.sendEmptyMessage(MSG_STOPPED);
            } else if ("com.zhexinit.module.videoplayer.dlna.action.transitioning".equals(action)) {
                handler.sendEmptyMessage(MSG_TRANSITIONING);
            }
        }
    }

    private final class PlayerHandler extends Handler {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoPlayActivity activity = VideoPlayActivity.this;
            switch (msg.what) {
                case MSG_PLAYING:
                    // Renderer playing: marks the cast active, shows the playing controls in the
                    // windowed layout, closes the device panel and records state code 1 before
                    // requesting status.
                    isCasting = true;
                    isCastPlaying = true;
                    setPlaybackState(STATE_PLAYING);
                    restoreLayout();
                    if (activity.dialog != null && activity.dialog.isShowing()) {
                        activity.dialog.dismiss();
                    }
                    // scanLayout and refreshIcon are assigned only in showDeviceList, so this case
                    // expects the device panel to have been opened.
                    scanLayout.setVisibility(View.GONE);
                    refreshIcon.clearAnimation();
                    mIvPlay.setSelected(true);
                    Log.i(TAG, "Execute PLAY_ACTION");
                    dlnaController.setCurrentState(1);
                    requestCastStatus();
                    break;
                case MSG_PAUSED:
                    // Paused keeps the cast active and records state code 2; the next play press
                    // resumes rather than restarting.
                    isCastPlaying = false;
                    mIvPlay.setSelected(false);
                    Log.i(TAG, "Execute PAUSE_ACTION");
                    dlnaController.setCurrentState(2);
                    break;
                case MSG_STOPPED:
                    Log.i(TAG, "Execute STOP_ACTION");
                    // Stopped records state code 3, so the next castPlayUrl sends the url again
                    // through playNew.
                    isCastPlaying = false;
                    dlnaController.setCurrentState(3);
                    break;
                case MSG_TRANSITIONING:
                    Log.i(TAG, "Execute TRANSITIONING_ACTION");
                    Toast.makeText(activityContext, "正在连接", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_FAILED:
                    // A failed cast closes it back to preview, turns autoPlay back on and closes
                    // any open panel.
                    isCastPlaying = false;
                    Log.e(TAG, "Execute ERROR_ACTION");
                    Toast.makeText(activityContext, "投放失败", Toast.LENGTH_SHORT).show();
                    closeCast(true);
                    activity.autoPlay = true;
                    if (activity.dialog != null && activity.dialog.isShowing()) {
                        activity.dialog.dismiss();
                    }
                    break;
                case MSG_SELECT_ITEM:
                    // arg1 is the index into episodeList; the episode becomes current, its url is
                    // loaded through fetchPlayInfo, and the collect label and list selection
                    // follow it.
                    int position = msg.arg1;
                    activity.currentDetail = activity.episodeList.get(position);
                    activity.playUrl = activity.currentDetail.getPlayUrl();
                    activity.fetchPlayInfo(activity.playUrl, activity.currentDetail.getId());
                    if (activity.currentDetail.isCollectFlag()) {
                        activity.mIvCollect.setText(getString(R.string.xb_collected));
                    } else {
                        activity.mIvCollect.setText(getString(R.string.xb_uncollect));
                    }
                    contentAdapter.setSelectedPosition(position);
                    contentAdapter.notifyDataSetChanged();
                    mLvList.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    }
}
