/*
 * Handles keys for a dialog: the back key marks TvControlManager as stopped and dismisses the
 * dialog.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;

class BackKeyListener implements DialogInterface.OnKeyListener{



    final DorvetraControlActivity activity;

    BackKeyListener(DorvetraControlActivity dorveTraControlActivity) {
        this.activity=dorveTraControlActivity;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TvControlManager.setStopped(true);
            dialog.dismiss();
        }
        // true is returned for every key, not only back, so none of them reaches the dialog's own
        // key handling.
        return true;
    }
}
