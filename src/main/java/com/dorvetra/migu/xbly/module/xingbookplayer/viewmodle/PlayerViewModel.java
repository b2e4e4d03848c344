/*
 * Drives the main book player. It loads a series from the server through loadDetail or from
 * downloaded books through loadSeries, tracks the current book by index and in currentDetail, and
 * turns it into a player page address published through playerUrlData. The base address is kept in
 * preferences: playCurrent fetches it first when none is stored, or uses the stored one and
 * refreshes it in the background until urlUpdated is set. Play time, collect toggles and feedback
 * go out through callback classes that write results back into these fields on the main thread.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Strings;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.InitServices;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlanRecordApi;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlayerApi;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class PlayerViewModel extends ViewModel {

    private static final String TAG = "XBLOG_PlayerViewModel";
    /**
     * Position of currentDetail in seriesData's content; playAt and the series callbacks keep it
     * in step, and playNext steps from it.
     */
    public int currentIndex = 0;
    public MutableLiveData<ResourceSeriesBean> seriesData = new MutableLiveData<>();
    public MutableLiveData<ResourceDetailBean> currentDetail = new MutableLiveData<>();
    public MutableLiveData<List<String>> bookTitles = new MutableLiveData<>();
    public SingleLiveEvent<String> playerUrlData = new SingleLiveEvent<>();
    public SingleLiveEvent<NetStatus> collectStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<NetStatus> loadStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<NetStatus> playStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<NetStatus> refreshStatus = new SingleLiveEvent<>();

    /**
     * Set by PlayerUrlCallback once an address arrives; while false, each playCurrent starts
     * another background refresh.
     */
    boolean urlUpdated;
    /**
     * Reset by loadDetail; when true, postPlayerUrl points both addresses at the local port and
     * refreshCurrent does nothing.
     */
    public boolean useLocalServer = false;


    @SuppressLint("StaticFieldLeak")
    Application application;

    public PlayerViewModel(Application app) {
        // The application is needed for toasts and preferences, so null is refused here.
        if (app == null) {
            throw new NullPointerException("Null application is not allowed here");
        }
        application = app;
    }

    public void playAt(int index) {
        // A missing series or an index out of range is swallowed and nothing plays; currentIndex
        // changes only after the lookup succeeds.
        try {
            currentDetail.setValue(seriesData.getValue().getContent().get(index));
            currentIndex = index;
            playCurrent();
        } catch (Exception ignore) {
        }
    }

    public void markPlaySuccess() {
        playStatus.setValue(NetStatus.SUCCESS);
    }

    /**
     * With no stored address, playback waits for the fetch (autoPlay true); otherwise it posts now
     * and refreshes the stored address without replaying.
     */
    final void playCurrent() {
        String playUrl = PreferenceUtil.getString4(application, "playerUrl");
        if (Strings.isNullOrEmpty(playUrl)) {
            requestPlayerUrl(true);
        } else {
            ResourceDetailBean detailBean = currentDetail.getValue();
            if (detailBean == null) {
                return;
            }
            postPlayerUrl(playUrl, detailBean.getDorveTraPlayId(), detailBean.getId(), detailBean.getPermit(), detailBean.getBookVersion());
            if (!urlUpdated) {
                requestPlayerUrl(false);
            }
        }
    }

    // Builds the player page address with the book and user parameters
    final void postPlayerUrl(String url, String dorveTraPlayId, String detailId, boolean permit, int bookVersion) {
        // An empty base address publishes nothing.
        if (TextUtils.isEmpty(url)) return;
        String uid = "";
        String vpn = "";
        // uid and vpn stay empty when no user data is present or reading it throws, so the query
        // still builds.
        if (UserManager.getInstance().getUserData() != null && UserManager.getInstance().getUserData().getValue() != null) {
            try {
                uid = UserManager.getInstance().getUserData().getValue().getSuberId();
                vpn = UserManager.getInstance().getUserData().getValue().getDorvetraVpn();
            } catch (Exception ignore) {

            }
        }
        if (useLocalServer) {
            vpn = "http://127.0.0.1:" + InitServices.port + "/";
        }
        String enUrl = "";
        try {
            enUrl = URLEncoder.encode(vpn, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (useLocalServer) {
            url = "http://127.0.0.1:" + InitServices.port + "/180629141758" + File.separator + "index.html";
        }
        // permit prints as true or false; permit true and version 2 append "&permit=true&v=2".
        playerUrlData.setValue(url + "?namespace=tv&listener=eventListener&orid=" + dorveTraPlayId + "&resid=" + detailId + "&uid=" + uid + "&m=app" + "&permit=" + String.valueOf(permit) + "&v=" + String.valueOf(bookVersion) + "&res=" + enUrl);
    }

    private void requestPlayerUrl(final boolean playerOnSucess) {
        // Asked for with an empty id; the flag becomes PlayerUrlCallback's autoPlay.
        RxHttpUtils.getInstance().createApi(PlayerApi.class).getPlayerUrl("").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayerUrlCallback(this, playerOnSucess));
    }

    public void loadDetail(@Nullable String detailId, @Nullable String seriesId) {
        useLocalServer = false;
        loadStatus.setValue(NetStatus.LOADING);
        // At least one id is needed; with both empty the status goes from LOADING straight to
        // ERROR.
        if (TextUtils.isEmpty(seriesId) && TextUtils.isEmpty(detailId)) {
            loadStatus.setValue(NetStatus.ERROR);
        } else {
            requestSeries(detailId, seriesId);
        }
    }

    public void loadSeries(@Nullable String detailId) {
        loadStatus.setValue(NetStatus.LOADING);
        // The database read runs on an io thread and the callback on the main thread, where it can
        // call setValue.
        Observable.create(new LocalBooksOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocalBooksCallback(this, detailId));
    }

    private void requestSeries(String detailId, String seriesId) {
        // Empty or null ids are sent as "", never as null.
        if (TextUtils.isEmpty(seriesId)) {
            seriesId = "";
        }
        if (TextUtils.isEmpty(detailId)) {
            detailId = "";
        }
        RxHttpUtils.getInstance().createApi(PlayerApi.class).getSeriesPlayerList(seriesId, detailId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SeriesCallback(this, detailId));
    }

    public void refreshCurrent() {
        if (useLocalServer) {
            return;
        }
        ResourceDetailBean currentDetailBean = currentDetail.getValue();
        ResourceSeriesBean seriesBean = seriesData.getValue();
        // A missing current book or series sends "" for that id.
        refreshSeries(currentDetailBean == null ? "" : currentDetailBean.getId(), seriesBean == null ? "" : seriesBean.getId());
    }

    private void refreshSeries(String detailId, String seriesId) {
        refreshStatus.setValue(NetStatus.LOADING);
        RxHttpUtils.getInstance().createApi(PlayerApi.class).getSeriesPlayerList(seriesId, detailId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshCallback(this));
    }


    public void reportPlayTime(long totalTime, boolean playEnd, String playTimeId) {
        LogUtil.infoWithTag("cjp", "totalTime = " + totalTime + "     ,readEnd = " + playEnd);
        // A zero duration or a null id sends nothing.
        if (totalTime == 0 || playTimeId == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("orid", playTimeId);
        map.put("isOk", String.valueOf(playEnd ? 1 : 0));
        // Divided by 1000 with truncation: 65500 is sent as "65"; isOk is "1" only when playEnd.
        map.put("readTime", String.valueOf(totalTime / 1000));
        RxHttpUtils.getInstance().createApi(PlanRecordApi.class).recordPlan(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayCountCallback(this));
    }

    public String getInteractionUrl() {
        if (currentDetail.getValue() == null) return null;
        return AppConfig.H5_HOST + "app/story-house/interaction-detail.html?isApp=1&id=" + currentDetail.getValue().getId();
    }

    public void toggleCollect() {
        final ResourceDetailBean resourceDetailBean = currentDetail.getValue();
        if (resourceDetailBean == null) {
            ToastUtils.show(application, "当前资源异常,无法进行该操作");
            return;
        }
        // This flag chooses cancel or collect, and CollectCallback sets the opposite value on
        // success.
        final boolean collected = resourceDetailBean.isCollectFlag();
        String detailId = resourceDetailBean.getId();
        ResourceApi resourceApi = RxHttpUtils.getInstance().createApi(ResourceApi.class);
        (collected ? resourceApi.cancelCollect(detailId, "BOOK", false) : resourceApi.collect(detailId, "BOOK", false))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CollectCallback(this, collected));
    }

    public void loadPlayerConfig() {
        RxHttpUtils.getInstance().createApi(PlayerApi.class).getProblems().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListCallback(this));
    }

    public void submitFeedback(String reasonId, String advice) {
        // FeedbackCallback later posts SUCCESS or ERROR over this LOADING.
        collectStatus.postValue(NetStatus.LOADING);
        String resId = currentDetail.getValue() != null ? currentDetail.getValue().getId() : "";
        RxHttpUtils.getInstance().createApi(PlayerApi.class).submitFeedback(resId, reasonId, advice)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackCallback(this));
    }

    public void playNext() {
        try {
            int size = seriesData.getValue().getContent().size();
            // Wraps around at the end: with 3 books, index 2 goes back to 0. Failures from a
            // missing series reach the toast, while playAt swallows its own.
            if (currentIndex == size - 1) {
                playAt(0);
            } else {
                playAt(currentIndex + 1);
            }
        } catch (Exception ignore) {
            ToastUtils.show(application, "自动播放下一本失败,手动试试吧");
        }
    }
}
