// Stand-in for QMUI 1.x (keyboard helper, com.qmuiteam.qmui.util).
package com.qmuiteam.qmui.b;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class h {
    /** Hides the soft keyboard shown for the view's window; true if it was hidden. */
    public static boolean a(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
