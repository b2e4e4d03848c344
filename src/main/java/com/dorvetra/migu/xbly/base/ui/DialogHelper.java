/*
 * Builds and shows a CustomDialog with two or three buttons, and routes each button press to a
 * caller-supplied callback through small listener objects that also dismiss the dialog. The helper
 * keeps only the latest dialog in its field, which both the listeners and dismissDialog read. A
 * second show call replaces the reference to the first dialog without closing it.
 */
package com.dorvetra.migu.xbly.base.ui;

import android.content.Context;

public class DialogHelper {
    /**
     * Package-private so the listener classes can dismiss it; it is null until a show method runs.
     */
    CustomDialog dialog;

    /**
     * The No button gets the negative text and reports onNegativeButton, while the Yes button gets
     * the positive text and reports onPositiveButton. Returns this helper so the caller can keep
     * it for a later dismissDialog call.
     */
    public DialogHelper showTwoButtonDialog(Context context, String title,
            String msg, String negativeBtnText, String positiveBtnText
            , TwoButtonCallback callback, int contentViewId, float percent) {
        dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        dialog.setMessageText(msg);
        dialog.setNoButton(negativeBtnText, new PositiveButtonListener(this, callback));
        dialog.setYesButton(positiveBtnText, new NegativeButtonListener(this, callback));
        dialog.show();        
        dialog.applyStyle(contentViewId, percent);

        return this;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showThreeButtonDialog(final Context context, final String title,
            final String msg, final String firstBtnText, final String secondBtnText
            , final String thirdBtnText, final ThreeButtonCallback callback
            , final int contentViewId, final float percent) {
        dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        dialog.setMessageText(msg);

        dialog.setNoButton(firstBtnText, new ThreeButtonFirstListener(this, callback));
        dialog.setYesButton(secondBtnText, new ThreeButtonSecondListener(this, callback));
        dialog.setHideButton(thirdBtnText, new ThreeButtonThirdListener (this, callback));
        dialog.show();
        dialog.applyStyle(contentViewId, percent);
    }

    public CustomDialog getDialog() {
        return dialog;
    }

    public interface TwoButtonCallback {
        void onPositiveButton();
        void onNegativeButton();
    }

    public interface ThreeButtonCallback {
        void onFirstButton();
        void onSecondButton();
        void onThirdButton();
    }
}
