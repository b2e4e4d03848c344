/*
 * Holds a check-in response: a numeric result code, a message and a nested ResultEntity, all
 * filled through plain setters. ResultEntity carries the launch image, link and id; the h5 and api
 * hosts; a subscriber id; a payment mode flag; and the upgrade fields needUpdate, apkUrl and
 * updateInfo. UpgradeApi reuses this shape for its answer. Only getLaunchId adds logic beyond
 * storing and returning a value.
 */
package com.dorvetra.migu.xbly.home.bean;

import android.text.TextUtils;

public  class CheckInBean {

    private int resultCode;
    private String resultMsg;
    private ResultEntity result;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Static nested, so it can be built without an enclosing CheckInBean. Every field starts as
     * null, zero or false except separatelyPay.
     */
    public static class ResultEntity {

        private String version;
        private String launchImage;


        public String getLaunchLink() {
            return launchLink;
        }

        public void setLaunchLink(String launchLink) {
            this.launchLink = launchLink;
        }

        private String launchLink;
        private String launchId;
        /**
         * Held as an int rather than a boolean, so callers compare the number themselves.
         */
        private int needUpdate;
        private String updateInfo;
        private String h5host;
        private String apihost;
        private String apkUrl;//安装包下载地址

        public String getSuberId() {
            return suberId;
        }

        public void setSuberId(String suberId) {
            this.suberId = suberId;
        }

        private String suberId;
        public boolean isSeparatelyPay() {
            return separatelyPay;
        }

        public void setSeparatelyPay(boolean separatelyPay) {
            this.separatelyPay = separatelyPay;
        }

        /**
         * A new instance reports true until setSeparatelyPay changes it.
         */
        private boolean separatelyPay=true;//是否分别支付

        public long getExpreationTime() {
            return expreationTime;
        }

        public void setExpreationTime(long expreationTime) {
            this.expreationTime = expreationTime;
        }
        public String getLaunchImage() {
            return launchImage;
        }

        public void setLaunchImage(String launchImage) {
            this.launchImage = launchImage;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        private long expreationTime;

        public void setNeedUpdate(int needUpdate) {
            this.needUpdate = needUpdate;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public int getNeedUpdate() {
            return needUpdate;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getH5host() {
            return h5host;
        }

        public void setH5host(String h5host) {
            this.h5host = h5host;
        }

        public String getApihost() {
            return apihost;
        }

        public void setApihost(String apihost) {
            this.apihost = apihost;
        }

        public String getLaunchId() {
            // Null and empty ids both come back as "", so callers can compare or concatenate the
            // result without a null check.
            if(TextUtils.isEmpty(launchId)){
                return "";
            }
            return launchId;
        }

        public void setLaunchId(String launchId) {
            this.launchId = launchId;
        }
    }
}
