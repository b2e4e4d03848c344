/*
 * Handles the No action of a three-button dialog, where it is registered for the first button: it
 * calls the callback's onSecondButton when present, then dismisses the helper's current dialog.
 */
package com.dorvetra.migu.xbly.base.ui;

class ThreeButtonFirstListener implements CustomDialog.NoCallback {
    private final DialogHelper.ThreeButtonCallback callback;
    private final DialogHelper helper;

    ThreeButtonFirstListener(DialogHelper helper, DialogHelper.ThreeButtonCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onNo() {
        if (callback != null) {
            callback.onSecondButton();
        }

        helper.dialog.dismiss();
    }
}
