/*
 * Holds the Huawei account data of a sign-in; Gson turns it into the JSON body of the Huawei login
 * request.
 */
package com.dorvetra.migu.xbly.module.user.bean;

/**
 * The Huawei account of a sign-in, posted as JSON to user/huawei/login.
 */
public class HuaweiInfo {

    /**
     * Gson uses the field names as JSON keys, so renaming a field changes what is posted.
     */
    private String accessToken;
    private String openId;
    private String disPlayName;
    private String photoUrl;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
