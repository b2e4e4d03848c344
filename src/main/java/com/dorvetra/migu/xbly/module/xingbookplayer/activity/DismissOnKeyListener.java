/*
 * Back-key handler for a dialog: pressing back marks TV control as stopped and dismisses the
 * dialog.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;

class DismissOnKeyListener implements DialogInterface.OnKeyListener {
    final BookPlayer player;

    DismissOnKeyListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TvControlManager.setStopped(true) ;
            dialog.dismiss();
        }
        // Returning true for every key consumes all of them, so back is the only key that has any
        // effect while the dialog is open.
        return true;
    }
}
