package com.dorvetra.migu.xbly.module.pay.bean;

/**
 * A page's Alipay call: what is bought (resType 1 VIP, 2 series, else other) and the signed order
 * string.
 */
public class AliBean {
    private int resType;
    private String info;

    public int getResType() {
        return resType;
    }

    public String getInfo() {
        return info;
    }
}
