/*
 * Shows or hides the LoveEye view on the home activity as an observed Boolean value changes.
 */
package com.dorvetra.migu.xbly;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class LoveEyeObserver implements Observer {
    final HomeActivity activity;
    LoveEyeObserver(final HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(@Nullable Object out) {
        updateLoveEye((Boolean) out);
    }
    /**
     * true calls initLoveEyeView(true); false calls hideLoveEye.
     */
    public void updateLoveEye(@Nullable Boolean loveEye) {
        if (loveEye) {
            activity.initLoveEyeView(true);
        } else {
            activity.hideLoveEye();
        }
    }
}
