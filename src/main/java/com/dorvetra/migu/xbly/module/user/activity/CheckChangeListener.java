/*
 * Receives check-state changes from a compound button for the profile activity; the handler runs
 * no statements for either state.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ProfileActivity activity;

    CheckChangeListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
