/*
 * Retrofit interface that POSTs a request body to a full URL given per call and emits the parsed
 * ResultBean as an Rx Observable.
 */
package com.dorvetra.migu.xbly.module.useraction;

import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface AliLogApi {
    @POST
    Observable<ResultBean> postLogs(@Url String url, @Body RequestBody body);
}
