/*
 * Callback for the Huawei sign-out that precedes each sign-in; it keeps the auth listener
 * reference but only logs the result code.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.hms.support.api.hwid.SignOutResult;
import com.dorvetra.migu.xbly.utils.LogUtil;

class HuaweiSignOutHandler implements SignOutHandler {
    final HuaweiAuthClickListener authListener;

    HuaweiSignOutHandler(HuaweiAuthClickListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onResult(int resultCode, SignOutResult result) {
        // The code is logged for every outcome, and nothing else in these classes depends on the
        // sign-out result.
        LogUtil.infoWithTag("XBLOG_LoginFragment", "huawei signOut error : " + resultCode);
    }
}
