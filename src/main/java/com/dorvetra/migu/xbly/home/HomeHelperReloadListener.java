/*
 * Retry hook for LoadingUI. A reload request reruns HomeHelper.refresh, which picks the same
 * request type as the first load.
 */
package com.dorvetra.migu.xbly.home;

import com.dorvetra.migu.xbly.home.ui.LoadingUI;

class HomeHelperReloadListener implements LoadingUI.LoadingUIListener {

    final HomeHelper homeHelper;
    HomeHelperReloadListener(HomeHelper homeHelper) {
        this.homeHelper = homeHelper;
    }

    @Override
    public void reload() {
        homeHelper.refresh();
    }

}
