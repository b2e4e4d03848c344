/*
 * Retrofit endpoints for point types, daily check-in, and a host lookup at a caller-supplied
 * address, each returned as an RxJava Observable.
 */
package com.dorvetra.migu.xbly.home.api;

import com.dorvetra.migu.xbly.home.bean.CheckInBean;
import com.dorvetra.migu.xbly.home.bean.HostBean;
import com.dorvetra.migu.xbly.home.bean.PointTypeBean;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

import java.util.Map;

public interface PointApi {


    @GET("mgxbapp/point/type")
    Observable<PointTypeBean> pointType();

    @GET
    Observable<HostBean> host(@Url String url);

    /**
     * Each map entry becomes one query parameter on the check-in request.
     */
    @GET("mgxbapp/launch/checkin")
    Observable<CheckInBean> checkIn(@QueryMap Map<String,String> params);
}
