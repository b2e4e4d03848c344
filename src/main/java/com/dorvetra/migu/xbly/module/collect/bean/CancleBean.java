package com.dorvetra.migu.xbly.module.collect.bean;

/**
 * One favourite to cancel; a list of these, as JSON, is the collectJson parameter.
 */
public class CancleBean {
    private String resId;
    private String resType;
    private boolean seriesFlag;

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setSeriesFlag(boolean seriesFlag) {
        this.seriesFlag = seriesFlag;
    }
}
