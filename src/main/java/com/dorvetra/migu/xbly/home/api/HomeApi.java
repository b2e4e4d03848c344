/*
 * Declares the Retrofit endpoints the home screen reads, each an RxJava Observable that sends its
 * GET when subscribed. Fixed paths resolve against the client's base URL. resourceList and
 * fetchUrl take the full target through @Url instead.
 */
package com.dorvetra.migu.xbly.home.api;

import com.dorvetra.migu.xbly.home.bean.NativePageBean;
import com.dorvetra.migu.xbly.home.bean.YesterdayFavoriteBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface HomeApi {

    @GET("mgxbapp/appNewResource/yesterday/favorite/book")
    Observable<ResponseBean<YesterdayFavoriteBean>> yesterdayFavorite();

    @GET("mgxbapp/home/bottom")
    Observable<ResponseBean<String>> bottomList(@Query("type") String type);

    /**
     * Paging values are sent as strings in the page_num and rows query parameters.
     */
    @GET("mgxbapp/home")
    Observable<TJBean> homeList(@Query("page_num") String pageNum,@Query("rows") String rows);

    @GET
    Observable<ResponseListBean<ResourceDetailBean>> resourceList(@Url String url, @Query("page") String page, @Query("rows") String rows);

    @GET("mgxbapp/home/native")
    Observable<NativePageBean> nativePage(@Query("id") String id);

    @GET
    Observable<ResponseBean<String>> fetchUrl(@Url String url);
}
