// Stand-in for Umeng share's UMShareAPI: install checks and the answer of the share in progress.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Request code of the share sent to a platform app; its result answers the share. */
    public static final int REQUEST_SHARE = 5701;
    private static final UMShareAPI instance = new UMShareAPI();
    ShareAction pending;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    static String packageOf(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm" : "com.tencent.mobileqq";
    }

    /** True only when the platform's app is installed on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The platform app's answer to the share in progress: OK is shared, CANCELED cancelled, else failed. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareAction action = pending;
        if (requestCode != REQUEST_SHARE || action == null) {
            return;
        }
        pending = null;
        if (action.listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            action.listener.onResult(action.platform);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            action.listener.onCancel(action.platform);
        } else {
            action.listener.onError(action.platform, new Exception("share failed: " + resultCode));
        }
    }

    /** Drops the share in progress; its answer is no longer heard. */
    public void release() {
        pending = null;
    }
}
