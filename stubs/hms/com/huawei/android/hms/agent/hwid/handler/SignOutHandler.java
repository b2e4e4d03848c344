// Stand-in for Huawei HMS agent's SignOutHandler: the answer to a Huawei ID sign-out.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignOutResult;

public interface SignOutHandler {
    void onResult(int rtnCode, SignOutResult result);
}
