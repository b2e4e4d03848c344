/*
 * Runs on the UI thread from openPopupDialog to show one popup. It records the page callback,
 * marks the popup id as shown in PopupTaskPrefs, creates a PopupDialog on the owner's activity and
 * fills it. It then attaches the click and dismiss handlers, both built with this runnable so they
 * can reach the owner and the bean.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.home.ui.PopupDialog;
import com.dorvetra.migu.xbly.utils.PopupTaskPrefs;

class PopupShowRunnable implements Runnable {

    final BaseJsFunction owner;

    final String callbackId;

    final PopupDialogBean popupBean;

    PopupShowRunnable(BaseJsFunction owner ,String callbackId,  PopupDialogBean popupBean) {
        this.owner = owner;
        this.callbackId = callbackId;
        this.popupBean = popupBean;
    }

    @Override
    public void run() {
        owner.popupCallback = callbackId;
        PopupTaskPrefs.putBoolean(XbApplication.getInstance(), popupBean.getId(), true);
        owner.popupDialog = new PopupDialog(owner.activity);
        owner.popupDialog.show();
        owner.popupDialog.showPopup(popupBean,new PopupClickHandler(this));
        owner.popupDialog.setOnDismissListener(new VipDialogDismissListener(this));
    }
}
