/*
 * Declares the Retrofit GET that fetches one page of updated resources as an RxJava Observable,
 * paged by start and size query strings.
 */
package com.dorvetra.migu.xbly.module.newest;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NewestApi {

	@GET("mgxbapp/appNewResource/update/list")
	Observable<ResponseListBean<ResourceDetailBean>> getUpdateList(
			@Query("start") String start,
			@Query("size") String size);
}
