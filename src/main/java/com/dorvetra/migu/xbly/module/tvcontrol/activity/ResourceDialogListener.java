/*
 * Reacts to the resource dialog for a ResourceDetailBean on the book-player control screen.
 * Confirm opens SunVipActivity. Cancel shares the resource using the activity's share flag when
 * the user is logged in, and opens the login screen otherwise. Either way, a user-action log is
 * then added with the page name and the bean's id, typed "GoToBuy" or "FreeUse".
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.content.Context;

import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.ShareManager;

class ResourceDialogListener implements OtherDialog.OtherDialogListener{
    final BookPlayerTvControlActivity activity;
    final ResourceDetailBean bean;
    ResourceDialogListener(BookPlayerTvControlActivity activity, ResourceDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public void onConfirm() {
        // bean must be non-null, because both buttons read its id for the log.
        SunVipActivity.start(activity);
        AliLogBean aliLogBean = new AliLogBean()
                .setCurrent(UserActionManager.getPageName((Context) activity))
                .setType("GoToBuy")
                .setCurrentId(bean.getId());

        aliLogBean.setOthers("");
        UserActionManager.getInstance().addLog(aliLogBean);
    }

    @Override
    public void onCancel() {
        if (UserManager.getInstance().isLoggedIn()) {
            ShareManager.getInstance().shareWithFlag(true, activity, bean.getTitle(), bean.getBrief(), bean.getCover(), activity.getShareFlag());
        } else {
            // The "FreeUse" log below is still written when the user is sent to log in instead of
            // sharing.
            UserManager.openUserActivity(activity);
        }

        AliLogBean aliLogBean = new AliLogBean()
                .setCurrent(UserActionManager.getPageName((Context) activity))
                .setType("FreeUse")
                .setCurrentId(bean.getId());

        aliLogBean.setOthers("");
        UserActionManager.getInstance().addLog(aliLogBean);
    }
}
