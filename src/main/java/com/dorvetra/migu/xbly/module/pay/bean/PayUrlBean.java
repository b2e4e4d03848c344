package com.dorvetra.migu.xbly.module.pay.bean;

/**
 * The pay page the backend selects.
 */
public class PayUrlBean {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
