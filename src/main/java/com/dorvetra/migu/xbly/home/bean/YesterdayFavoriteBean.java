package com.dorvetra.migu.xbly.home.bean;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

/**
 * Answer of mgxbapp/appNewResource/yesterday/favorite/book: yesterday's most read book and the
 * picture its banner shows.
 */
public class YesterdayFavoriteBean {
    private ResourceDetailBean res;
    private String pic;

    public ResourceDetailBean getRes() {
        return res;
    }

    public String getPic() {
        return pic;
    }
}
