/*
 * Holds the state of a separate player screen in LiveData fields and starts its network calls:
 * series recommendations, player address lookups, resource detail reloads and collect toggles.
 * Each request is built through RxHttpUtils, runs on an io thread, is observed on the main thread
 * and is handed to a callback that receives this view model so it can write results back. The
 * SingleLiveEvent fields carry status signals and the MutableLiveData fields keep the latest data
 * for observers.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlayerApi;
import com.dorvetra.migu.xbly.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DorvetraPlayerViewModel extends ViewModel {
    private static final String TAG = "DorvetraPlayerViewModel";

    public MutableLiveData<List<ResourceDetailBean>> bookListData = new MutableLiveData<>();
    public MutableLiveData<ResourceDetailBean> detailData = new MutableLiveData<>();
    public MutableLiveData<ResourceDetailBean> updatedDetail = new MutableLiveData<>();
    public SingleLiveEvent<NetStatus> createStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<NetStatus> successStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<NetStatus> requestStatus = new SingleLiveEvent<>();

    public String playerUrl;

    /**
     * Always asks for BOOK resources; seriesId is sent only when resId is non-null, so a null
     * resId asks by orid alone.
     */
    public void requestSeriesList(String orid, String resId) {
        Map<String, String> map = new HashMap<>();
        map.put("orid", orid);
        map.put("resType", "BOOK");
        if (resId != null) {
            map.put("seriesId", resId);
        }
        RxHttpUtils.getInstance()
                .createApi(PlayerApi.class)
                .getRecommendList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceListCallback(this));
    }

    /**
     * Sets requestStatus to LOADING, then requests the player address for this book.
     * DorvetraPlayerUrlCallback handles the reply.
     */
    public void requestDetail(String detailId) {
        // setValue must run on the main thread, so requestDetail must be called from it; the
        // status changes before the request starts.
        requestStatus.setValue(NetStatus.LOADING);
        LogUtil.debugWithTag(TAG, "------request-----"+detailId);
        RxHttpUtils.getInstance()
                .createApi(PlayerApi.class)
                .getPlayerUrl(detailId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DorvetraPlayerUrlCallback(this));
    }

    /**
     * Same address request as requestDetail, but no loading status is set and a different callback
     * receives the reply.
     */
    public void updatePlayerUrl(String detailId) {
        LogUtil.debugWithTag(TAG, "------updatePlayerUrl-----"+detailId);
        RxHttpUtils.getInstance()
                .createApi(PlayerApi.class)
                .getPlayerUrl(detailId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayerUrlCacheCallback(this));
    }

    /**
     * Lets the screen raise the success signal itself, without any request.
     */
    public void markSuccess() {
        successStatus.setValue(NetStatus.SUCCESS);
    }

    /**
     * createStatus goes to LOADING before the detail for id is fetched; ResourceDetailCallback
     * gets the reply with this view model.
     */
    public void updateResource(String id) {
        createStatus.setValue(NetStatus.LOADING);
        RxHttpUtils.getInstance().createApi(PlayerApi.class)
                .getResourceDetail(id).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceDetailCallback(this));
    }

    /**
     * isCollected decides between cancel and collect. DorvetraPlayerCollectCallback signals success only for a
     * collect.
     */
    public void toggleCollect(boolean isCollected, String Id) {
        // The ternary picks which observable is subscribed. Both use the BOOK type and false, and
        // isCollected travels with the callback so it knows which action ran.
        ResourceApi resourceApi = RxHttpUtils.getInstance().createApi(ResourceApi.class);
        (isCollected ? resourceApi.cancelCollect(Id, "BOOK", false) : resourceApi.collect(Id, "BOOK", false))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DorvetraPlayerCollectCallback(this, isCollected));
    }
}
