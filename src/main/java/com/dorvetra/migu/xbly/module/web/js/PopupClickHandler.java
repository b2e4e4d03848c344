/*
 * Reacts to a tap inside a popup opened by PopupShowRunnable and chooses by the popup bean's type,
 * reaching the bridge through parent.owner. A loginAddVipPopup is dismissed for a logged-in user
 * or sends a guest to login, a vipExpiryPopup follows a fixed in-app route, and any other type
 * follows the popup's own link.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.home.ui.PopupDialog;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

class PopupClickHandler implements PopupDialog.PopupActionListener {

    final PopupShowRunnable parent;

    PopupClickHandler(PopupShowRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onPopupClick(PopupDialogBean popupBean) {

        if(popupBean.getType().equals("loginAddVipPopup")) {

            if(UserManager.getInstance().isLoggedIn())
            {
                // The flag is cleared before dismiss, so anything that runs during dismissal
                // already sees it as false.
                parent.owner.sendDissBack = false;
                parent.owner.popupDialog.dismiss();
            }else {
                parent.owner.sendDissBack = false;
                UserManager.openUserActivity(XbApplication.getInstance());
            }

        }else if(popupBean.getType().equals("vipExpiryPopup"))
        {
            MoreLinkHelper.getInstance().dealUrlRoute(XbApplication.getInstance(), "xbmg://vipbuy");
        }else {

            MoreLinkHelper.getInstance().dealUrlRoute(XbApplication.getInstance(), popupBean.getLink());
        }
    }
}
