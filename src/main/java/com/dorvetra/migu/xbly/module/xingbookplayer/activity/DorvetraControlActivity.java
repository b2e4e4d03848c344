/*
 * Builds the control screen from the intent's detail bean, ids and play-end flag, wires the click
 * listeners, and observes the view model's detail and book list, the shared player settings and
 * the RxBus. The play-end flag picks one of two layouts: the settings panel, or the end layout,
 * which requests recommendations and opens the like-or-not dialog. One main-looper handler carries
 * countdownRunnable. onLikeOrNotFinished posts it, and showControlPanel, onLikeOrNotDialogBack,
 * onDestroy and the finished back path remove it. The device dialog is built once on first use,
 * and showDeviceList must run after that.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.module.user.ViewModelFactory;
import com.dorvetra.migu.xbly.module.xingbookplayer.ui.LikeOrNotDialog;
import com.dorvetra.migu.xbly.module.xingbookplayer.ui.QMUIxingbookPlayerPopup;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.PlayerSettingsManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle.DorvetraPlayerViewModel;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Control screen over DorvetraPlayerActivity: back, close, collect, share and the settings popup
 * (voice, auto-flip, TV cast). Opened at the end of a book ("playend"), it shows recommendations
 * and counts down to the first one after the like-or-not dialog.
 */
public class DorvetraControlActivity extends BaseNormalActivity {
    /**
     * ControlDeviceItemClickListener writes detailData under this same key when it forwards it to
     * TvControlActivity.
     */
    static final String EXTRA_DETAIL = "com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA";

    /**
     * Bound to the main looper, so the countdown runs on the UI thread and may touch views
     * directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable countdownRunnable = new AutoPlayCountdownRunnable(this);
    /**
     * Start value of the countdown. Nothing in this class changes it.
     */
    int countdownSeconds = 5;
    /**
     * ControlBackClickListener reads this to choose between posting 540010 and 540014.
     */
    boolean isPlayFinished;
    String sorid;
    String orid;
    ResourceDetailBean detailData;
    DorvetraPlayerViewModel viewModel;
    final Gson jsonConverter = new Gson();
    final Executor executor = AppExecutors.cachedPool;

    View settingLayout;
    View endLayout;
    TextView time;
    TextView collect;
    View collectButton;
    QMUIxingbookPlayerPopup settingsPopup;
    QMUIRoundButton searchButton;
    QMUIRoundButton voiceButton;
    QMUIRoundButton autoPlayButton;

    TvControlManager searchTask;
    List<DeviceBean> devices = new ArrayList<>();
    DeviceBean selectedDevice;
    Dialog deviceDialog;
    ListView deviceListLayout;
    View searchingLayout;
    TextView emptyTipText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isShowStatusBar = false;
        showMusicIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorvetra_control);
        // Null when the extra is missing. getShareUrl and ControlDeviceItemClickListener
        // dereference it without a check.
        detailData = getIntent().getParcelableExtra(EXTRA_DETAIL);
        orid = getIntent().getStringExtra("orid");
        sorid = getIntent().getStringExtra("sorid");
        // Defaults to false, which selects the settings-panel layout below.
        isPlayFinished = getIntent().getBooleanExtra(DorvetraPlayerActivity.PLAY_END, false);

        settingLayout = findViewById(R.id.control_panel);
        endLayout = findViewById(R.id.end_layout);
        time = findViewById(R.id.time);
        collect = findViewById(R.id.collect_tv);
        collect.setTypeface(XbApplication.sTypeFace);
        collectButton = findViewById(R.id.control_collect);
        findViewById(R.id.control_back).setOnClickListener(new ControlBackClickListener(this));
        findViewById(R.id.control_close).setOnClickListener(new PlayerCloseClickListener(this));
        findViewById(R.id.control_settings).setOnClickListener(new ControlSettingsClickListener(this));
        findViewById(R.id.control_share).setOnClickListener(new ShareClickListener(this));
        collectButton.setOnClickListener(new CollectClickListener(this));
        findViewById(R.id.end_back).setOnClickListener(new BackClickListener(this));
        settingsPopup = new QMUIxingbookPlayerPopup(this, QMUIxingbookPlayerPopup.DIRECTION_UP);

        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(DorvetraPlayerViewModel.class);
        // The value is set before observe, so CollectStateObserver gets this bean as soon as the
        // activity is active, without waiting for a later change.
        viewModel.updatedDetail.setValue(detailData);
        viewModel.updatedDetail.observe(this, new CollectStateObserver(this));
        // The three arrays are index-aligned: slot i of the covers, titles and layouts belong to
        // the same recommendation.
        viewModel.bookListData.observe(this, new RecommendObserver(this,
                new SelectableRoundedImageView[]{findViewById(R.id.recommend_cover1), findViewById(R.id.recommend_cover2), findViewById(R.id.recommend_cover3)},
                new TextView[]{findViewById(R.id.recommend_title1), findViewById(R.id.recommend_title2), findViewById(R.id.recommend_title3)},
                new RelativeLayout[]{findViewById(R.id.recommend_layout1), findViewById(R.id.recommend_layout2), findViewById(R.id.recommend_layout3)}));
        PlayerSettingsManager.getInstance().getSettingsLiveData().observe(this, new StateMapObserver(this));
        // Events are handled on the main thread, because the consumer may act on the activity's
        // views.
        rxSubscription = RxBus.getInstance().toObservable(RxEven.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxFinishConsumer(this));

        if (isPlayFinished) {
            settingLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.VISIBLE);
            // The reply arrives through bookListData, which RecommendObserver already watches.
            viewModel.requestSeriesList(orid, sorid);
            new LikeOrNotDialog(this, "这本书读完啦", R.drawable.recommend_drawable).show();
        } else {
            settingLayout.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the settings in the popup's buttons, which are bound here each time the popup is made.
     */
    static void applySettings(DorvetraControlActivity act, Map<String, Boolean> settings) {
        // Only voiceButton is checked, so autoPlayButton and searchButton must be bound whenever
        // it is.
        if (act.voiceButton == null || settings == null) {
            return;
        }
        // Boolean.TRUE.equals treats a missing or null key as off. For example, {"voice": true}
        // gives voice on and auto-flip off.
        boolean voice = Boolean.TRUE.equals(settings.get("voice"));
        boolean autoFlip = Boolean.TRUE.equals(settings.get("autoFlip"));
        act.voiceButton.setSelected(voice);
        act.voiceButton.setText(voice ? "声音:开" : "声音:关");
        act.autoPlayButton.setSelected(autoFlip);
        act.autoPlayButton.setText(autoFlip ? "自动翻页:开" : "自动翻页:关");
        // New listeners replace the earlier ones each time settings change, so handlers never
        // stack.
        act.voiceButton.setOnClickListener(new VoiceClickListener(act));
        act.autoPlayButton.setOnClickListener(new AutoFlipClickListener(act));
        act.searchButton.setOnClickListener(new ScanDevicesClickListener(act));
    }

    final void hideAllPopups() {
        // Null until showDeviceDialog first runs, so this is safe to call from onDestroy at any
        // time.
        if (deviceDialog != null && deviceDialog.isShowing()) {
            deviceDialog.dismiss();
        }
    }

    /** The panel shows and any countdown to the next book stops. */
    final void showControlPanel() {
        // Removing the callback first stops a pending tick from carrying on to the next book once
        // the panel is up.
        handler.removeCallbacks(countdownRunnable);
        settingLayout.setVisibility(View.VISIBLE);
    }

    final void showDeviceDialog() {
        // The dialog and its views are looked up only once. deviceListLayout stays null until this
        // runs, so showDeviceList depends on it.
        if (deviceDialog == null) {
            deviceDialog = new Dialog(this, R.style.recommenddialog);
            deviceDialog.setContentView(R.layout.dialog_bookplayer_devices);
            deviceListLayout = deviceDialog.findViewById(R.id.device_list);
            searchingLayout = deviceDialog.findViewById(R.id.device_searching);
            emptyTipText = deviceDialog.findViewById(R.id.device_hint);
            deviceDialog.setOnKeyListener(new BackKeyListener(this));
        }
        // On reuse, this dismisses a dialog that is already showing before it is shown again.
        hideAllPopups();
        deviceDialog.show();
    }

    final void showDeviceList(List list) {
        // The adapter and the item listener share one list, so a tapped position maps to the same
        // DeviceBean. Each row shows its element's toString.
        deviceListLayout.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, list));
        deviceListLayout.setOnItemClickListener(new ControlDeviceItemClickListener(this, list));
    }

    final String getShareUrl() {
        // With id "42", this gives H5_HOST followed by the detail path and "&id=42".
        return AppConfig.H5_HOST + "app/story-house/interaction-detail.html?isApp=1&id=" + detailData.getId();
    }

    /** The like-or-not dialog has spoken: the countdown to the first recommendation starts. */
    public void onLikeOrNotFinished() {
        time.setVisibility(View.VISIBLE);
        // Posted with no delay, so the first tick runs on the next turn of the main loop.
        handler.post(countdownRunnable);
    }

    /** The like-or-not dialog was left with Back: no book follows on its own. */
    public void onLikeOrNotDialogBack() {
        handler.removeCallbacks(countdownRunnable);
        time.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message on this handler, the countdown included.
        handler.removeCallbacksAndMessages(null);
        hideAllPopups();
        super.onDestroy();
    }
}
