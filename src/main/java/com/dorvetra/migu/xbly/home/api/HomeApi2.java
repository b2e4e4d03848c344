package com.dorvetra.migu.xbly.home.api;

import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

import f.c.f_2;
import f.c.t;

import g.bm;

public interface HomeApi2 {
    @f_2(a = "mgxbapp/popup/task")
    bm<ResponseListBean<PopupDialogBean>> popupTasks();

    /**
     * Both arguments go out as query values named id and type, for one popup.
     */
    @f_2(a = "mgxbapp/popup/event")
    bm<ResultBean> popupEvent(@t(a = "id") String id, @t(a = "type") String type);

    @f_2(a = "mgxbapp/popup/addVip")
    bm<ResultBean> addVip();
}
