package com.dorvetra.migu.xbly.module.xingbookplayer.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.ExchangeBookBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.PlayerUrlBean;

import f.c.f_2;
import f.c.o;
import f.c.t;
import f.c.u_2;

import g.bm;

import java.util.Map;

/**
 * Player endpoints, with each path given relative to the API base.
 */
public interface PlayerApi {

    /**
     * DorvetraPlayerService calls this with an empty orid on its first start.
     */
    @f_2(a = "mgxbapp/appNewResource/getPlayerUrl")
    bm<PlayerUrlBean> getPlayerUrl(@t(a = "orid") String orid);

    /**
     * Takes both orid and resType, and shares its result type with getToken.
     */
    @f_2(a = "mgxbapp/point/exchangeBook")
    bm<ExchangeBookBean> exchangeBook(@t(a = "orid") String orid, @t(a = "resType") String resType);

    /**
     * Fetches the detail of a single resource by resId.
     */
    @f_2(a = "mgxbapp/appNewResource/detail")
    bm<ResponseBean<ResourceDetailBean>> getResourceDetail(@t(a = "resId") String resId);
    /*提交问题反馈*/
    @o(a = "mgxbapp/appNewResource/book/feedback")
    bm<ResultBean> submitFeedback(@t(a = "resId") String resId, @t(a = "type") String feedbackType, @t(a = "feedback") String feedback);
    /*查询问题反馈列表*/
    @f_2(a = "mgxbapp/appNewResource/book/problems")
    bm<ResponseListBean<String>> getProblems();
    /* 推荐资源*/
    @f_2(a = "mgxbapp/appNewResource/recommend/list")
    bm<ResponseListBean<ResourceDetailBean>> getRecommendList(@u_2 Map<String, String> options);

    /*系列资源播放列表*/
    @f_2(a = "mgxbapp/appNewResource/bookPlayer/list")
    bm<ResponseBean<ResourceSeriesBean>> getSeriesPlayerList(@t(a = "seriesId") String seriesId, @t(a = "resId") String resId);
    /**
     * Keyed by resId alone, yet it returns the same ExchangeBookBean as exchangeBook.
     */
    @f_2(a = "mgxbapp/point/getToken")
    bm<ExchangeBookBean> getToken(@t(a = "resId") String resId);
}
