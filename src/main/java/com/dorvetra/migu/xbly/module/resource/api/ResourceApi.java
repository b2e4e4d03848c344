/*
 * Declares the Retrofit endpoints for resource data as relative GET paths, each returning an
 * RxJava Observable that sends the request when it is subscribed to. Detail and series lookups
 * each take a single query value, while the list query passes any filter map straight through.
 * collect and cancelCollect take the same three parameters, so a toggle can call either one with
 * the same values.
 */
package com.dorvetra.migu.xbly.module.resource.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceListBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

public interface ResourceApi {

    @GET("mgxbapp/appNewResource/list")
    Observable<ResponseBean<ResourceListBean>> getListApi(@QueryMap Map<String, String> params);

    @GET("mgxbapp/appNewResource/detail")
    Observable<ResponseBean<ResourceDetailBean>> getDetailApi(@Query("resId") String resId);

    @GET("mgxbapp/appNewResource/detailByOrid")
    Observable<ResponseBean<ResourceDetailBean>> getDetailByOridApi(@Query("orid") String orid);

    @GET("mgxbapp/appNewResource/serial/list")
    Observable<ResponseBean<ResourceSeriesBean>> getSeriesList(@Query("seriesId") String seriesId);

    @GET("mgxbapp/appNewResource/currentRes/serial/list")
    Observable<ResponseBean<ResourceSeriesBean>> getSeriesListByCurrentRes(@Query("resId")String resId);

    @GET("mgxbapp/xiaoeTech/getColumnResourcelist")
    Observable<ResponseBean<ResourceSeriesBean>> getXiaoETechAudio(@Query("productId") String productId);

    @GET("mgxbapp/appNewResource/collect")
    Observable<ResultBean> collect(@Query("resId") String resId, @Query("resType") String resType, @Query("seriesFlag") boolean seriesFlag);

    @GET("mgxbapp/appNewResource/cancel/collect")
    Observable<ResultBean> cancelCollect(@Query("resId") String resId, @Query("resType") String resType, @Query("seriesFlag") boolean seriesFlag);

}
