/*
 * Turns each resource-history update into a count for MineFragment's controller through
 * setHistoryCount. It reaches the fragment through the runnable that registered it.
 */
package com.dorvetra.migu.xbly.home;

import android.support.annotation.Nullable;

class MineResourceObserver implements android.arch.lifecycle.Observer<java.util.List<com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean>> {
    final com.dorvetra.migu.xbly.home.MineResourceLoadRunnable parent;

    @Override
    public void onChanged(@android.support.annotation.Nullable java.util.List<com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean> resourceDetailBeans) {
        this.handleResourceList(resourceDetailBeans);
    }

    public void handleResourceList(@Nullable java.util.List<com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean> resourceDetailBeans) {
        // A null list is ignored and the previous count stays. Otherwise the count is the list
        // size: three history rows give 3, and an empty list gives 0.
        if (resourceDetailBeans != null) {
            this.parent.fragment.controller.setHistoryCount(resourceDetailBeans.size());
        }
    }

    MineResourceObserver(com.dorvetra.migu.xbly.home.MineResourceLoadRunnable parent) {
        super();
        this.parent = parent;
    }
}
