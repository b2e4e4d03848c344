/*
 * Passes the refresh layout's load-more event to SearchPageFragment.loadNextPage, which does the
 * page fetching.
 */
package com.dorvetra.migu.xbly.module.search;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

class LoadMoreListener implements OnLoadmoreListener {


	final SearchPageFragment fragment;

	LoadMoreListener(SearchPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		fragment.loadNextPage();

	}
}
