package com.dorvetra.migu.xbly.module.resource.activity;

import com.dorvetra.migu.xbly.home.ui.LoadingUI;

/**
 * Retry from the loading view's error state: asks the server again.
 */
class LoadingRetryListener implements LoadingUI.LoadingUIListener {
    final ResourceDetailActivity activity;

    LoadingRetryListener(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.getData(true);
    }
}
