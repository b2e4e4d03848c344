package com.dorvetra.migu.xbly.module.net.bean;

import java.io.Serializable;

/**
 * The envelope of every backend answer: resultCode 0 means success, resultMsg says why not.
 */
public class ResultBean implements Serializable {
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
