package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;

/**
 * The negative button opens SunVipActivity from the player, and the positive button does nothing
 * here.
 */
class VipDialogCallback implements DialogHelper.TwoButtonCallback {
    final ControlClickListener clickListener;

    VipDialogCallback(ControlClickListener controlClickListener) {
        this.clickListener = controlClickListener;
    }

    @Override
    public void onNegativeButton() {
        SunVipActivity.start(clickListener.player);
    }

    @Override
    public void onPositiveButton() {
    }
}
