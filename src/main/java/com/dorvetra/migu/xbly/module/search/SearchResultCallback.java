/*
 * Handles the response to a new search. It converts the result to adapter items, decides whether
 * more pages remain and advances the offset. It then shows either the empty view or the result
 * list. On error the loading view shows the message and the result list is hidden.
 */
package com.dorvetra.migu.xbly.module.search;

import android.util.Log;
import android.view.View;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.search.bean.SearchBean;

import java.util.List;

class SearchResultCallback extends AbsAPICallback {


	final SearchPageFragment fragment;

	SearchResultCallback(SearchPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNext(Object o) {
		handleSearchResult((ResponseBean<SearchBean>) o);
	}


	@Override
	protected void onError(String errorMsg) {
		fragment.loadingUI.showError(errorMsg);
		fragment.refreshLayout.setVisibility(View.GONE);
	}

	public void handleSearchResult(ResponseBean<SearchBean> bean) {

		Log.e("tester",""+bean.toString());
		List<Object> resItems = fragment.toAdapterItems(bean.getResult());

		int count = resItems.size();
		// Search-all mode always counts as fully loaded, which keeps load-more off. Otherwise a
		// page shorter than the limit ends paging: with limit 20, a page of 20 items leaves
		// resultsLoaded false.
		if (fragment.searchAll || count < fragment.condition.getLimit()) {
			fragment.resultsLoaded = true;
		} else {
			fragment.resultsLoaded = false;
		}

		// The offset is added to its current value, not set, so counting continues from whatever
		// offset the condition already holds.
		fragment.condition.setOffset(fragment.condition.getOffset() + count);

		fragment.loadingUI.hideLoading();
		//没有数据
		if (resItems.isEmpty()) {
			// For an empty result the adapter data is left untouched, so earlier results stay in
			// the hidden list.
			fragment.searchLoadRl.setVisibility(View.VISIBLE);
			fragment.refreshLayout.setVisibility(View.GONE);
			return;
		}
		//有数据
		fragment.searchLoadRl.setVisibility(View.GONE);
		fragment.refreshLayout.setVisibility(View.VISIBLE);
		// setData replaces all earlier adapters, so the previous search's pages are dropped before
		// the footer is added.
		fragment.resultAdapter.setData(resItems);
		if (fragment.resultsLoaded) {
			fragment.resultAdapter.addBottomAdapter();
		}
	}

}
