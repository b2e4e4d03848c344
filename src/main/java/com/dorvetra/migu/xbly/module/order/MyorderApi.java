package com.dorvetra.migu.xbly.module.order;

import com.dorvetra.migu.xbly.module.order.bean.MyorderBean;

import f.c.f_2;

import g.bm;

public interface MyorderApi {
    /**
     * Takes no parameters, so the whole purchased list comes back in one MyorderBean, with no
     * paging.
     */
    @f_2(a = "mgxbapp/appNewResource/purchased/list")
    bm<MyorderBean> getPurchasedList();
}
