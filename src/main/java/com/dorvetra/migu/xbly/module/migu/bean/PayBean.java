package com.dorvetra.migu.xbly.module.migu.bean;

import java.io.Serializable;

/**
 * What is bought through Migu billing: a resource (orid) or the monthly package (resType 288).
 * Price in fen. operType "1" means an unsubscribe.
 */
public class PayBean implements Serializable {
    private String orid;
    private String name;
    private int price;
    private int resType;
    private String orderId;
    private String operType;

    public String getOrid() {
        return orid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }
}
