/*
 * Fetches upgrade package info and parses it into the same CheckInBean shape as the check-in
 * response.
 */
package com.dorvetra.migu.xbly.home.api;

import com.dorvetra.migu.xbly.home.bean.CheckInBean;

import retrofit2.http.GET;

import rx.Observable;

public interface UpgradeApi {

    @GET("mgxbapp/upgrade/apk/info")
    Observable<CheckInBean> apkInfo();
}
