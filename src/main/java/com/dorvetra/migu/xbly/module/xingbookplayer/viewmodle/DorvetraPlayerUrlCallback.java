/*
 * Turns the player base address from the server into the full player URL on
 * DorvetraPlayerViewModel, then reports SUCCESS on requestStatus; an error reports ERROR and shows
 * a toast. The base address is also stored under the "playerUrl" preference.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.PlayerUrlBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * 获取播放器url后发生
 */
class DorvetraPlayerUrlCallback extends AbsAPICallback<PlayerUrlBean> {
    final DorvetraPlayerViewModel viewModel;

    DorvetraPlayerUrlCallback(DorvetraPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(PlayerUrlBean bean) {
        onPlayerUrlLoaded(bean);
    }

    public void onPlayerUrlLoaded(PlayerUrlBean bean) {
        // getResult() must be non-null here, as must updatedDetail's value further down.
        String followUrl = bean.getResult().getPlayerUrl();
        if (followUrl != null && !"".equals(followUrl)) {
            // The uid is empty when there is no user LiveData or it holds no value.
            String accountInfo = UserManager.getInstance().getUserData() == null
                    ? ""
                    : UserManager.getInstance().getUserData().getValue() ==
                            null ? "" : UserManager.getInstance().getUserData().getValue().getSuberId();
            PreferenceUtil.putString(XbApplication.getInstance(), "playerUrl", followUrl);
            //url后边添加orid, resid
            String playUrl = followUrl + "?namespace=tv&listener=eventListener&orid=" +
                    viewModel.updatedDetail.getValue().getDorveTraPlayId() +
                    "&resid=" +
                    viewModel.updatedDetail.getValue().getId() +
                    "&uid=" +
                    accountInfo +
                    "&m=app" +
                    "&permit=" +
                    String.valueOf(viewModel.updatedDetail.getValue().getPermit()) +
                    "&v=" +
                    String.valueOf(viewModel.updatedDetail.getValue().getBookVersion());
            // For base P, play id O, id R, uid U, permit 1 and version 2, the result is
            // P?namespace=tv&listener=eventListener&orid=O&resid=R&uid=U&m=app&permit=1&v=2.
            viewModel.playerUrl = playUrl;
            LogUtil.debugWithTag("DorvetraPlayerViewModel",
                    "------token--url-----" + viewModel.playerUrl);
            // playerUrl is assigned before SUCCESS is signalled, so an observer woken by it can
            // already read the URL.
            viewModel.requestStatus.setValue(NetStatus.SUCCESS);
        } else {
            // An empty or missing address only shows a toast; requestStatus is not changed.
            ToastUtils.show(XbApplication.getInstance(), "未找到该资源！");
        }

    }


    @Override
    protected void onError(String msg) {
        viewModel.requestStatus.setValue(NetStatus.ERROR);
        ToastUtils.show(XbApplication.getInstance(), msg);
    }
}
