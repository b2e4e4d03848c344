/*
 * Handles the two buttons of the player's OtherDialog. Confirm opens SunVipActivity. Cancel shares
 * the current detail when the user is logged in, or opens the login screen when not. Both buttons
 * then log a user action with the page name, an action type and the detail id.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.Context;

import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.ShareManager;

class PlayerDialogListener implements OtherDialog.OtherDialogListener {

    final DorvetraPlayerActivity activity;

    PlayerDialogListener(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // activity.detail must be non-null, because both handlers read its id for the log.
        SunVipActivity.start(activity);
        UserActionManager.getInstance().addLog(
                new AliLogBean()
                        .setCurrent(UserActionManager.getPageName((Context) activity))
                        .setType("GoToBuy")
                        .setCurrentId(activity.detail.getId())
                        .setOthers(""));
    }

    @Override
    public void onCancel() {
        // "FreeUse" is logged in both branches, even when cancel only opened the login screen.
        if (UserManager.getInstance().isLoggedIn()) {
            // Shares the detail's title, brief and cover with the activity's interaction URL,
            // passing true to shareWithFlag.
            ShareManager.getInstance().shareWithFlag(true, activity, activity.detail.getTitle(), activity.detail.getBrief(), activity.detail.getCover(), activity.getInteractionUrl());
        } else {
            UserManager.openUserActivity(activity);
        }
        UserActionManager.getInstance().addLog(
                new AliLogBean()
                        .setCurrent(UserActionManager.getPageName((Context) activity))
                        .setType("FreeUse")
                        .setCurrentId(activity.detail.getId())
                        .setOthers(""));
    }
}
