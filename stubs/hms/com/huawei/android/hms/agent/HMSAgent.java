// Stand-in for the Huawei HMS agent: no HMS Core here, so connect fails and sign-in answers not signed in.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.hwid.SignOutResult;

public class HMSAgent {
    private static final int SUCCESS = 0;
    private static final int NO_HMS = -1;

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(NO_HMS);
    }

    // No HMS Core, so nothing to update.
    public static void checkUpdate(Activity activity) {
    }

    public static class Hwid {
        private static SignInHuaweiId account;

        /** The account that the sign-in answers with; null (the default) answers not signed in. */
        public static void setAccount(SignInHuaweiId id) {
            account = id;
        }

        public static void signIn(boolean forceLogin, SignInHandler handler) {
            if (account != null) {
                handler.onResult(SUCCESS, account);
            } else {
                handler.onResult(NO_HMS, null);
            }
        }

        public static void signOut(SignOutHandler handler) {
            handler.onResult(SUCCESS, new SignOutResult());
        }
    }
}
