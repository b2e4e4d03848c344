/*
 * Observer that asks the VipFragment's controller to refresh its data each time the observed flag
 * changes to true. A change to false does nothing.
 */
package com.dorvetra.migu.xbly.home;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class VipFlagObserver implements Observer<Boolean> {

    final VipFragment vipFragment;

    VipFlagObserver(VipFragment vipFragment) {
        this.vipFragment = vipFragment;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        handleVipFlag(aBoolean);
    }

    public void handleVipFlag(@Nullable Boolean aBoolean) {
        if (aBoolean)
            vipFragment.controller.refreshData();
    }
}
