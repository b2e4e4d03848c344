/*
 * Holds the three strings, orid, token and resId, that identify a resource for the TV link. They
 * are filled either from a ResourceDetailBean or through the setters.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.bean;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

public class DorvetraBean {
    /**
     * All fields default to empty strings, so none of them is null until a setter is passed null.
     */
    public String orid = "";
    public String token = "";
    public String resId = "";

    public DorvetraBean(ResourceDetailBean detailBean) {
        // A null detail keeps all three fields at their empty-string defaults.
        if (detailBean == null) return;
        orid = detailBean.getDorveTraPlayId();
        resId = detailBean.getId();
        token = detailBean.getToken();
    }

    public DorvetraBean() {
    }

    public String getOrid() {
        return orid;
    }

    public void setOrid(String mOrid) {
        this.orid = mOrid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getResid() {
        return resId;
    }

    public void setResid(String mResid) {
        this.resId = mResid;
    }

    @Override
    public String toString() {
        // The output labels the fields mOrid and mResid, not orid and resId.
        String sb = "DorvetraBean{" +
                "mOrid='" + orid + '\'' +
                ", token='" + token + '\'' +
                ", mResid='" + resId + '\'' +
                '}';
        return sb;
    }
}
