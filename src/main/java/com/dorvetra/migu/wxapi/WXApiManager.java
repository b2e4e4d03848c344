package com.dorvetra.migu.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorvetra.migu.xbly.home.XbApplication;

/**
 * The WeChat API used for pay and what the payment in progress buys ("vip", "seri" or other),
 * which WXPayEntryActivity reads when WeChat answers.
 */
public class WXApiManager {
    private static final WXApiManager instance = new WXApiManager();

    private String payType = "";

    public static WXApiManager getInstance() {
        return instance;
    }

    /**
     * The API registered for appId. It is also WXPayEntryActivity's, which handles WeChat's answer
     * through it.
     */
    public IWXAPI getApi(String appId) {
        if (WXPayEntryActivity.wxApi == null) {
            WXPayEntryActivity.wxApi = WXAPIFactory.createWXAPI(XbApplication.getMainContext(), appId);
            WXPayEntryActivity.wxApi.registerApp(appId);
        }
        return WXPayEntryActivity.wxApi;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
