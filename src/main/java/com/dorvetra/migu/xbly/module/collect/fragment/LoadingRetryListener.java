package com.dorvetra.migu.xbly.module.collect.fragment;

import com.dorvetra.migu.xbly.home.ui.LoadingUI;

/**
 * Retry on the error view loads the list again.
 */
class LoadingRetryListener implements LoadingUI.LoadingUIListener {
    final CollectFragment fragment;

    LoadingRetryListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        fragment.loadData(false);
    }
}
