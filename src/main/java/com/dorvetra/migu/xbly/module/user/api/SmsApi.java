/*
 * Retrofit declaration of one GET call that sends an SMS of the given smsType to phoneNum, emitted
 * as an RxJava Observable.
 */
package com.dorvetra.migu.xbly.module.user.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SmsApi {
    @GET("mgxbapp/sms/send")
    Observable<ResponseBean<String>> sendSms(@Query("smsType") String smsType, @Query("phoneNum") String phone);
}
