/*
 * Receives the player URL response and saves a non-empty URL through PreferenceUtil under the key
 * "playerUrl", so it can be read later; a failed request is ignored and leaves any saved URL
 * unchanged.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.PlayerUrlBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

/**
 * 获取播放器url后发生，存入磁盘
 */
class PlayerUrlCacheCallback extends AbsAPICallback<PlayerUrlBean> {
    final DorvetraPlayerViewModel viewModel;

    PlayerUrlCacheCallback(DorvetraPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(PlayerUrlBean bean) {
        cachePlayerUrl(bean);
    }

    public void cachePlayerUrl(PlayerUrlBean bean) {
        String followUrl = bean.getResult().getPlayerUrl();
        // A null or empty URL is skipped, so an earlier saved value is not overwritten with
        // nothing.
        if (followUrl == null || "".equals(followUrl)) {
            return;
        }
        PreferenceUtil.putString(XbApplication.getInstance(), "playerUrl", followUrl);
        LogUtil.debugWithTag("DorvetraPlayerViewModel",
                "------update--url-----" + viewModel.playerUrl);

    }


    @Override
    protected void onError(String msg) {
    }
}
