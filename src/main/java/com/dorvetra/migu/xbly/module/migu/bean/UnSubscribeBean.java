/*
 * Holds the backend's record of a monthly order as read-only values, with only getters. Every
 * field is a String, fee included, unlike the int price used when paying.
 */
package com.dorvetra.migu.xbly.module.migu.bean;

/**
 * The user's monthly order as the backend knows it, needed to unsubscribe it.
 */
public class UnSubscribeBean {
    private String spCode;
    private String productID;
    private String orderId;
    private String cpID;
    private String spServCode;
    private String fee;
    private String cpParam;

    public String getSpCode() {
        return spCode;
    }

    public String getProductID() {
        return productID;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCpID() {
        return cpID;
    }

    public String getSpServCode() {
        return spServCode;
    }

    public String getFee() {
        return fee;
    }

    public String getCpParam() {
        return cpParam;
    }
}
