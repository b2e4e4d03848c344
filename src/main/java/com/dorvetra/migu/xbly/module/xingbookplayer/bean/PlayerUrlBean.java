package com.dorvetra.migu.xbly.module.xingbookplayer.bean;

import java.io.Serializable;

/**
 * Answer of mgxbapp/appNewResource/getPlayerUrl: the base address of the book player page.
 */
public class PlayerUrlBean extends com.dorvetra.migu.xbly.module.net.bean.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String playerUrl;

        public String getPlayerUrl() {
            return playerUrl;
        }
    }
}
