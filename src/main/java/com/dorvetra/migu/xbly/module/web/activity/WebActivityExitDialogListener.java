/*
 * Dialog button handler for a BaseWebActivity that dismisses the activity's mAlertDialog, when one
 * exists, and then finishes the activity.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.content.DialogInterface;

class WebActivityExitDialogListener implements DialogInterface.OnClickListener {
    final BaseWebActivity activity;

    WebActivityExitDialogListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.mAlertDialog != null) {
            activity.mAlertDialog.dismiss();
        }
        activity.finish();
    }
}
