package com.dorvetra.migu.xbly.module.xingbookplayer.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

import f.c.o;
import f.c.u_2;

import g.bm;

import java.util.Map;

/**
 * Records reading-plan progress from an options map. The response carries an Integer.
 */
public interface PlanRecordApi {

   /*计划书阅读记录*/
    @o(a = "mgxbapp/read/plan/record")
    bm<ResponseBean<Integer>> recordPlan(@u_2 Map<String, String> options);
}
