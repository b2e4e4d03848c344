/*
 * Refreshes SeeFragment's controller data each time the observed Boolean becomes true. False
 * values do nothing.
 */
package com.dorvetra.migu.xbly.home;

class SeeBooleanObserver implements android.arch.lifecycle.Observer<java.lang.Boolean> {
    final com.dorvetra.migu.xbly.home.SeeFragment fragment;

    @Override
    public void onChanged(@android.support.annotation.Nullable Boolean aBoolean) {
        this.handleRefreshFlag(aBoolean);
    }

    public void handleRefreshFlag(@android.support.annotation.Nullable Boolean aBoolean) {
        // Unboxing requires a non-null value; null throws NullPointerException.
        if (aBoolean) {
            this.fragment.controller.refreshData();
        }
    }

    SeeBooleanObserver(com.dorvetra.migu.xbly.home.SeeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
