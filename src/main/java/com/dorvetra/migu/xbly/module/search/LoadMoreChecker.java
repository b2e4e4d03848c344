/*
 * Tells the SmartRefresh layout around the search results that pull-to-refresh is never allowed.
 * Load-more is allowed only outside search-all mode, while more results remain and the list is
 * scrolled to its end.
 */
package com.dorvetra.migu.xbly.module.search;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

class LoadMoreChecker implements ScrollBoundaryDecider {

	final SearchPageFragment fragment;

	LoadMoreChecker(SearchPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canRefresh(View content) {
		return false;
	}

	@Override
	public boolean canLoadmore(View content) {
		if(fragment.searchAll) return false;
		if ((!fragment.resultsLoaded) && (fragment.isListAtEnd())) {
			return true;
		}

		return false;

	}
}
