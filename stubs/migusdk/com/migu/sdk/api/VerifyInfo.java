// Stand-in for the Migu pay SDK's VerifyInfo: the codes, tokens and sequence numbers of one payment.
package com.migu.sdk.api;

public class VerifyInfo {
    String picCode;
    String smsCode;
    String sdkSeq;
    String feeRequestSeq;
    String picToken;
    String smsToken;

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSdkSeq(String sdkSeq) {
        this.sdkSeq = sdkSeq;
    }

    public void setFeeRequestSeq(String feeRequestSeq) {
        this.feeRequestSeq = feeRequestSeq;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }
}
