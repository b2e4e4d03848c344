/*
 * Answers the other-dialog prompt: confirming opens the system Settings screen through
 * ACTION_SETTINGS from the home activity, while cancelling does nothing.
 */
package com.dorvetra.migu.xbly;

import android.content.Intent;

import com.dorvetra.migu.xbly.home.ui.OtherDialog;

class SettingsDialogCallback implements OtherDialog.OtherDialogListener {
    final HomeActivity activity;
    SettingsDialogCallback(final HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        Intent intent =new Intent(android.provider.Settings.ACTION_SETTINGS);
        activity.startActivity(intent);

    }
    @Override
    public void onCancel() {
    }
}
