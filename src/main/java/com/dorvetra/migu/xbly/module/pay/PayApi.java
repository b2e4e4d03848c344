/*
 * Declares Retrofit endpoints for payment. One fetches a PayUrlBean, and three create an order
 * from an order type and a goods id, returning a WeiXinPayBean, ThirdPayBean or AliPayBean as an
 * Observable.
 */
package com.dorvetra.migu.xbly.module.pay;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.pay.bean.AliPayBean;
import com.dorvetra.migu.xbly.module.pay.bean.PayUrlBean;
import com.dorvetra.migu.xbly.module.pay.bean.ThirdPayBean;
import com.dorvetra.migu.xbly.module.pay.bean.WeiXinPayBean;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PayApi {
	
	@GET("mgxbapp/migu/pay/select")
	Observable<ResponseBean<PayUrlBean>> getPayUrl();
	
	@GET("mgxbapp/appNewResource/order")
	Observable<WeiXinPayBean> createWeiXinOrder(
			@Query("orderType") String orderType,
			@Query("goodsId") String goodsId			
			);
	
	/**
	 * The channel string is substituted into the path, so one method serves any channel the server
	 * accepts.
	 */
	@GET("mgxbapp/appNewResource/{paychannel}/order")
	Observable<ThirdPayBean> createThirdPayOrder(
			@Path("paychannel") String channel,
			@Query("orderType") String orderType,
			@Query("goodsId") String goodsId			
			);
	
	@GET("mgxbapp/appNewResource/alipay/order")
	Observable<AliPayBean> createAliPayOrder(
			@Query("orderType") String orderType,
			@Query("goodsId") String goodsId			
			);
}
