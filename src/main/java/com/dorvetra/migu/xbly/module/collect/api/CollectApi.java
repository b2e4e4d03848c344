package com.dorvetra.migu.xbly.module.collect.api;

import com.dorvetra.migu.xbly.module.collect.bean.CollectResultBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

import f.c.f_2;
import f.c.o;
import f.c.u_2;

import g.bm;

import java.util.Map;

/**
 * 收藏接口
 */
public interface CollectApi {
    /**
     * Both calls take their parameters as a string map. List results arrive wrapped in
     * ResponseListBean.
     */
    @f_2(a = "mgxbapp/appNewResource/collect/list")
    bm<ResponseListBean<CollectResultBean>> getCollectList(@u_2 Map<String, String> map);

    @o(a = "mgxbapp/appNewResource/cancel/collect/list")
    bm<ResultBean> cancelCollect(@u_2 Map<String, String> map);
}
