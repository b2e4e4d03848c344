/*
 * Handles the Hide action of a three-button dialog, where it is registered for the third button:
 * it calls onThirdButton when a callback exists, then dismisses the helper's current dialog.
 */
package com.dorvetra.migu.xbly.base.ui;

class ThreeButtonThirdListener implements CustomDialog.HideCallback {
    private final DialogHelper.ThreeButtonCallback callback;
    private final DialogHelper helper;

    ThreeButtonThirdListener(DialogHelper helper, DialogHelper.ThreeButtonCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onHide() {
        if (callback != null) {
            callback.onThirdButton();
        }

        helper.dialog.dismiss();
    }
}
