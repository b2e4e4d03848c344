package com.dorvetra.migu.xbly.module.migu.api;

import com.dorvetra.migu.xbly.module.migu.bean.SunPayInfoBean;
import com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The backend's side of Migu carrier billing.
 */
public interface MiguApi {

    /** Whether the user's line may pay through Migu. */
    @GET("mgxbapp/migu/policy/check")
    Observable<ResponseBean<Boolean>> checkPolicy();

    /** Pay info of the monthly package (type 0). */
    @GET("mgxbapp/migu/pay/info")
    Observable<ResponseBean<SunPayInfoBean>> getSunPayInfo(@Query("type") int type);

    /** Creates the order of a single purchase. */
    @GET("mgxbapp/migu/order/create")
    Observable<ResponseBean<SunPayInfoBean>> createOrder(@QueryMap HashMap<String, String> params);

    /** The user's monthly order, for unsubscribing. */
    @GET("mgxbapp/migu/vip/order")
    Observable<ResponseBean<UnSubscribeBean>> getVipOrder();

    /** Unsubscribes the monthly order on the backend. */
    @GET("mgxbapp/migu/vip/unsubscribe")
    Observable<ResponseBean<Boolean>> getUnsubscribeInfo();
}
