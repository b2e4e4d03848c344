/*
 * Holds one user-action log record as a set of string fields plus a millisecond timestamp, filled
 * through setters that return the same instance so calls can be chained. Two setters do more than
 * store: setCurrent splits a dynamic-page marker into current and pageParams, and setOthers turns
 * null into an empty string. The values are only read back through getters and toString.
 */
package com.dorvetra.migu.xbly.module.useraction.bean;

import com.google.common.base.Strings;

public class AliLogBean {
    private String type;
    private String source;
    private String sourceId;
    private String current;
    private String currentId;
    private String resultCode;
    private String resultMsg;
    private String others;
    private String cost;
    /**
     * Defaults to the wall-clock time in milliseconds when the instance is built, so a record that
     * never calls setOperateTime carries its creation time.
     */
    private long operateTime=System.currentTimeMillis();
    private String suberId;
    private String vipState;
    private String pageParams;

    public String getVipState() {
        return vipState;
    }

    public AliLogBean setVipState(String vipState) {
        this.vipState = vipState;
        return this;
    }

    public String getPageParams() {
        return pageParams;
    }

    public AliLogBean setPageParams(String pageParams) {
        this.pageParams = pageParams;
        return this;
    }

    public AliLogBean setType(String type) {
        this.type = type;
        return this;
    }

    public AliLogBean setSource(String source) {
        this.source = source;
        return this;
    }

    public AliLogBean setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    /**
     * Stores the argument first, then overwrites current when the argument contains
     * "DynamicPage="; in that case the split also replaces any pageParams set earlier, and a null
     * argument throws NullPointerException at contains.
     */
    public AliLogBean setCurrent(String current) {
        this.current = current;
        //新的动态页面 current="Setting.HPD2.DynamicPage=factor:10-page:0" 修改为 current="Setting.HPD2.DynamicPage" ; pageParams = "factor:10-page:0";
        if(current.contains("DynamicPage=")){
            // The -1 limit keeps trailing empty parts, so "A.DynamicPage=" yields
            // ["A.DynamicPage", ""] and arr[1] exists; with a second '=', as in
            // "A.DynamicPage=x=y", only "x" reaches pageParams.
            String[] arr = current.split("=", -1);
            this.current = arr[0];
            this.setPageParams(arr[1]);
        }
        return this;
    }

    public AliLogBean setCurrentId(String currentId) {
        this.currentId = currentId;
        return this;
    }

    public AliLogBean setResultCode(String resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public AliLogBean setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
        return this;
    }

    /**
     * getOthers returns "" rather than the argument whenever Strings.isNullOrEmpty(others) holds.
     */
    public AliLogBean setOthers(String others) {
        if(Strings.isNullOrEmpty(others))
            this.others = "";
        else
            this.others = others;
        return this;
    }

    public AliLogBean setCost(String cost) {
        this.cost = cost;
        return this;
    }

    public AliLogBean setOperateTime(long operateTime) {
        this.operateTime = operateTime;
        return this;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getCurrent() {
        return current;
    }

    public String getCurrentId() {
        return currentId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getOthers() {
        return others;
    }

    public String getCost() {
        return cost;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public String getSuberId() {
        return suberId;
    }

    public AliLogBean setSuberId(String suberId) {
        this.suberId = suberId;
        return this;
    }

    /**
     * Prints every field in declaration order; unset strings appear as 'null' inside the quotes,
     * while operateTime is shown unquoted.
     */
    @Override
    public String toString() {
        return "AliLogBean{" +
                "type='" + type + '\'' +
                ", source='" + source + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", current='" + current + '\'' +
                ", currentId='" + currentId + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", others='" + others + '\'' +
                ", cost='" + cost + '\'' +
                ", operateTime=" + operateTime +
                ", suberId='" + suberId + '\'' +
                ", vipState='" + vipState + '\'' +
                ", pageParams='" + pageParams + '\'' +
                '}';
    }
}
