/*
 * Retrofit endpoint that fetches the user's favourite books as an Rx Observable list response.
 */
package com.dorvetra.migu.xbly.module.history;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;

import retrofit2.http.GET;

import rx.Observable;

public interface HistoryApi {
    @GET("mgxbapp/appNewResource/favourite/book")
    Observable<ResponseListBean<FavouriteBean>> getFavourite();
}
