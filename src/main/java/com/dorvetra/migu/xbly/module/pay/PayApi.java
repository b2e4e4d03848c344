package com.dorvetra.migu.xbly.module.pay;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.pay.bean.AliPayBean;
import com.dorvetra.migu.xbly.module.pay.bean.PayUrlBean;
import com.dorvetra.migu.xbly.module.pay.bean.ThirdPayBean;
import com.dorvetra.migu.xbly.module.pay.bean.WeiXinPayBean;

import f.c.f_2;
import f.c.s;
import f.c.t;

import g.bm;

public interface PayApi {
	
	/**
	 * Takes no parameters and returns the pay URL inside a ResponseBean.
	 */
	@f_2(a = "mgxbapp/migu/pay/select")
	bm<ResponseBean<PayUrlBean>> getPayUrl();
	
	/**
	 * Every order call sends orderType and goodsId as query parameters.
	 */
	@f_2(a = "mgxbapp/appNewResource/order")
	bm<WeiXinPayBean> createWeiXinOrder(
			@t(a = "orderType") String orderType,
			@t(a = "goodsId") String goodsId			
			);
	
	/**
	 * channel is put into the path, so one method serves any channel name. Alipay has its own
	 * fixed path below.
	 */
	@f_2(a = "mgxbapp/appNewResource/{paychannel}/order")
	bm<ThirdPayBean> createThirdPayOrder(
			@s(a = "paychannel") String channel,
			@t(a = "orderType") String orderType,
			@t(a = "goodsId") String goodsId			
			);
	
	@f_2(a = "mgxbapp/appNewResource/alipay/order")
	bm<AliPayBean> createAliPayOrder(
			@t(a = "orderType") String orderType,
			@t(a = "goodsId") String goodsId			
			);
}
