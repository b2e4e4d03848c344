/*
 * Handles the Yes action of a two-button dialog: it calls the callback's onPositiveButton when a
 * callback was given, then dismisses whichever dialog the helper currently holds.
 */
package com.dorvetra.migu.xbly.base.ui;

class NegativeButtonListener implements CustomDialog.YesCallback {
    private final DialogHelper.TwoButtonCallback callback;
    private final DialogHelper helper;

    NegativeButtonListener(DialogHelper helper, DialogHelper.TwoButtonCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onYes() {
        if (callback != null) {
            callback.onPositiveButton();
        }

        helper.dialog.dismiss();
    }
}
