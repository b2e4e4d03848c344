/*
 * Receives a page of newest resources and updates the activity: it sets the loading flag, shows
 * the converted items, stops the refresh or load-more animation, and moves the page offset. The
 * refresh and loadMore flags choose one of three modes, with refresh checked first; with neither
 * set, it is a first load driven by the LoadingUI.
 */
package com.dorvetra.migu.xbly.module.newest;

import android.view.View;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class NewestListCallback extends AbsAPICallback {
	
	final NewestActivity activity;
	final boolean refresh;
	final boolean loadMore;
	
	NewestListCallback(NewestActivity activity,boolean refresh,boolean loadMore){
		this.activity = activity;
		this.refresh = refresh;
		this.loadMore = loadMore;
	}

	@Override
	public void onNext(Object t) {
		showResult((ResponseListBean<ResourceDetailBean>)t);
	}
	
	public void showResult(ResponseListBean<ResourceDetailBean> bean) {
		// Fewer than 15 results sets activity.loading to true, and 15 or more sets it to false.
		if(bean.getResult().size() < 15*1) {
			activity.loading = true;
		}else {
			activity.loading = false;
		}
		
		activity.showResults(activity.convertResults(bean.getResult()),refresh,loadMore);
		
		if(refresh) {
			activity.refreshLayout.r();
			// page holds the offset: refresh resets it to this page's count and load more adds to
			// it, so two pages of 15 give 30.
			activity.page = bean.getResult().size();
		}else if(loadMore) {
			activity.refreshLayout.s();
			activity.page += bean.getResult().size();
		}else {
			activity.loadingUI.hideLoading();
			activity.page = bean.getResult().size();
			if(bean.getResult().size() > 0) {
				activity.refreshLayout.setVisibility(View.VISIBLE);
			}else {
				activity.loadingUI.showEmpty();
			}
		}
	}

	@Override
	protected void onError(String message) {
		if(refresh) {
			activity.refreshLayout.r();
			ToastUtils.show(activity, message);
		}else if(loadMore) {
			activity.refreshLayout.s();
			ToastUtils.show(activity, message);
		}else {
			activity.loadingUI.showError(message);
		}
	}

}
