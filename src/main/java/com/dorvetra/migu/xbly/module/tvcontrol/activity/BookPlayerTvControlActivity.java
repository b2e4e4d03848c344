package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DorvetraBean;
import com.dorvetra.migu.xbly.module.tvcontrol.viewmodle.TvControlViewModle;
import com.dorvetra.migu.xbly.module.user.ViewModelFactory;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlayerApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The phone as remote for a book cast to a TV box from the book player. The book and its series
 * live in TvControlViewModle; the box's reports arrive through RxBus (RxEventHandler).
 */
public class BookPlayerTvControlActivity extends TvRemoteActivity {

    boolean exited = false;

    TvControlViewModle viewModel;
    String sorid;
    DeviceBean device;
    /** The book the box was started with. */
    ResourceDetailBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tvcontrol_book_layout);
        sorid = getIntent().getStringExtra("sorid");
        device = getIntent().getParcelableExtra("devices");
        detail = getIntent().getParcelableExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA");

        bindRemoteViews(detail.getTitle(), device);
        findViewById(R.id.tvcontrol_exit).setOnClickListener(new StopClickListener(this));
        tvPre.setOnClickListener(new PrevClickListener(this));
        tvNext.setOnClickListener(new NextClickListener(this));
        findViewById(R.id.tvcontrol_replay).setOnClickListener(new ThrottledClickListener(this));
        findViewById(R.id.tvcontrol_back_playing).setOnClickListener(new PlayEndReplayListener(this));
        voiceButton.setOnCheckedChangeListener(new VoiceSwitchListener(this));
        playButton.setOnCheckedChangeListener(new AutoplaySwitchListener(this));

        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(TvControlViewModle.class);
        DorvetraBean book = new DorvetraBean(detail);
        viewModel.dorvetraData.setValue(book);
        viewModel.loadSeries(detail.getId(), sorid);

        rxSubscription = RxBus.getInstance().toObservable(RxEven.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxEventHandler(this, sorid));

        TvTcpClient client = TvTcpClient.getInstance();
        client.connect(device);
        client.sendPlay(book);
    }

    @Override
    public void onBackPressed() {
        stopPlaying();
    }

    /** Sends a remote command (code "1".."11", type 3) to the box. */
    static void recordEvent(BookPlayerTvControlActivity activity, String code, int type) {
        TvTcpClient.getInstance().sendCommand(code, type);
    }

    /** The stop button: asks before leaving the TV. */
    void stopPlaying() {
        new DialogHelper().showTwoButtonDialog(this, "提示", "确定退出投屏吗？", "退出", "取消",
                new ExitDialogCallback(this), 1, 1.0f);
    }

    /** The book on the TV: the one chosen in the series, else the one the box started with. */
    ResourceDetailBean currentDetail() {
        ResourceDetailBean current = viewModel.getCurrentDetail();
        return current == null ? detail : current;
    }

    /** The box asks for payment for the book on it. */
    void handleOttPay() {
        ResourceDetailBean current = currentDetail();
        ResourceSeriesBean series = viewModel.resourceSeriesData.getValue();
        showPayDialog(current, series, new ResourceDialogListener(this, current), new SeriesDialogListener(this, series));
    }

    /** After a share: the book is unlocked with points; the token comes back as 540022. */
    void reloadResourceInfo(BookPlayerTvControlActivity activity, String resid) {
        RxHttpUtils.getInstance().createApi(PlayerApi.class)
                .exchangeBook(resid, activity.currentDetail().getResType())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookPlayerExchangeCallback(activity, activity));
    }

    String getShareFlag() {
        return shareUrl(currentDetail().getId());
    }
}
