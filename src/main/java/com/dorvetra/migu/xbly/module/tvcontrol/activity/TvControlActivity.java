package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.content.Context;
import android.os.Bundle;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DorvetraBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlayerApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The phone as remote for a book cast to a TV box from DorvetraControlActivity: the book is sent
 * to the box, then pages, replay, voice and autoplay are sent as commands; at the book's end the
 * buttons move between the books of the series. The box's reports arrive through RxBus
 * (TvEventSubscriber).
 */
public class TvControlActivity extends TvRemoteActivity {

    boolean isExiting = false;
    boolean loginHandled;
    int bookIndex = 0;

    String sorid;
    DeviceBean device;
    ResourceSeriesBean seriesBean;
    /** The books of the series, in order. */
    ResponseBean<List<ResourceDetailBean>> seriesResources;
    ResponseListBean<ResourceDetailBean> resourceListBean;
    /** The book on the TV. */
    ResourceDetailBean currentResource;
    /** The book a pay dialog is about. */
    ResourceDetailBean resourceDetail;
    DorvetraBean currentBook;
    DorvetraBean nextBook;
    /** The book whose detail is being refreshed. */
    DorvetraBean dorvetraBean;
    String dorveTraPlayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tvcontrol_layout);
        Bundle extras = getIntent().getExtras();
        sorid = extras.getString("sorid");
        device = extras.getParcelable("devices");
        currentResource = getIntent().getParcelableExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA");
        currentBook = new DorvetraBean();
        currentBook.setOrid(extras.getString("orid"));
        currentBook.setResid(extras.getString("resid"));
        currentBook.setToken(extras.getString("token"));
        dorvetraBean = currentBook;
        dorveTraPlayId = currentBook.getOrid();
        loginHandled = UserManager.getInstance().isLoggedIn();

        bindRemoteViews(currentResource == null ? "" : currentResource.getTitle(), device);
        findViewById(R.id.tvcontrol_exit).setOnClickListener(new PlayerClickListener(this));
        tvPre.setOnClickListener(new PageToggleClickListener(this));
        tvNext.setOnClickListener(new NextBookClickListener(this));
        findViewById(R.id.tvcontrol_replay).setOnClickListener(new ReplayClickListener(this));
        findViewById(R.id.tvcontrol_back_playing).setOnClickListener(new PlayingStateClickListener(this));
        voiceButton.setOnCheckedChangeListener(new VoiceCheckedListener(this));
        playButton.setOnCheckedChangeListener(new AutoplayCheckedListener(this));

        rxSubscription = RxBus.getInstance().toObservable(RxEven.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TvEventSubscriber(this));
        UserManager.getInstance().getUserData().observe(this, new LoginStateObserver(this));

        TvTcpClient client = TvTcpClient.getInstance();
        client.connect(device);
        client.sendPlay(currentBook);
        requestSeries(currentBook.getResid(), new SeriesCurrentBookCallback(this, true));
    }

    @Override
    public void onBackPressed() {
        handlePlayClick();
    }

    /** Sends a remote command (code "1".."11", type 3) to the box. */
    static void sendControlCommand(TvControlActivity activity, String code, int type) {
        TvTcpClient.getInstance().sendCommand(code, type);
    }

    /** The exit button: asks before leaving the TV. */
    void handlePlayClick() {
        new DialogHelper().showTwoButtonDialog(this, "提示", "确定退出投屏吗？", "退出", "取消",
                new ExitDialogListener(this), 1, 1.0f);
    }

    /** The box asks for payment for the book on it. */
    void onOttPay() {
        resourceDetail = currentResource;
        if (resourceDetail == null) {
            return;
        }
        showPayDialog(resourceDetail, seriesBean, new VipDialogListener(this), new BuyDialogListener(this));
    }

    /** After a login or purchase: the link is made again if it dropped. */
    void refreshConnection() {
        TvTcpClient.getInstance().connect(device);
    }

    /** After a login or purchase: the book's token and the series are loaded again. */
    void refreshControlData() {
        loginHandled = UserManager.getInstance().isLoggedIn();
        dorvetraBean = currentBook;
        loadResourceDetail(currentBook.getResid());
        requestSeries(currentBook.getResid(), new SeriesCurrentBookCallback(this, true));
    }

    /** Reloads the series after a share; onSeriesLoaded then unlocks the book with points. */
    static void loadSeries(TvControlActivity activity, Context context, String resid) {
        activity.showProgressDialog("");
        activity.requestSeries(resid, new SeriesLoadCallback(activity, true));
    }

    void requestSeries(String resid, rx.Subscriber subscriber) {
        RxHttpUtils.getInstance().createApi(PlayerApi.class)
                .getSeriesPlayerList(sorid == null ? "" : sorid, resid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    void loadResourceDetail(String resid) {
        RxHttpUtils.getInstance().createApi(ResourceApi.class)
                .getDetailApi(resid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceDetailCallback(this));
    }

    /** The series arrived: the books are listed and bookIndex points at the book on the TV. */
    void handleSeriesLoaded() {
        if (seriesBean == null || seriesBean.getContent() == null) {
            return;
        }
        seriesResources = new ResponseBean<>();
        seriesResources.setResult(seriesBean.getContent());
        for (int i = 0; i < seriesBean.getContent().size(); i++) {
            if (seriesBean.getContent().get(i).getId().equals(currentBook.getResid())) {
                bookIndex = i;
                currentResource = seriesBean.getContent().get(i);
            }
        }
    }

    /** The series arrived after a share: the book on the TV is exchanged for points. */
    void onSeriesLoaded() {
        handleSeriesLoaded();
        RxHttpUtils.getInstance().createApi(PlayerApi.class)
                .exchangeBook(currentBook.getResid(), currentResource == null ? "BOOK" : currentResource.getResType())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExchangeCallback(this, this));
    }

    String getShareUrl() {
        return shareUrl(resourceDetail.getId());
    }
}
