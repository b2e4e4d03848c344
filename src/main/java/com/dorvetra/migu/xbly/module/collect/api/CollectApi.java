/*
 * Retrofit service declaration returning RxJava Observables: one GET that lists collected
 * resources and one POST that cancels collections. Both take their parameters as a query map.
 */
package com.dorvetra.migu.xbly.module.collect.api;

import com.dorvetra.migu.xbly.module.collect.bean.CollectResultBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

/**
 * 收藏接口
 */
public interface CollectApi {
    @GET("mgxbapp/appNewResource/collect/list")
    Observable<ResponseListBean<CollectResultBean>> getCollectList(@QueryMap Map<String, String> map);

    @POST("mgxbapp/appNewResource/cancel/collect/list")
    Observable<ResultBean> cancelCollect(@QueryMap Map<String, String> map);
}
