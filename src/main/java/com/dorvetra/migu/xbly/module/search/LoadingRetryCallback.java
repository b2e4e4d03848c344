package com.dorvetra.migu.xbly.module.search;

import com.dorvetra.migu.xbly.home.ui.LoadingUI;

/**
 * Retry on the loading view's error state runs the same search again.
 */
class LoadingRetryCallback implements LoadingUI.LoadingUIListener {
    final SearchPageFragment fragment;

    LoadingRetryCallback(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        fragment.doSearch();
    }
}
