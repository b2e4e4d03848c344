/*
 * Turns the title adapter's "more" action into a new SearchSecActivity screen, passing the search
 * key and the clicked header's resource type as intent extras.
 */
package com.dorvetra.migu.xbly.module.search;

import android.content.Intent;

import com.dorvetra.migu.xbly.module.dynamic.adapter.TitleAdapter;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.module.search.activity.SearchSecActivity;

/**
 * "More" on a type header of an all-types search opens that type's paged results for the key.
 */
class ScrollLoadListener implements TitleAdapter.OnTitleActionListener {
    final SearchPageFragment fragment;

    ScrollLoadListener(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(TitleAdapterBean bean) {
        Intent intent = new Intent(fragment.getActivity(), SearchSecActivity.class);
        // The key is read from the fragment's shared condition at click time, so it is whatever
        // search that condition holds at that moment.
        intent.putExtra(SearchSecActivity.INTENT_KEY, fragment.condition.getSearchKey());
        intent.putExtra(SearchSecActivity.INTENT_TYPE, bean.getResType());
        fragment.startActivity(intent);
    }
}
