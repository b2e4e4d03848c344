package com.dorvetra.migu.xbly.module.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

/**
 * A WeChat order made by the backend: the signed arguments of WeChat's pay request.
 */
public class WeiXinPayBean extends ResponseBean<WeiXinPayBean.PayInfo> {

    public static class PayInfo {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        @SerializedName("package")
        public String packageValue;
        public String sign;
    }
}
