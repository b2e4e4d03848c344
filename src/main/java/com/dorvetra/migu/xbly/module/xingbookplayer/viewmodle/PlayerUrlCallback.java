/*
 * Handles the reply to PlayerViewModel.requestPlayerUrl. A non-empty player address is saved in
 * preferences under playerUrl, where playCurrent reads it, and urlUpdated is set so playCurrent
 * stops refreshing it; with autoPlay the page address for the current detail is also built at
 * once.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.PlayerUrlBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

class PlayerUrlCallback extends AbsAPICallback {

    final PlayerViewModel viewModel;
    final boolean autoPlay;

    PlayerUrlCallback(PlayerViewModel viewModel, boolean autoPlay) {
        this.viewModel = viewModel;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onNext(Object data) {
        handleUrl((PlayerUrlBean) data);
    }

    @Override
    protected void onError(String message) {

    }

    public void handleUrl(PlayerUrlBean data) {
        String playUrl = data.getResult().getPlayerUrl();
        // A null or empty address leaves the stored value and urlUpdated untouched, so the next
        // playCurrent asks again.
        if (playUrl == null || "".equals(playUrl)) return;
        PreferenceUtil.putString(XbApplication.getInstance(), "playerUrl", playUrl);
        LogUtil.debugWithTag("XBLOG_PlayerViewModel", "------update--url-----" + playUrl);
        viewModel.urlUpdated = true;
        ResourceDetailBean detailBean = viewModel.currentDetail.getValue();
        if (detailBean == null) return;
        // autoPlay is false when playCurrent has already posted from the stored address, so the
        // page is not posted a second time.
        if (autoPlay) {
            viewModel.postPlayerUrl(
                    playUrl,
                    detailBean.getDorveTraPlayId(),
                    detailBean.getId(),
                    detailBean.getPermit(),
                    detailBean.getBookVersion());
        }
    }
}
