package com.dorvetra.migu.xbly;

import android.content.DialogInterface;

class HomeDialogDismissListener implements DialogInterface.OnDismissListener {
    final HomeActivity activity;

    HomeDialogDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // While a login tip is pending, popups stay disabled after the dialog closes.
        if (!activity.tipShowing) {
            activity.popupEnabled = true;
        }
    }
}
