/*
 * Resends the "playersettings" preference to the player page whenever the observed settings
 * change.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import java.util.Map;

class DorvetraPlayerSettingsObserver implements Observer {

    private final DorvetraPlayerActivity activity;

    DorvetraPlayerSettingsObserver(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        handleSettings((Map<String, Boolean>) o);
    }

    /**
     * The map itself is not read: the string stored in preferences is sent, even when the map is
     * null.
     */
    public void handleSettings(@Nullable Map<String, Boolean> booleanMap) {
        String settings = PreferenceUtil.getString4(activity, "playersettings");
        activity.sendToJs(settings);
    }
}
