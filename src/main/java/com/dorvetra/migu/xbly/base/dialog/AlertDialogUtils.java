package com.dorvetra.migu.xbly.base.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A plain message dialog with one button that closes it.
 */
public class AlertDialogUtils {

    public static AlertDialog show(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
