package com.dorvetra.migu.xbly.module.xingbookplayer.bean;

import java.io.Serializable;

/**
 * Answer of mgxbapp/point/exchangeBook and mgxbapp/point/getToken: the play token of a book.
 */
public class ExchangeBookBean extends com.dorvetra.migu.xbly.module.net.bean.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
