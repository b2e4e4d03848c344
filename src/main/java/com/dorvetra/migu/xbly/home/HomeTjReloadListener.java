/*
 * Retries loading when LoadingUI fires reload. It calls loadData with both flags false, so the
 * call is neither a refresh nor a load-more.
 */
package com.dorvetra.migu.xbly.home;

class HomeTjReloadListener implements com.dorvetra.migu.xbly.home.ui.LoadingUI.LoadingUIListener {
    final com.dorvetra.migu.xbly.home.HomeTJController controller;

    @Override
    public void reload() {
        this.controller.loadData(false, false);
    }

    HomeTjReloadListener(com.dorvetra.migu.xbly.home.HomeTJController controller) {
        super();
        this.controller = controller;
    }
}
