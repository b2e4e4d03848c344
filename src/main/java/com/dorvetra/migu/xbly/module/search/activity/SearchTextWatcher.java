/*
 * Watches the search box and acts only once a change has been applied; the two earlier callbacks
 * do nothing.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An emptied box shows the history and hot words again.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a fully cleared box switches views; deleting down to one character leaves the
        // current view in place.
        if (s.length() == 0) {
            activity.showHistoryView();
        }
    }
}
