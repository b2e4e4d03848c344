/*
 * Shows a long Snackbar on the given view, and does nothing when either the view or the text is
 * null.
 */
package com.dorvetra.migu.xbly.module.user;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    public static void showSnackbar(View layout, String text) {
        if (layout == null || text == null)
            return;
        Snackbar.make(layout,text,Snackbar.LENGTH_LONG).show();
    }
}
