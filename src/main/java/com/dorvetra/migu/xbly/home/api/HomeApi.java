package com.dorvetra.migu.xbly.home.api;

import com.dorvetra.migu.xbly.home.bean.NativePageBean;
import com.dorvetra.migu.xbly.home.bean.YesterdayFavoriteBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import f.c.f_2;
import f.c.t;
import f.c.x;

import g.bm;

public interface HomeApi {

    @f_2(a = "mgxbapp/appNewResource/yesterday/favorite/book")
    bm<ResponseBean<YesterdayFavoriteBean>> yesterdayFavorite();

    @f_2(a = "mgxbapp/home/bottom")
    bm<ResponseBean<String>> bottomList(@t(a = "type") String type);

    /**
     * Paging values are strings, so callers format the numbers themselves.
     */
    @f_2(a = "mgxbapp/home")
    bm<TJBean> homeList(@t(a = "page_num") String pageNum,@t(a = "rows") String rows);

    /**
     * No fixed path here; the url argument supplies it. The page key is "page", not "page_num" as
     * in homeList.
     */
    @f_2
    bm<ResponseListBean<ResourceDetailBean>> resourceList(@x String url, @t(a = "page") String page, @t(a = "rows") String rows);

    @f_2(a = "mgxbapp/home/native")
    bm<NativePageBean> nativePage(@t(a = "id") String id);

    /**
     * No fixed path either; the whole target comes from the url argument.
     */
    @f_2
    bm<ResponseBean<String>> fetchUrl(@x String url);
}
