/*
 * Dialog button handler that only dismisses the BaseWebActivity's mAlertDialog when one exists,
 * leaving the activity open.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.content.DialogInterface;

class WebDialogDismissListener implements DialogInterface.OnClickListener {
    final BaseWebActivity activity;

    WebDialogDismissListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.mAlertDialog != null) {
            activity.mAlertDialog.dismiss();
        }
    }
}
