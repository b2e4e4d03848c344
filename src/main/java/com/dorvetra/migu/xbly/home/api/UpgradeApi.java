package com.dorvetra.migu.xbly.home.api;

import com.dorvetra.migu.xbly.home.bean.CheckInBean;

import f.c.f_2;

import g.bm;

public interface UpgradeApi {

    /**
     * Upgrade info reuses the check-in response shape, including the needUpdate and apkUrl fields.
     */
    @f_2(a = "mgxbapp/upgrade/apk/info")
    bm<CheckInBean> apkInfo();
}
