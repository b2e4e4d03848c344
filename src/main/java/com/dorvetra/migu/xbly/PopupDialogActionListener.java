/*
 * Acts on a tap in a home popup according to the popup's type, and dismisses the dialog after
 * every tap.
 */
package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.home.ui.PopupDialog;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

class PopupDialogActionListener implements PopupDialog.PopupActionListener {
    final HomeActivity activity;
    final PopupDialog dialog;

    PopupDialogActionListener(HomeActivity homeActivity, PopupDialog popupDialog) {
        this.activity = homeActivity;
        this.dialog = popupDialog;
    }

    @Override
    public void onPopupClick(PopupDialogBean bean) {
        // For loginAddVipPopup, a logged-in user goes straight to checkVipStatus. Otherwise
        // tipShowing is set before the user screen opens, which stops HomeDialogDismissListener
        // from re-enabling popups and lets RxEventSubscriber run checkVipStatus on event 540001.
        if (bean.getType().equals("loginAddVipPopup")) {
            if (UserManager.getInstance().isLoggedIn()) {
                activity.checkVipStatus();
            } else {
                activity.tipShowing = true;
                UserManager.openUserActivity(XbApplication.getInstance());
            }
        } else if (bean.getType().equals("vipExpiryPopup")) {
            MoreLinkHelper.getInstance().dealUrlRoute(XbApplication.getInstance(), "xbmg://vipbuy");
        } else {
            // Any other type routes to the popup's own link.
            MoreLinkHelper.getInstance().dealUrlRoute(XbApplication.getInstance(), bean.getLink());
        }
        dialog.dismiss();
    }
}
