/*
 * Holds one Migu SDK payment as it is assembled. Callers set the order and product fields one by
 * one, then call init(), which copies them into a fresh common-info map and a one-entry pay-info
 * list. The SDK arguments are read back through getmCommonInfo() and getmPayInfos(). The PayBean
 * rides alongside untouched, for the pay screen.
 */
package com.dorvetra.migu.xbly.module.migu.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One Migu SDK payment: the order and product fields, gathered by init() into the SDK's common
 * info and pay info list, plus the PayBean shown on the pay screen.
 */
public class SunPayBean {
    /**
     * Not part of init()'s maps; only carried for the pay screen.
     */
    private PayBean payBean;
    private String contentId;
    private String cpId;
    private String orderNo;
    private String payTel;
    private String spCode;
    private String cType;
    /**
     * Stored as an int here but sent to the SDK as text; see init().
     */
    private int price;
    private int resType;
    private String productId;
    private String servCode;
    private boolean isMonthly;
    private String operType;

    /**
     * Null until init() runs; replaced, not cleared, on each later call.
     */
    private HashMap<String, String> mCommonInfo;
    private List<HashMap<String, String>> mPayInfos;

    /** Builds the SDK's arguments from the fields set so far. */
    public void init() {
        // Reads the fields as they are now, so a setter called after init() has no effect on the
        // maps until init() is called again. A field never set goes in as a null value, which
        // HashMap accepts.
        mCommonInfo = new HashMap<>();
        mCommonInfo.put("orderId", orderNo);
        mCommonInfo.put("cpId", cpId);
        mCommonInfo.put("tel", payTel);
        mCommonInfo.put("spCode", spCode);
        mCommonInfo.put("cType", cType);
        mCommonInfo.put("operType", operType);

        HashMap<String, String> payInfo = new HashMap<>();
        payInfo.put("productId", productId);
        payInfo.put("contentId", contentId);
        payInfo.put("servCode", servCode);
        // Numbers and the flag become decimal text, e.g. price 600 gives "600" and isMonthly false
        // gives "false".
        payInfo.put("price", String.valueOf(price));
        payInfo.put("resType", String.valueOf(resType));
        payInfo.put("isMonthly", String.valueOf(isMonthly));
        // The list always holds exactly one entry, this payment's product.
        mPayInfos = new ArrayList<>();
        mPayInfos.add(payInfo);
    }

    /**
     * Returns null if init() has not been called yet.
     */
    public HashMap<String, String> getmCommonInfo() {
        return mCommonInfo;
    }

    public List<HashMap<String, String>> getmPayInfos() {
        return mPayInfos;
    }

    public PayBean getPayBean() {
        return payBean;
    }

    public void setPayBean(PayBean payBean) {
        this.payBean = payBean;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTel(String payTel) {
        this.payTel = payTel;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setServCode(String servCode) {
        this.servCode = servCode;
    }

    public void setIsMonthly(boolean isMonthly) {
        this.isMonthly = isMonthly;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }
}
