/*
 * Refreshes ListenFragment's controller data each time the observed Boolean becomes true. False
 * values do nothing.
 */
package com.dorvetra.migu.xbly.home;

class ListenBooleanObserver implements android.arch.lifecycle.Observer<Boolean> {
    final com.dorvetra.migu.xbly.home.ListenFragment fragment;

    @Override
    public void onChanged(@android.support.annotation.Nullable Boolean aBoolean) {
        this.handleRefreshFlag(aBoolean);
    }

    public void handleRefreshFlag(@android.support.annotation.Nullable Boolean aBoolean) {
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        if (aBoolean) {
            this.fragment.controller.refreshData();
        }
    }

    ListenBooleanObserver(com.dorvetra.migu.xbly.home.ListenFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
