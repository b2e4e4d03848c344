package com.dorvetra.migu.xbly.module.setttings;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final SettingsActivity activity;

    DialogKeyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back closes the dialog and consumes the key. Every other key goes to the activity so its
        // own handling still runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dialog.dismiss();
            return true;
        }
        return activity.dispatchKeyEvent(event);
    }
}
