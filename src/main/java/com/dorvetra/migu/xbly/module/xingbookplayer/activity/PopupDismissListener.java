/*
 * Handles a PopupWindow's dismissal with an empty callback, so dismissing does nothing beyond
 * closing the popup.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final DorvetraControlActivity activity;

    PopupDismissListener(DorvetraControlActivity dorveTraControlActivity) {
        this.activity = dorveTraControlActivity;
    }



    @Override
    public void onDismiss() {
    }
}
