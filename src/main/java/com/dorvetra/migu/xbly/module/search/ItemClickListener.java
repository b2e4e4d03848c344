package com.dorvetra.migu.xbly.module.search;

import android.content.Intent;

import com.dorvetra.migu.xbly.module.search.activity.SearchFeedbackActivity;
import com.dorvetra.migu.xbly.module.search.adapter.SearchBottomAdapter;

/**
 * The feedback button under the last results opens the feedback page for the searched key.
 */
class ItemClickListener implements SearchBottomAdapter.BottomItemListener {
    final SearchPageFragment fragment;

    ItemClickListener(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedbackClick() {
        Intent intent = new Intent(fragment.getActivity(), SearchFeedbackActivity.class);
        intent.putExtra(SearchFeedbackActivity.EXTRA_KEY, fragment.condition.getSearchKey());
        fragment.startActivity(intent);
    }
}
