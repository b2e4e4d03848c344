/*
 * When the dialog it is attached to is dismissed, resumes the home activity's animation view and
 * sets its popupEnabled flag back to true.
 */
package com.dorvetra.migu.xbly;

import android.content.DialogInterface;

class AnimationDismissListener implements DialogInterface.OnDismissListener {
    final HomeActivity activity;

    AnimationDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.animationView.resumeAnimation();
        activity.popupEnabled = true;
    }
}
