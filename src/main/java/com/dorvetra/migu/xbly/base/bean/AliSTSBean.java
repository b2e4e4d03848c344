/*
 * Holds the parsed reply of the token request: the status fields inherited from ResultBean and,
 * under result, the temporary credentials and bucket name.
 */
package com.dorvetra.migu.xbly.base.bean;

import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

/**
 * Aliyun STS token for the OSS upload (mgxbapp/aliyunSts/getToken).
 */
public class AliSTSBean extends ResultBean {
    /**
     * Stays null when the reply carries no result, so a caller checks getResult() before reading
     * the credentials.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String bucketName;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getBucketName() {
            return bucketName;
        }
    }
}
