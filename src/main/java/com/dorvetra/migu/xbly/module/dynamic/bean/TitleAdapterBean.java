/*
 * Holds one heading's type code, text and optional click target, set through the constructors and
 * setters and read by TitleAdapter. A title left null by the one-argument constructor makes
 * TitleAdapter fall back to the name of resType.
 */
package com.dorvetra.migu.xbly.module.dynamic.bean;

/**
 * A section title row. type: 8001 dynamic section, 8002 history/collect, 8003 recommendation,
 * 8004 search. A title without text shows the name of its resType.
 */
public class TitleAdapterBean {
    private int type;
    private String title;
    private String subTitle;
    private String resType;
    private String linkType;
    private String linkValue;
    private String linkResourceType;

    public TitleAdapterBean(int type) {
        this.type = type;
    }

    public TitleAdapterBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    /**
     * Sets all three link fields together. The resource type goes to linkResourceType, which is
     * separate from resType, the field used for the fallback name. TitleAdapter shows the link
     * when linkType passes CommonUtil.isValidString and no more-handler is set.
     */
    public void setClickInfo(String linkType, String linkValue, String resourceType) {
        this.linkType = linkType;
        this.linkValue = linkValue;
        this.linkResourceType = resourceType;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getLinkResourceType() {
        return linkResourceType;
    }
}
