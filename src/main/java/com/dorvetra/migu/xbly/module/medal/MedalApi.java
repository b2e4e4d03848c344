package com.dorvetra.migu.xbly.module.medal;

import com.dorvetra.migu.xbly.module.medal.bean.MedalBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;

import retrofit2.http.GET;
import rx.Observable;

public interface MedalApi {

    /** Medals earned since the last call; each is handed out once. */
    @GET("mgxbapp/medal/list")
    Observable<ResponseListBean<MedalBean>> getMedals();
}
