package com.dorvetra.migu.xbly.module.net.bean;

/**
 * An answer whose result is one T.
 */
public class ResponseBean<T> extends ResultBean {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
