package com.dorvetra.migu.xbly.module.search.activity;

import com.dorvetra.migu.xbly.module.search.SearchHistoryManager;

/**
 * A hot word or history row puts its word in the box and searches it, as a submit does.
 */
class SearchHistoryListener implements SearchHistoryManager.SearchCallback {
    final SearchActivity activity;

    SearchHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHotKeyClick(String key) {
        search(key);
    }

    @Override
    public void onItemClick(String key) {
        search(key);
    }

    private void search(String key) {
        activity.edit.setText(key);
        activity.edit.setSelection(key.length());
        com.qmuiteam.qmui.b.h.a(activity.edit);
        activity.showResultView();
        activity.resultFragment.search(key);
        activity.saveSearchHistory(key);
    }
}
