/*
 * Callback for a two-button prompt: the positive button opens SunVipActivity from the player
 * activity, while the negative button does nothing and leaves the player as is.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.base.ui.DialogHelper.TwoButtonCallback;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;

@SuppressWarnings("all")
class VipPromptListener implements TwoButtonCallback {
    final VideoPlayActivity activity;

    VipPromptListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onNegativeButton() {
    }

    @Override
    public void onPositiveButton() {
        SunVipActivity.start(this.activity);
    }
}
