/*
 * Declares four search-related HTTP calls: hot words, feedback submission, product search and
 * resource search. addFeedback sends both of its values as query parameters of a POST, while the
 * two searches take their parameters as a string map.
 */
package com.dorvetra.migu.xbly.module.search.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchHotBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchResultBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

/**
 * Retrofit endpoints for the search module. Each call returns a Observable that the caller subscribes to.
 */
public interface SearchApi {

	@GET("mgxbapp/appResource/hot/words")
	Observable<SearchHotBean> getHotWords();

	/**
	 * Feedback text and search key travel in the query string, not in a request body.
	 */
	@POST("mgxbapp/appNewResource/addFeedback")
	Observable<ResultBean> addFeedback(@Query("feedback") String feedback , @Query("searchKey") String searchKey);

	@GET("mgxbapp/appNewResource/search")
	Observable<ResponseListBean<SearchResultBean>> searchProducts(@QueryMap Map<String, String> params);

	/**
	 * The response type is ResponseBean<SearchBean>, the type that SearchResultCallback and
	 * SearchFeedbackCallback cast their results to.
	 */
	@GET("es/app/resources")
	Observable<ResponseBean<SearchBean>> searchResources(@QueryMap Map<String, String> params);

}
