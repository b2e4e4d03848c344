/*
 * Receives the share SDK callbacks for one share started in ShareManager.shareToMedia. It reports
 * each result, error or cancel as a toast naming the platform plus an RxBus event. The activity,
 * params and owning ShareManager come from the ShareContext it was built with. Success also
 * refreshes share points for a logged-in user and records a Share action log.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.activity.BookPlayerTvControlActivity;
import com.dorvetra.migu.xbly.module.tvcontrol.activity.TvControlActivity;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;

class ShareListenerImpl implements UMShareListener {
    final ShareManager.ShareContext holder;

    ShareListenerImpl(ShareManager.ShareContext context) {
        holder = context;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d("sharetest", "--onStart--");
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show(holder.activity, holder.owner.getMediaName(platform)  + " 分享成功啦");
        // Both TV control activities get event 540036; every other activity gets the success event
        // 540035.
        if(holder.activity instanceof TvControlActivity
                || holder.activity instanceof BookPlayerTvControlActivity) {
            RxBus.getInstance().post(new RxEven(540036));
        } else {
            RxBus.getInstance().post(new RxEven(540035));//分享成功
        }
        if(UserManager.getInstance().isLoggedIn()) {
            holder.owner.refreshPoints();
        }
        // The log id is the platform's string form followed directly by the share title, with no
        // separator.
        UserActionManager.getInstance().addLog(new AliLogBean()
                .setCurrent(UserActionManager.getPageName((Context) holder.activity))
                .setCurrentId(platform + holder.params.getTitle())
                .setType("Share"));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.show(holder.activity, holder.owner.getMediaName(platform)+ " 分享失败啦");
        RxBus.getInstance().post(new RxEven(540028));//分享失败
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show(holder.activity, holder.owner.getMediaName(platform) + " 分享取消了");
        RxBus.getInstance().post(new RxEven(540039));//分享取消
    }
}
