package com.dorvetra.migu.xbly.home.api;

import com.dorvetra.migu.xbly.home.bean.CheckInBean;
import com.dorvetra.migu.xbly.home.bean.HostBean;
import com.dorvetra.migu.xbly.home.bean.PointTypeBean;

import f.c.f_2;
import f.c.u_2;
import f.c.x;

import g.bm;

import java.util.Map;

public interface PointApi {


    @f_2(a = "mgxbapp/point/type")
    bm<PointTypeBean> pointType();

    /**
     * Unlike the other calls, this one has no path in its annotation and takes the url argument
     * instead.
     */
    @f_2
    bm<HostBean> host(@x String url);

    /**
     * Check-in parameters go as one map, so every key and value must be a string.
     */
    @f_2(a = "mgxbapp/launch/checkin")
    bm<CheckInBean> checkIn(@u_2 Map<String,String> params);
}
