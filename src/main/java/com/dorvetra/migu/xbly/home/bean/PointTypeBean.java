package com.dorvetra.migu.xbly.home.bean;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

/**
 * Answer of mgxbapp/point/type: the points each action earns or costs.
 */
public class PointTypeBean extends ResponseBean<PointTypeBean.ResultBean> {

    /** Points for sharing and for reading a book, and the price of exchanging a book. */
    public static class ResultBean implements java.io.Serializable {
        private int share;
        private int read;
        private int exchangeBook;
    }
}
