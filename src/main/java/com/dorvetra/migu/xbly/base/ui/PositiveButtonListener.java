/*
 * Handles the No action of a two-button dialog: it calls the callback's onNegativeButton when a
 * callback was given, then dismisses whichever dialog the helper currently holds.
 */
package com.dorvetra.migu.xbly.base.ui;

class PositiveButtonListener implements CustomDialog.NoCallback {
    private final DialogHelper.TwoButtonCallback callback;
    private final DialogHelper helper;

    PositiveButtonListener(DialogHelper helper, DialogHelper.TwoButtonCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onNo() {
        if (callback != null) {
            callback.onNegativeButton();
        }

        helper.dialog.dismiss();
    }
}
