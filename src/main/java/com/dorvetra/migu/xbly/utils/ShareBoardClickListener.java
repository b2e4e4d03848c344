/*
 * Handles a tap on an item of the share board opened by ShareManager. It clears
 * ShareManager.sharing, then checks that the matching app is installed: QQ for QQ and Qzone,
 * WeChat for WeChat and Moments. When the app is installed, it passes the activity, params and
 * chosen platform to the owner's shareToMedia; when it is missing, a toast and the share-failure
 * event are posted instead. Any other platform does nothing.
 */
package com.dorvetra.migu.xbly.utils;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;

class ShareBoardClickListener implements ShareBoardlistener {
    final Activity activity;
    final ShareManager.ShareParams params;
    // 外部类的实例
    final ShareManager owner;

    ShareBoardClickListener(ShareManager image, Activity param, ShareManager.ShareParams params) {
        owner = image;
        this.activity = param;
        this.params = params;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // Cleared before any check, so the flag is false even when the share is then abandoned.
        ShareManager.sharing = false;
        if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            // 如果没有安装QQ提示安装
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.show(activity, "您尚未安装QQ, 请安装QQ后再进行分享。");
                RxBus.getInstance().post(new RxEven(540028));//分享失败
                return;
            }
            owner.shareToMedia(activity, params, share_media);
        } else if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show(activity, "您尚未安装微信, 请安装微信后再进行分享。");
                RxBus.getInstance().post(new RxEven(540028));//分享失败
                return;
            }
            owner.shareToMedia(activity, params, share_media);
        }
    }
}
