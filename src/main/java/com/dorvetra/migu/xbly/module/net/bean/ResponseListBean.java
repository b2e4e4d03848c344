package com.dorvetra.migu.xbly.module.net.bean;

import java.util.List;

/**
 * An answer whose result is a list of T.
 */
public class ResponseListBean<T> extends ResultBean {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }
}
