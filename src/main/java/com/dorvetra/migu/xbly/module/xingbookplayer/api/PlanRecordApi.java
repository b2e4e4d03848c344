/*
 * Declares one Retrofit POST for plan reading records; each map entry becomes a query parameter,
 * and the call yields an Observable integer response.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

public interface PlanRecordApi {

   /*计划书阅读记录*/
    @POST("mgxbapp/read/plan/record")
    Observable<ResponseBean<Integer>> recordPlan(@QueryMap Map<String, String> options);
}
