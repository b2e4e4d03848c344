package com.dorvetra.migu.xbly.module.pay.bean;

/**
 * A page's WeChat pay call: what is bought (resType 1 VIP, 2 series, else other) and the order.
 */
public class WXBean {
    private int resType;
    private WeiXinPayBean.PayInfo info;

    public int getResType() {
        return resType;
    }

    public WeiXinPayBean.PayInfo getInfo() {
        return info;
    }
}
