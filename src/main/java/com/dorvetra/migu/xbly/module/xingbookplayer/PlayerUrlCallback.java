/*
 * Saves the player URL from the server response in preferences under "playerUrl" and keeps any
 * earlier stored value when the new one is null or empty; a request error only shows a toast.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.PlayerUrlBean;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

final class PlayerUrlCallback extends AbsAPICallback {


    public void onNext(Object o) {
       onPlayerUrl((PlayerUrlBean) o);
    }

    public void onPlayerUrl(PlayerUrlBean bean) {
        String playerUrl = bean.getResult().getPlayerUrl();
        if (playerUrl == null || "".equals(playerUrl)) {
        } else {
            PreferenceUtil.putString(XbApplication.getInstance(), "playerUrl", playerUrl);
        }
    }
    @Override
    protected void onError(String msg) {
        ToastUtils.show(XbApplication.getInstance(), msg);
    }
}
