/*
 * Carries the backend's pay info for one Migu order as read-only values. The class has only
 * getters, so its fields must be filled from outside by something that writes them directly. A
 * missing isMonthly reads as false and a missing price as 0.
 */
package com.dorvetra.migu.xbly.module.migu.bean;

/**
 * The backend's pay info for one Migu order: product, order and the carrier's codes.
 */
public class SunPayInfoBean {
    private String contentId;
    private String cpId;
    private String tradeNo;
    private String cpparam;
    private String productId;
    private String orderId;
    private String servCode;
    private String tel;
    private String spCode;
    private String cType;
    private boolean isMonthly;
    private int price;
    private String operType;

    public String getContentId() {
        return contentId;
    }

    public String getCpId() {
        return cpId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getCpparam() {
        return cpparam;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServCode() {
        return servCode;
    }

    public String getTel() {
        return tel;
    }

    public String getSpCode() {
        return spCode;
    }

    /**
     * The getter is spelled getCType for the field cType.
     */
    public String getCType() {
        return cType;
    }

    /**
     * Reads false when the answer left the flag out.
     */
    public boolean getIsMonthly() {
        return isMonthly;
    }

    public int getPrice() {
        return price;
    }

    public String getOperType() {
        return operType;
    }
}
