package com.dorvetra.migu.xbly.module.net.http;

/**
 * A backend answer with a resultCode other than 0; the message is the server's resultMsg.
 */
public class ResultException extends RuntimeException {
    private final int errCode;

    public ResultException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
