/*
 * Retrofit GET calls, as Rx Observables, for the home popup tasks, a popup event report and the
 * VIP claim.
 */
package com.dorvetra.migu.xbly.home.api;

import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PopupApi {
    @GET("mgxbapp/popup/task")
    Observable<ResponseListBean<PopupDialogBean>> popupTasks();

    /**
     * The answer carries no result, only resultCode and resultMsg.
     */
    @GET("mgxbapp/popup/event")
    Observable<ResultBean> popupEvent(@Query("id") String id, @Query("type") String type);

    @GET("mgxbapp/popup/addVip")
    Observable<ResultBean> addVip();
}
