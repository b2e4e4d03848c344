/*
 * Applies a changed settings map to the activity: onChanged passes it to onSettingsChanged, which
 * hands it to DorvetraControlActivity.applySettings.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.Map;

class StateMapObserver implements Observer<Map<String, Boolean>> {

    final DorvetraControlActivity activity;

    StateMapObserver(DorvetraControlActivity dorvetraControlActivity) {
        this.activity = dorvetraControlActivity;
    }



    public void onSettingsChanged(@Nullable Map<String, Boolean> settings) {
        // Until both settingLayout and settingsPopup exist there is nothing to update, so the
        // change is skipped. A null map still reaches applySettings.
        if (this.activity.settingLayout == null || this.activity.settingsPopup == null) {
            return;
        }
        DorvetraControlActivity.applySettings(this.activity, settings);
    }

    @Override
    public void onChanged(@Nullable Map<String, Boolean> stringBooleanMap) {
        onSettingsChanged(stringBooleanMap);
    }
}
