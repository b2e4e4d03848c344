/*
 * Handles the response for a further page of results. It converts the result into adapter items,
 * advances the paging offset and appends the items to the fragment's adapter. When a page comes
 * back short, it marks all results loaded and adds the footer. On error it shows a toast with the
 * message.
 */
package com.dorvetra.migu.xbly.module.search;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.search.bean.SearchBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.List;

class SearchFeedbackCallback extends AbsAPICallback {

	final SearchPageFragment fragment;

	SearchFeedbackCallback(SearchPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNext(Object o) {
		handleFeedbackResult((ResponseBean<SearchBean>) o);
	}


	@Override
	protected void onError(String errorMsg) {
		ToastUtils.show(XbApplication.getInstance(), errorMsg);
		fragment.refreshLayout.s();
	}

	public void handleFeedbackResult(ResponseBean<SearchBean> bean) {
		List<Object> resItems = fragment.toAdapterItems(bean.getResult());
		int count = resItems.size();
		// A page shorter than the limit is taken as the last one. E.g. with limit 20, a page of 7
		// items sets resultsLoaded and the offset grows by 7. This method never sets resultsLoaded
		// back to false.
		if (count < fragment.condition.getLimit()) {
			fragment.resultsLoaded = true;
		}
		fragment.condition.setOffset(fragment.condition.getOffset() + count);

		fragment.resultAdapter.appendData(resItems);
		fragment.resultAdapter.delegateAdapter.notifyDataSetChanged();
		fragment.refreshLayout.s();
		if (fragment.resultsLoaded) {
			fragment.resultAdapter.addBottomAdapter();
		}
	}

}
