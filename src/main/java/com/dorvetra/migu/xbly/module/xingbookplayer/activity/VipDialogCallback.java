package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;

/**
 * The positive button ("开通VIP") opens SunVipActivity from the player; the negative one ("取消")
 * only closes the dialog.
 */
class VipDialogCallback implements DialogHelper.TwoButtonCallback {
    final ControlClickListener clickListener;

    VipDialogCallback(ControlClickListener controlClickListener) {
        this.clickListener = controlClickListener;
    }

    @Override
    public void onPositiveButton() {
        SunVipActivity.start(clickListener.player);
    }

    @Override
    public void onNegativeButton() {
    }
}
