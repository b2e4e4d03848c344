/*
 * Shows or hides the new-version mark in the settings adapter, depending on whether upgrade
 * information is present.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.tencent.bugly.beta.UpgradeInfo;

class UpgradeInfoObserver implements Observer {

    final SettingsActivity activity;
    final SettingsAdapter adapter;

    UpgradeInfoObserver(SettingsActivity activity, SettingsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        handleUpgradeInfo((UpgradeInfo) o);
    }

    public void handleUpgradeInfo(@Nullable UpgradeInfo upgradeInfo) {
        // Only presence matters: null clears the flag, and any UpgradeInfo object sets it,
        // whatever its contents.
        if (upgradeInfo == null)
            adapter.setVersionNewFlag(false);
        else
            adapter.setVersionNewFlag(true);
    }
}
