/*
 * Click listener that passes every click to the profile activity's showDatePicker method,
 * whichever view was clicked.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    CameraClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDatePicker();
    }
}
