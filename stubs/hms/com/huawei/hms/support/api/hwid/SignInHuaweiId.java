// Stand-in for Huawei HMS's SignInHuaweiId: the Huawei account a sign-in answers with.
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String accessToken;
    private final String openId;
    private final String displayName;
    private final String photoUrl;

    public SignInHuaweiId(String accessToken, String openId, String displayName, String photoUrl) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
