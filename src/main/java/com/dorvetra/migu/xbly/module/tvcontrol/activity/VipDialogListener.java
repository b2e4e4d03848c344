/*
 * Handles the two buttons of the VIP prompt on the TV control screen. Each choice is logged as an
 * AliLogBean carrying the page name and the current resource id. Confirm opens SunVipActivity and
 * logs "GoToBuy". Cancel shares the resource if the user is logged in, opens the user screen
 * otherwise, and logs "FreeUse".
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.content.Context;

import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.ShareManager;

class VipDialogListener implements OtherDialog.OtherDialogListener {
    final TvControlActivity activity;

    VipDialogListener(TvControlActivity activity) {
        this.activity = activity;
    }

    /**
     * Both handlers read activity.resourceDetail, so it must be set before the dialog is shown.
     */
    @Override
    public void onConfirm() {
        SunVipActivity.start(activity);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(
                UserActionManager.getPageName((Context) activity))
                .setType("GoToBuy").setCurrentId(activity.resourceDetail.getId())
                .setOthers(""));
    }

    @Override
    public void onCancel() {
        // Sharing requires a logged-in user. Otherwise the user screen opens instead, and the log
        // entry is written in either case.
        if (UserManager.getInstance().isLoggedIn()) {
            ShareManager.getInstance().shareWithFlag(true, activity, activity.resourceDetail.getTitle(),
                    activity.resourceDetail.getBrief(), activity.resourceDetail.getCover(), activity.getShareUrl());
        } else {
            UserManager.openUserActivity(activity);
        }
        // 埋点
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(
                UserActionManager.getPageName((Context) activity))
                .setType("FreeUse").setCurrentId(activity.resourceDetail.getId())
                .setOthers(""));
    }
}
