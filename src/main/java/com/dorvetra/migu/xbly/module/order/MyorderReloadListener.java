package com.dorvetra.migu.xbly.module.order;

import com.dorvetra.migu.xbly.home.ui.LoadingUI;

/**
 * The reload of the error state: loads the orders again.
 */
class MyorderReloadListener implements LoadingUI.LoadingUIListener {
    final MyorderActivity activity;

    MyorderReloadListener(MyorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.refresh();
    }
}
