/*
 * Full-screen audio player screen. It shows the current item of a series with its cover, elapsed
 * and total time and a circular seek bar, and it drives playback by sending action intents to the
 * music service instead of calling the player directly. State is read from the shared
 * TingRetriever (series, current index, cycle mode, player state) and from MusicService.instance
 * (player, sleep time). Two receivers, registered in onResume and unregistered in onPause, carry
 * listeners bound to this activity. ProgressHandler polls the player position every 200 ms, and
 * DetailLoadHandler repaints title, duration, collect label and cover from the current detail.
 * Static helpers let other screens load a series or a single item, start it in the service and
 * open this screen.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.ting.play.MusicService;
import com.dorvetra.migu.xbly.module.ting.play.TingRetriever;
import com.dorvetra.migu.xbly.module.ting.receiver.PlayerStateReceiver;
import com.dorvetra.migu.xbly.module.ting.receiver.TingRetrieverReceiver;
import com.dorvetra.migu.xbly.module.ting.ui.CircularSeekBar;
import com.dorvetra.migu.xbly.module.ting.ui.MusicListPopupWindow;
import com.dorvetra.migu.xbly.module.ting.ui.TingWorldPopupWindow;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.DeviceUtils;
import com.dorvetra.migu.xbly.utils.FormatUtils;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MiguTingPlayAct extends BaseNormalActivity {
    public static final String TAG = "MiguTingPlayAct";
    @BindView(R.id.ting_fragment_play_content_img_contentimg)
    SelectableRoundedImageView contentImg;
    @BindView(R.id.ting_fragment_paly_content_rl_contentimg)
    RelativeLayout contentRl;
    @BindView(R.id.ting_fragment_play_bottom_rl_control)
    RelativeLayout controlRl;
    @BindView(R.id.ting_fragment_play_bottom_img_cycle)
    TextView cycle;
    @BindView(R.id.earcup_image)
    ImageView earcupImage;
    @BindView(R.id.ting_fragment_play_bottom_img_list)
    TextView list;
    @BindView(R.id.ting_fragment_play_bottom_img_next)
    ImageView next;
    @BindView(R.id.ting_fragment_play_bottom_img_playctrl)
    ImageView playctrl;
    @BindView(R.id.ting_fragment_play_bottom_img_prev)
    ImageView prev;
    @BindView(R.id.seekbar)
    CircularSeekBar seekbar;
    @BindView(R.id.ting_fragment_play_bottom_rl_setting)
    LinearLayout settingRl;
    @BindView(R.id.ting_fragment_play_bottom_img_timer)
    TextView timer;
    @BindView(R.id.ting_fragment_play_info_rl)
    LinearLayout tingFragmentPlayInfoRl;
    @BindView(R.id.ting_fragment_play_name)
    TextView tingFragmentPlayName;
    @BindView(R.id.ting_fragment_time)
    TextView tingFragmentTime;
    @BindView(R.id.ting_layout_main)
    RelativeLayout tingLayoutMain;
    @BindView(com.dorvetra.huiben.huawei.R.id.title_layout)
    QMUITopBarLayout titleLayout;
    @BindView(R.id.ting_fragment_play_bottom_img_text)
    TextView worldText;
    /**
     * Top-bar text button taken from the base class in onCreate. Its label shows the collected
     * state of the current detail, and initViews hides it whenever the script button is shown.
     */
    TextView collectButton;
    private TingRetrieverReceiver retrieverReceiver = null;
    private PlayerStateReceiver playerStateReceiver = null;
    /**
     * Gate for setTitle. While true, any call may change the title; while false, only calls with
     * immediate=true do. onResume sets it to false by showing the series name, and a loaded detail
     * sets it back to true.
     */
    private boolean titleLoaded = true;
    /**
     * Both handlers hold the activity only through a WeakReference, so queued messages do not keep
     * a finished screen alive.
     */
    DetailLoadHandler detailHandler = new DetailLoadHandler(this);
    MusicListPopupWindow playlistPopup = null;
    TingWorldPopupWindow scriptPopup = null;
    ProgressHandler progressHandler = new ProgressHandler(this);
    /**
     * Spins the cover image. It stays null below KitKat, which is why onResume checks it before
     * starting.
     */
    ObjectAnimator rotateAnimator = null;
    /**
     * Re-entry guard for toggleCollect. While it is true, further collect taps return at once, and
     * toggleCollect itself never clears it.
     */
    boolean collecting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        showMusicIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ting_layout);
        ButterKnife.bind(this);
        // Warns with a toast when the music stream volume is 0, because playback would otherwise
        // appear silent with no explanation.
        if (DeviceUtils.getMusicVolume() == 0) {
            ToastUtils.show(XbApplication.getInstance(), "当前为静音状态,请检查音量");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Navigation and collect taps go to small listener classes that receive this activity. The
        // top bar is then made fully transparent so the translucent status bar and background show
        // through.
        initQMUITopBarLayout(titleLayout, new NavigateClickListener(this), null, new CollectClickListener(this));
        titleLayout.setBackgroundAlpha(0);
        // Must run before initViews, which sets this button's visibility based on the series type.
        collectButton = (TextView) getCollectImageButton();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exitPlayer, so the stop-or-keep decision also applies to
        // the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPlayer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        try {
            // Shows the series name immediately and leaves titleLoaded false. A
            // NullPointerException, for example when no series is set yet, is only logged, so the
            // rest of onResume still runs.
            setTitle(TingRetriever.getInstance(this).getSeries().getName(), true, false);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        if (playlistPopup != null) {
            playlistPopup.refresh();
        }
        // Receivers are registered on every resume to pair with the unregister calls in onPause.
        registerReceivers();
        TingRetriever retriever = TingRetriever.getInstance(this);
        // If a valid current item already exists, the retrieved callback is invoked by hand so the
        // screen repaints without waiting for a broadcast.
        if (retriever.getCount() > 0 && retriever.getCurrentIndex() >= 0) {
            retrieverReceiver.getListener().onRetrieved();
            refreshPlayState();
        }
        if (retriever.state == MusicService.PlayerState.Playing) {
            // Message 0 is ProgressHandler.MSG_START_PROGRESS, which reads the duration and starts
            // the 200 ms polling loop.
            progressHandler.sendEmptyMessage(0);
        }
        refreshCycleMode();
        if (MusicService.instance != null) {
            applyTimer(MusicService.instance.getSleepTime());
        }
        if (rotateAnimator != null && retriever.state == MusicService.PlayerState.Playing) {
            rotateAnimator.start();
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        // Undoes the registrations made in onResume. While paused, the screen therefore receives
        // no retriever or player-state callbacks.
        retrieverReceiver.unregister(this);
        playerStateReceiver.unregister(this);
        // Resets the collect label from the current detail's flag. With no current detail, it
        // falls back to the uncollected text.
        ResourceDetailBean detail = TingRetriever.getInstance(this).getCurrentDetail();
        if (detail != null) {
            if (detail.isCollectFlag()) {
                collectButton.setText(getString(R.string.xb_collected));
            } else {
                collectButton.setText(getString(R.string.xb_uncollect));
            }
        } else {
            collectButton.setText(getString(R.string.xb_uncollect));
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The script popup is created lazily on the first script tap, so it may still be null
        // here.
        if (scriptPopup != null) {
            scriptPopup.release();
        }
        super.onDestroy();
    }

    /**
     * Maps cycle mode to a label: 1 gives the single-repeat text, 0 gives the cycle text, and any
     * other value, including 2, gives the no-cycle text.
     */
    final void refreshCycleMode() {
        TingRetriever retriever = TingRetriever.getInstance(this);
        int stringId = R.string.xb_play_not_cycle;
        if (retriever.getCycleMode() == 1) {
            stringId = R.string.xb_play_singles;
        } else if (retriever.getCycleMode() == 0) {
            stringId = R.string.xb_play_cycle;
        }
        // setText comes first because setSubLabel appends to the view's current text. Without the
        // reset, each refresh would stack another sub-label line.
        cycle.setText(stringId);
        setSubLabel(cycle, TingRetriever.getCycleModeText(retriever.getCycleMode()));
    }

    /**
     * Rotates the cycle mode 2 → 1 → 0 → 2 and shows a toast with the new mode's text. A value
     * outside 0–2 is left unchanged but still saved, and the button is labelled no-cycle.
     */
    private void toggleCycleMode() {
        int stringId = R.string.xb_play_not_cycle;
        TingRetriever retriever = TingRetriever.getInstance(this);
        if (retriever.getCycleMode() == 2) {
            retriever.setCycleMode(1);
            stringId = R.string.xb_play_singles;
            ToastUtils.show(this, TingRetriever.getCycleModeText(1));
        } else if (retriever.getCycleMode() == 1) {
            retriever.setCycleMode(0);
            stringId = R.string.xb_play_cycle;
            ToastUtils.show(this, TingRetriever.getCycleModeText(0));
        } else if (retriever.getCycleMode() == 0) {
            // For the 0 → 2 step, stringId keeps its no-cycle default, so no assignment is needed
            // here.
            retriever.setCycleMode(2);
            ToastUtils.show(this, TingRetriever.getCycleModeText(2));
        }
        // Persists the mode under "ting_cycle". initViews reads this key back into the retriever
        // on the next launch.
        PreferenceUtil.putInt(this, "ting_cycle", retriever.getCycleMode());
        cycle.setText(stringId);
        setSubLabel(cycle, TingRetriever.getCycleModeText(retriever.getCycleMode()));
    }

    /**
     * Steps the sleep timer using the view's tag as state: "0m" → 15 min (900000 ms), "15m" → 30
     * min (1800000 ms), "30m" → off (0). A null or unknown tag, as on first use, falls to the
     * 15-minute branch.
     */
    private void toggleTimer() {
        int time = 0;
        int stringId = R.string.xb_timing;
        if ("0m".equals(timer.getTag())) {
            time = 900000;
            stringId = R.string.xb_timing_fifteen;
            timer.setTag("15m");
            ToastUtils.show(this, "15分钟后停止播放");
        } else if ("15m".equals(timer.getTag())) {
            time = 1800000;
            stringId = R.string.xb_timing_thirty;
            timer.setTag("30m");
            ToastUtils.show(this, "30分钟后停止播放");
        } else if ("30m".equals(timer.getTag())) {
            time = 0;
            stringId = R.string.xb_timing;
            timer.setTag("0m");
            ToastUtils.show(this, "关闭自动停止播放");
        } else {
            time = 900000;
            stringId = R.string.xb_timing_fifteen;
            timer.setTag("15m");
            ToastUtils.show(this, "15分钟后停止播放");
        }
        timer.setText(stringId);
        // The chosen delay in milliseconds goes to the service as the "time" extra. The intent is
        // limited to this app's package.
        Intent intent = new Intent("com.dorvetra.migu.musicservice.action.ACTION_SHUTDOWN_DELAY");
        intent.putExtra("time", time);
        intent.setPackage(this.getPackageName());
        this.startService(intent);
        setSubLabel(timer, "定时器");
    }

    /**
     * Maps the service's sleep time back to a tag and label, so the next toggleTimer step
     * continues from the real state. For example, 1800000 sets "30m", and the next tap turns the
     * timer off. Any other value keeps the old tag and shows the plain timing label.
     */
    public void applyTimer(int time) {
        int stringId = R.string.xb_timing;
        if (time == 900000) {
            stringId = R.string.xb_timing_fifteen;
            timer.setTag("15m");
        } else if (time == 1800000) {
            stringId = R.string.xb_timing_thirty;
            timer.setTag("30m");
        } else if (time == 0) {
            timer.setTag("0m");
        }
        timer.setText(stringId);
        setSubLabel(timer, "定时器");
    }

    /**
     * 在文字下方追加一行较小字号的副标签
     */
    private void setSubLabel(TextView view, String subLabel) {
        // Builds "text\nsubLabel" and shrinks only the last line. For example, "AB" with "列表"
        // gives a 5-character string. The span starts at 5 − 2 − 1 = 2, covering the newline and
        // the sub-label.
        StringBuilder sb = new StringBuilder();
        sb.append(view.getText());
        sb.append("\n");
        sb.append(subLabel);
        SpannableString ss = new SpannableString(sb.toString());
        //设置字体大小，单位px
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) (getResources().getDimension(R.dimen.dp_12) + 0.5f), false);
        ss.setSpan(ass, ss.length() - subLabel.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(ss);
    }

    /**
     * The play button is selected whenever the retriever's state is anything other than Playing.
     * The timer label is also resynced from the service when a service instance exists.
     */
    final void refreshPlayState() {
        TingRetriever retriever = TingRetriever.getInstance(this);
        if (retriever.state == MusicService.PlayerState.Playing) {
            playctrl.setSelected(false);
        } else {
            playctrl.setSelected(true);
        }
        if (MusicService.instance != null) {
            applyTimer(MusicService.instance.getSleepTime());
        }
    }

    /**
     * The button's selected state flips before the service reports back, so the tap gets immediate
     * feedback. The PAUSE or PLAY choice uses the retriever's state at the moment of the tap.
     */
    private void togglePlayback() {
        Intent intent = null;
        if (TingRetriever.getInstance(this).state == MusicService.PlayerState.Playing) {
            playctrl.setSelected(true);
            intent = new Intent("com.dorvetra.migu.musicservice.action.PAUSE");
        } else {
            playctrl.setSelected(false);
            intent = new Intent("com.dorvetra.migu.musicservice.action.PLAY");
        }
        if (intent != null) {
            intent.setPackage(this.getPackageName());
            this.startService(intent);
        }
    }

    /**
     * The player-state receiver is created once and re-registered on each resume. The retriever
     * receiver is rebuilt with a fresh listener every time.
     */
    private void registerReceivers() {
        if (playerStateReceiver == null) {
            playerStateReceiver = new PlayerStateReceiver(new PlayerStateListener(this));
        }
        playerStateReceiver.register(this);

        retrieverReceiver = new TingRetrieverReceiver(new RetrieverListener(this));
        retrieverReceiver.register(this);
    }

    /**
     * The detail argument is not read. The image URL is the current series' cover, and
     * ContentImageLoadingListener receives the result.
     */
    private void loadCover(ResourceDetailBean detail) {
        contentImg.setScaleType(ImageView.ScaleType.FIT_XY);
        {
            ImageLoader.getInstance().loadImage(TingRetriever.getInstance(this).getSeries().getCover(), new ContentImageLoadingListener(this));
        }
    }

    /**
     * For example, onResume calls (name, true, false): the title is shown and titleLoaded becomes
     * false, so a later (x, false, …) call is ignored. A detail load calls (title, true, true),
     * which shows the title and re-opens the gate.
     */
    public void setTitle(String ting, boolean immediate, boolean load) {
        if (titleLoaded || immediate) {
            titleLoaded = load;
            tingFragmentPlayName.setText(ting);
        }
    }

    /**
     * When playing, the screen just closes and no stop is sent to the service. In any other state,
     * STOP is sent first and then the screen finishes.
     */
    final void exitPlayer() {
        if (TingRetriever.getInstance(this).state == MusicService.PlayerState.Playing) {
            finish();
        } else {
            Intent intent = new Intent("com.dorvetra.migu.musicservice.action.STOP");
            intent.setPackage(MiguTingPlayAct.this.getPackageName());
            MiguTingPlayAct.this.startService(intent);
            finish();
        }
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        playctrl.setImageResource(R.drawable.ting_playctrl_drawable);
        next.setImageResource(R.drawable.ting_next_drawable);
        prev.setImageResource(R.drawable.ting_pre_drawable);

        CommonUtils.setBold(tingFragmentPlayName);
        LogUtil.infoWithTag("dev"," border width = "+contentImg.getBorderWidth());

        // SeekBarChangeListener receives the activity. The seek bar's max is set in milliseconds
        // from the player or detail duration, so progress values are positions in ms.
        seekbar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // One full turn every 18 s at constant speed, repeated without end. It is only started
            // in onResume while playing.
            rotateAnimator = ObjectAnimator.ofFloat(contentImg, "rotation", 0f, 360f);
            rotateAnimator.setDuration(18000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        // Restores the cycle mode saved by toggleCycleMode into the retriever before any cycle
        // label is drawn.
        int cycle = PreferenceUtil.getInt4(this, "ting_cycle");
        TingRetriever.getInstance(this).setCycleMode(cycle);

        // These two buttons get their sub-labels once here. Unlike cycle and timer, their main
        // text is never reset afterwards.
        setSubLabel(list, "列表");
        setSubLabel(worldText, "文稿");
        // When ResourceType.isXiaoEtechAudio accepts the series type, the script button is shown
        // and collect is hidden; otherwise the reverse. Any exception, such as a missing series,
        // falls back to the collect layout.
        try {
            String type = TingRetriever.getInstance(this).getSeries().getType();
            if (ResourceType.isXiaoEtechAudio(type)) {
                worldText.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.INVISIBLE);
            } else {
                worldText.setVisibility(View.GONE);
                collectButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            worldText.setVisibility(View.GONE);
            collectButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for all bottom controls. Prev and next only build a REWIND or SKIP intent, which
     * is sent at the end; the other buttons act inline and leave intent null.
     */
    @OnClick({R.id.ting_fragment_play_bottom_img_playctrl,
            R.id.ting_fragment_play_bottom_img_prev,
            R.id.ting_fragment_play_bottom_img_next,
            R.id.ting_fragment_play_bottom_img_cycle,
            R.id.ting_fragment_play_bottom_img_timer,
            R.id.ting_fragment_play_bottom_img_list,
            R.id.ting_fragment_play_bottom_img_text})
    public void onClick(View view) {
        Intent intent = null;
        if (view.equals(playctrl)) {
            MobclickAgent.onEvent(this, "clickMusicPlayPlay");
            togglePlayback();
        } else if (view.equals(prev)) {
            MobclickAgent.onEvent(this, "clickMusicPlayBefore");
            intent = new Intent("com.dorvetra.migu.musicservice.action.REWIND");
        } else if (view.equals(next)) {
            MobclickAgent.onEvent(this, "clickMusicPlayNext");
            intent = new Intent("com.dorvetra.migu.musicservice.action.SKIP");
        } else if (view.equals(cycle)) {
            MobclickAgent.onEvent(this, "clickMusicPlayModle");
            toggleCycleMode();
        } else if (view.equals(timer)) {
            MobclickAgent.onEvent(this, "clickMusicPlayTimeset");
            toggleTimer();
        } else if (view.equals(list)) {
            // The playlist popup is built once and refreshed before every show, so it reflects the
            // current series and index. It is anchored to the bottom of the main layout.
            if (playlistPopup == null) {
                playlistPopup = new MusicListPopupWindow(this, new PlayControlListener(this));
            }
            playlistPopup.refresh();
            playlistPopup.showAtLocation((View) findViewById(R.id.ting_layout_main), Gravity.BOTTOM, 0, 0);
        } else if (view.equals(worldText)) {
            // 打开文稿
            if (scriptPopup == null) {
                scriptPopup = new TingWorldPopupWindow(this);
            }
            try {
                // Passes the series id and the current item's id. Any failure, for example a null
                // current detail, becomes a "script unavailable" toast instead of a crash.
                scriptPopup.show(TingRetriever.getInstance(this).seriesId, TingRetriever.getInstance(this).getCurrentDetail().getId());
                scriptPopup.showAtLocation((View) findViewById(R.id.ting_layout_main), Gravity.BOTTOM, 0, 0);
            } catch (Exception e) {
                ToastUtils.show(this, "文稿暂不可用");
            }
        }
        if (intent != null) {
            intent.setPackage(this.getPackageName());
            this.startService(intent);
        }
    }

    /**
     * Adds or removes the audio item id from the user's collection. The request runs on the io
     * scheduler, and CollectCallback receives the result on the main thread along with the id and
     * the previous state.
     */
    void toggleCollect(final boolean collected, String id) {
        if (collecting) return;
        collecting = true;
        String resType = "AUDIO";
        long startTime = System.currentTimeMillis();
        ResourceApi resourceApi = RxHttpUtils.getInstance().createApi(ResourceApi.class);
        (collected ? resourceApi.cancelCollect(id, resType, false) : resourceApi.collect(id, resType, false))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CollectCallback(this, id, collected));
    }

    /**
     * 播放指定系列
     */
    public static void playSeries(ResourceSeriesBean series, int id, Context context, boolean activity, boolean jumpPlayer) {
        // An empty series is rejected with a toast before any retriever or service state changes.
        if (series.getContent().size() == 0) {
            ToastUtils.show(context, "没有可播放音频");
            return;
        }
        TingRetriever retriever = TingRetriever.getInstance(context);
        boolean same = false;
        // A series counts as the same only if its id matches, the item counts match and every item
        // id matches by position. For example, held [a,b,c] against new [a,b,d] is not the same.
        // Equal counts keep the index loop inside both lists.
        if (retriever.seriesId != null && retriever.seriesId.equals(series.getId()) && retriever.getCount() == series.getContent().size()) {
            same = true;
            ArrayList<ResourceDetailBean> content = series.getContent();
            ArrayList<ResourceDetailBean> temp = retriever.getSeries().getContent();
            for (int index = 0; index < retriever.getCount(); index++) {
                if (!temp.get(index).getId().equals(content.get(index).getId())) {
                    same = false;
                }
            }
        }
        Intent intent = null;
        // A new series is stored and its item at id is selected. For the same series, a different
        // index selects that item, while the current index just sends PLAY, so playback resumes
        // instead of restarting.
        if (!same) {
            retriever.setSeries(series);
            intent = new Intent("com.dorvetra.migu.musicservice.action.ACTION_SELECTED");
            intent.putExtra("index", id);
        } else {
            if (id != retriever.getCurrentIndex()) {
                intent = new Intent("com.dorvetra.migu.musicservice.action.ACTION_SELECTED");
                intent.putExtra("index", id);
            } else {
                intent = new Intent("com.dorvetra.migu.musicservice.action.PLAY");
            }
        }
        intent.setPackage(context.getPackageName());
        context.startService(intent);
        if (jumpPlayer) {
            Intent playIntent = new Intent(context, MiguTingPlayAct.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
            // Android.
            if (!(context instanceof Activity)) {
                playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(playIntent);
        }
        // Lets a caller screen close itself after handing playback over. The call is ignored when
        // the context is not an Activity.
        if (activity) {
            boolean isActivity = context instanceof Activity;
            if (isActivity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * 打开资源详情
     */
    public static void openDetail(final String id, final String name, final Context context) {
        // Fetches one resource detail on the io scheduler and hands it to DetailCallback on the
        // main thread. DetailCallback is given only the context.
        RxHttpUtils.getInstance().createApi(ResourceApi.class).getDetailApi(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailCallback(context));
    }

    /**
     * 有系列id时加载整个系列，否则打开资源详情
     */
    public static void openSeriesOrDetail(final String id, final String name, final Context context, String seriesId) {
        // With a valid series id, the whole series list is loaded and SeriesLoadCallback gets the
        // item id. Otherwise the call falls back to loading just that item's detail.
        if (CommonUtil.isValidString(seriesId)) {
            RxHttpUtils.getInstance().createApi(ResourceApi.class).getSeriesList(seriesId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .unsubscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SeriesLoadCallback(id, context));
        } else {
            openDetail(id, name, context);
        }
    }

    /**
     * 播放单曲
     */
    public static void playSingleDetail(ResourceDetailBean detail, Context context) {
        // Wraps the item in a one-item "AUDIO" series with a fixed id and the name "单曲". Playing
        // the same single again at index 0 therefore passes the same-series check and sends PLAY;
        // a different single fails on its item id and is selected afresh.
        ResourceSeriesBean series = new ResourceSeriesBean("AUDIO", "f2bad3d750e04cfc9907284c5d381d38", "单曲");
        series.addItem(detail);
        playSeries(series, 0, context, false, true);
    }


    /**
     * 播放进度刷新，每隔200ms刷新一次
     */
    static class ProgressHandler extends Handler {
        /**
         * Message codes. MSG_START_PROGRESS is 0, matching the sendEmptyMessage(0) in onResume.
         */
        protected static final int MSG_START_PROGRESS = 0;
        protected static final int MSG_STOP_PROGRESS = 1;
        private static final int MSG_UPDATE_PROGRESS = 2;
        protected static final int MSG_RESET_PROGRESS = 3;
        /**
         * Keeps the update loop alive. MSG_STOP_PROGRESS and MSG_RESET_PROGRESS clear it and drop
         * any queued update, which ends the loop.
         */
        private boolean progressRunning = false;
        private WeakReference<MiguTingPlayAct> activityRef = null;

        public ProgressHandler(MiguTingPlayAct activity) {
            this.activityRef = new WeakReference<MiguTingPlayAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has been collected, the message is dropped. This also ends the
            // update loop, because no new message is queued.
            MiguTingPlayAct activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START_PROGRESS:
                    // The duration is read only while the player is actually playing. Otherwise
                    // the label and the seek bar's max are left as they were, but the loop still
                    // starts.
                    int max = 1;
                    try {
                        if (MusicService.instance != null) {
                            MediaPlayer player = MusicService.instance.getPlayer();
                            if (player != null && player.isPlaying()) {
                                max = player.getDuration();
                                activity.tingFragmentTime.setText(FormatUtils.formatDuration(0L, false, true, true) + " / " + FormatUtils.formatDuration(max, false, true, true));
                                activity.seekbar.setMax(max);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressRunning = true;
                    this.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                    break;
                case MSG_STOP_PROGRESS:
                    progressRunning = false;
                    this.removeMessages(MSG_UPDATE_PROGRESS);
                    break;
                case MSG_UPDATE_PROGRESS:
                    int current = -1;
                    try {
                        if (MusicService.instance != null) {
                            MediaPlayer player = MusicService.instance.getPlayer();
                            if (player != null && player.isPlaying()) {
                                current = player.getCurrentPosition();
                                // The total shown is the seek bar's max, which START or
                                // DetailLoadHandler set from the duration, so it is not re-read
                                // from the player on every tick.
                                activity.tingFragmentTime.setText(FormatUtils.formatDuration(current, false, true, true) + " / " + FormatUtils.formatDuration((int) activity.seekbar.getMax(), false, true, true));
                                activity.seekbar.setProgress(current);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Re-posts itself every 200 ms while running, even after a caught exception or
                    // while paused. Only STOP, RESET or a collected activity ends the cycle.
                    if (progressRunning) {
                        this.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
                    }
                    break;
                // Stops the loop like MSG_STOP_PROGRESS, then shows zero elapsed time against the
                // current max and moves the seek bar to 0.
                case MSG_RESET_PROGRESS:
                    progressRunning = false;
                    this.removeMessages(MSG_UPDATE_PROGRESS);
                    activity.tingFragmentTime.setText(FormatUtils.formatDuration(0L, false, true, true) + " / " + FormatUtils.formatDuration((int) activity.seekbar.getMax(), false, true, true));
                    activity.seekbar.setProgress(0.0f);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 当前音频详情加载后刷新界面
     */
    static class DetailLoadHandler extends Handler {
        protected static final int MSG_LOAD_DETAIL = 1;
        WeakReference<MiguTingPlayAct> activityRef = null;

        DetailLoadHandler(MiguTingPlayAct activity) {
            this.activityRef = new WeakReference<MiguTingPlayAct>(activity);
        }

        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MiguTingPlayAct activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == MSG_LOAD_DETAIL) {
                // With a current detail, it sets the seek bar's max to the detail's duration,
                // forces the title with immediate=true, load=true, updates the collect label and
                // loads the cover.
                ResourceDetailBean detail = TingRetriever.getInstance(activity).getCurrentDetail();
                if (detail != null) {
                    activity.tingFragmentTime.setText(FormatUtils.formatDuration(0L, false, true, true) + " / " + FormatUtils.formatDuration(detail.getDuration(), false, true, true));
                    activity.seekbar.setMax((int) detail.getDuration());
                    activity.setTitle(detail.getTitle(), true, true);
                    if (detail.isCollectFlag()) {
                        activity.collectButton.setText(activity.getString(R.string.xb_collected));
                    } else {
                        activity.collectButton.setText(activity.getString(R.string.xb_uncollect));
                    }
                    activity.loadCover(detail);
                }
                // The position is 0 unless the player is playing. If the detail was null, the
                // label uses the previous max, so it shows position over the old total.
                int current = 0;
                try {
                    if (MusicService.instance != null) {
                        MediaPlayer player = MusicService.instance.getPlayer();
                        if (player != null && player.isPlaying()) {
                            current = player.getCurrentPosition();
                        }
                    }
                } catch (Exception e) {
                }
                activity.tingFragmentTime.setText(FormatUtils.formatDuration(current, false, true, true) + " / " + FormatUtils.formatDuration((int) activity.seekbar.getMax(), false, true, true));
                activity.seekbar.setProgress(current);
            }
        }
    }

}
