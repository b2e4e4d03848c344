/*
 * Passes the collect count and total read time from each ReadInfoBean result to MineFragment's
 * controller.
 */
package com.dorvetra.migu.xbly.home;

import android.support.annotation.Nullable;

class MineReadInfoObserver implements android.arch.lifecycle.Observer<com.dorvetra.migu.xbly.module.user.bean.ReadInfoBean.ResultBean> {
    final com.dorvetra.migu.xbly.home.MineFragment fragment;

    @Override
    public void onChanged(@android.support.annotation.Nullable com.dorvetra.migu.xbly.module.user.bean.ReadInfoBean.ResultBean resultBean) {
        this.handleReadInfo(resultBean);
    }

    public void handleReadInfo(@Nullable com.dorvetra.migu.xbly.module.user.bean.ReadInfoBean.ResultBean resultBean) {
        // Null results are skipped, so the last shown values stay until a non-null result arrives.
        if (resultBean != null) {
            this.fragment.controller.setCollectAndReadTime(resultBean.getCollectCount(), resultBean.getTotalReadTime());
        }
    }

    MineReadInfoObserver(com.dorvetra.migu.xbly.home.MineFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
