/*
 * Handles the Yes action of a three-button dialog, where it is registered for the second button:
 * it calls the callback's onFirstButton when present, then dismisses the helper's current dialog.
 */
package com.dorvetra.migu.xbly.base.ui;

class ThreeButtonSecondListener implements CustomDialog.YesCallback {
    private final DialogHelper.ThreeButtonCallback callback;
    private final DialogHelper helper;

    ThreeButtonSecondListener(DialogHelper helper, DialogHelper.ThreeButtonCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onYes() {
        if (callback != null) {
            callback.onFirstButton();
        }

        helper.dialog.dismiss();
    }
}
