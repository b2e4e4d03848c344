package com.dorvetra.migu.xbly.module.history;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;

import f.c.f_2;

import g.bm;

public interface HistoryApi {
    /**
     * The method takes no parameters, so each call requests the same fixed path.
     */
    @f_2(a = "mgxbapp/appNewResource/favourite/book")
    bm<ResponseListBean<FavouriteBean>> getFavourite();
}
