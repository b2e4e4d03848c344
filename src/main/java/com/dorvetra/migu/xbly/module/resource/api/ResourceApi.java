package com.dorvetra.migu.xbly.module.resource.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceListBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

import f.c.f_2;
import f.c.t;
import f.c.u_2;

import g.bm;

import java.util.Map;

public interface ResourceApi {

    @f_2(a = "mgxbapp/appNewResource/list")
    bm<ResponseBean<ResourceListBean>> getListApi(@u_2 Map<String, String> params);

    /**
     * The detail can be fetched by resId here or by orid below; both yield a ResourceDetailBean.
     */
    @f_2(a = "mgxbapp/appNewResource/detail")
    bm<ResponseBean<ResourceDetailBean>> getDetailApi(@t(a = "resId") String resId);

    @f_2(a = "mgxbapp/appNewResource/detailByOrid")
    bm<ResponseBean<ResourceDetailBean>> getDetailByOridApi(@t(a = "orid") String orid);

    @f_2(a = "mgxbapp/appNewResource/serial/list")
    bm<ResponseBean<ResourceSeriesBean>> getSeriesList(@t(a = "seriesId") String seriesId);

    @f_2(a = "mgxbapp/appNewResource/currentRes/serial/list")
    bm<ResponseBean<ResourceSeriesBean>> getSeriesListByCurrentRes(@t(a = "resId")String resId);

    @f_2(a = "mgxbapp/xiaoeTech/getColumnResourcelist")
    bm<ResponseBean<ResourceSeriesBean>> getXiaoETechAudio(@t(a = "productId") String productId);

    /**
     * collect and cancelCollect take the same three values, so undoing a collect should pass the
     * same resId, resType and seriesFlag.
     */
    @f_2(a = "mgxbapp/appNewResource/collect")
    bm<ResultBean> collect(@t(a = "resId") String resId, @t(a = "resType") String resType, @t(a = "seriesFlag") boolean seriesFlag);

    @f_2(a = "mgxbapp/appNewResource/cancel/collect")
    bm<ResultBean> cancelCollect(@t(a = "resId") String resId, @t(a = "resType") String resType, @t(a = "seriesFlag") boolean seriesFlag);

}
