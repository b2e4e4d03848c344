package com.dorvetra.migu.xbly.module.setttings.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SettingsApi {

    /**
     * true when the user has already exchanged an invite code, so the invite code row stays
     * hidden.
     */
    @GET("mgxbapp/settings/config")
    Observable<ResponseBean<Boolean>> getSettingsConfig();

    /**
     * Sends the invite code typed in the settings dialog.
     */
    @POST("mgxbapp/settings/feedback")
    Observable<ResponseBean<Boolean>> submitFeedback(@Query("content") String content);
}
