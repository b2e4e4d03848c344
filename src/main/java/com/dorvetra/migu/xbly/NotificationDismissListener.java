/*
 * Stores the current time in milliseconds under the last-notification-setTime preference each time
 * the dialog is dismissed, by whatever means it closed.
 */
package com.dorvetra.migu.xbly;

import android.content.DialogInterface;

import com.dorvetra.migu.xbly.utils.PreferenceUtil;

class NotificationDismissListener implements DialogInterface.OnDismissListener {
    final HomeActivity activity;
    NotificationDismissListener(final HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        PreferenceUtil.putLong(activity, "last-notification-setTime", System.currentTimeMillis());
    }
}
