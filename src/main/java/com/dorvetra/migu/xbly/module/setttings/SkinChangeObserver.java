package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.skin.SkinManager;

class SkinChangeObserver implements Observer<Object> {
    final SettingsActivity activity;

    SkinChangeObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        handleSkinChange((Boolean) o);
    }

    /**
     * isChanged must be non-null, since it is unboxed here. Only true acts: any open skin dialog
     * closes, then the top bar is rebuilt.
     */
    public void handleSkinChange(@Nullable Boolean isChanged) {
        if (isChanged) {
            if (SkinManager.getInstance().getDialog() != null)
                SkinManager.getInstance().getDialog().dismiss();
            activity.initQMUITopBarLayout(activity.topbar);
        }
    }
}
