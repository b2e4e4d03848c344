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
        // Back closes the dialog and consumes the key. Every other key is left to the dialog so its
        // input and buttons still receive it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
