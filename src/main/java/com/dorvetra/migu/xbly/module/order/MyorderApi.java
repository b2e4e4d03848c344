/*
 * Declares the Retrofit GET that fetches the purchased resource list as one MyorderBean, with no
 * parameters.
 */
package com.dorvetra.migu.xbly.module.order;

import com.dorvetra.migu.xbly.module.order.bean.MyorderBean;

import retrofit2.http.GET;

import rx.Observable;

public interface MyorderApi {
    @GET("mgxbapp/appNewResource/purchased/list")
    Observable<MyorderBean> getPurchasedList();
}
