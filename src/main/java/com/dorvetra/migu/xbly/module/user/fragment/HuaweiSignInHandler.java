/*
 * Receives the Huawei sign-in result. On success it copies the account's token, open id, display
 * name and photo URL into a HuaweiInfo and passes it to the login view model held by the auth
 * listener. Otherwise it shows a toast and logs the result code.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.user.bean.HuaweiInfo;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class HuaweiSignInHandler implements SignInHandler {
    final HuaweiAuthClickListener authListener;

    HuaweiSignInHandler(HuaweiAuthClickListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onResult(int resultCode, SignInHuaweiId huaweiId) {
        // The success branch needs both a zero result code and a non-null account; a zero code
        // with a null account takes the failure branch.
        if (resultCode == 0 && huaweiId != null) {
            HuaweiInfo huaweiInfo = new HuaweiInfo();
            huaweiInfo.setAccessToken(huaweiId.getAccessToken());
            huaweiInfo.setOpenId(huaweiId.getOpenId());
            huaweiInfo.setDisPlayName(huaweiId.getDisplayName());
            huaweiInfo.setPhotoUrl(huaweiId.getPhotoUrl());
            this.authListener.viewModel.loginWithHuawei(huaweiInfo);
        } else {
            ToastUtils.show(XbApplication.getInstance(), "获取华为授权失败");
            LogUtil.infoWithTag("XBLOG_LoginFragment", "huawei login error : " + resultCode);
        }
    }
}
