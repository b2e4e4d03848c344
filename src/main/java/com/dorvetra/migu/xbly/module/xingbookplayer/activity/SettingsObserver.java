/*
 * Reacts to any change in the settings map without reading the map itself. The player first
 * updates its settings, then the string stored under "playersettings" is read back and applied.
 * Reading only after updateSettings returns means any value that call stores is the one applied.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import java.util.Map;

class SettingsObserver implements Observer<Map<String, Boolean>>
{
    final BookPlayer player;

    SettingsObserver(BookPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onChanged(@Nullable Map<String, Boolean> stringBooleanMap)
    {
        onSettingsChanged(stringBooleanMap);
    }


    public void onSettingsChanged(@Nullable Map<String, Boolean> settingsMap)
    {
        player.updateSettings();
        String settings = PreferenceUtil.getString4(player, "playersettings");
        player.applySettings(settings);

    }

}
