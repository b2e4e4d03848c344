package com.dorvetra.migu.xbly.module.useraction;

import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

import e.aq;

import f.c.a_2;
import f.c.o;
import f.c.x;

import g.bm;

/**
 * sendLogs passes the full address, host plus path, as url and the JSON batch as body.
 */
public interface AliLogApi {
    @o
    bm<ResultBean> postLogs(@x String url, @a_2 aq body);
}
