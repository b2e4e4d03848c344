/*
 * Watches the skinChanged flag and, when it becomes true, closes the skin manager's loading dialog
 * if there is one and rebuilds the activity's top bar.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.skin.SkinManager;

class SkinChangeObserver implements Observer<Boolean> {
    final SettingsActivity activity;

    SkinChangeObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Boolean o) {
        handleSkinChange(o);
    }

    public void handleSkinChange(@Nullable Boolean isChanged) {
        // A false value does nothing, so the loading dialog is left open and the top bar is not
        // rebuilt.
        if (isChanged) {
            if (SkinManager.getInstance().getLoadingDialog() != null)
                SkinManager.getInstance().getLoadingDialog().dismiss();
            activity.initQMUITopBarLayout(activity.topbar);
        }
    }
}
