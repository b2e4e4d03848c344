/*
 * Rebuilds the settings rows whenever the observed Boolean changes, then tells the adapter to
 * redraw them.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.List;

class ToggleObserver implements Observer {
    final SettingsActivity activity;
    final List list;
    final SettingsAdapter adapter;

    ToggleObserver(SettingsActivity activity,List list, SettingsAdapter adapter) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        handleToggle((Boolean) o);
    }

    /**
     * The Boolean goes straight to fillItems as its second argument, the slot
     * ExchangeStatusObserver fills with false after a successful exchange.
     */
    public void handleToggle(@Nullable Boolean  islogin) {
        activity.fillItems(list,islogin);
        adapter.notifyDataSetChanged();
    }
}
