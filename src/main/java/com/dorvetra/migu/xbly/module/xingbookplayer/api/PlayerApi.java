/*
 * Declares the Retrofit endpoints the player uses: player URL lookup, point exchange and token,
 * resource detail, feedback submission and problem list, recommendations and the series play list.
 * Each method returns an rx Observable, so no request is sent until a caller subscribes, as
 * DorvetraPlayerService does.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.ExchangeBookBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.PlayerUrlBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

public interface PlayerApi {

    /**
     * DorvetraPlayerService calls this with an empty orid on its first start.
     */
    @GET("mgxbapp/appNewResource/getPlayerUrl")
    Observable<PlayerUrlBean> getPlayerUrl(@Query("orid") String orid);

    @GET("mgxbapp/point/exchangeBook")
    Observable<ExchangeBookBean> exchangeBook(@Query("orid") String orid, @Query("resType") String resType);

    /**
     * Looks up a single resource; submitFeedback below is a POST but still sends its three values
     * as query parameters, not as a body.
     */
    @GET("mgxbapp/appNewResource/detail")
    Observable<ResponseBean<ResourceDetailBean>> getResourceDetail(@Query("resId") String resId);
    /*提交问题反馈*/
    @POST("mgxbapp/appNewResource/book/feedback")
    Observable<ResultBean> submitFeedback(@Query("resId") String resId, @Query("type") String feedbackType, @Query("feedback") String feedback);
    /*查询问题反馈列表*/
    @GET("mgxbapp/appNewResource/book/problems")
    Observable<ResponseListBean<String>> getProblems();
    /* 推荐资源*/
    @GET("mgxbapp/appNewResource/recommend/list")
    Observable<ResponseListBean<ResourceDetailBean>> getRecommendList(@QueryMap Map<String, String> options);

    /*系列资源播放列表*/
    @GET("mgxbapp/appNewResource/bookPlayer/list")
    Observable<ResponseBean<ResourceSeriesBean>> getSeriesPlayerList(@Query("seriesId") String seriesId, @Query("resId") String resId);
    /**
     * Keyed by resId on a GET, whereas exchangeBook is keyed by orid, yet both return
     * ExchangeBookBean.
     */
    @GET("mgxbapp/point/getToken")
    Observable<ExchangeBookBean> getToken(@Query("resId") String resId);
}
