/*
 * Handles the result of a message request in one of three modes fixed at construction:
 * pull-to-refresh, load-more, or a plain first load or reload. onNext passes the page to
 * handleResponse. That method hands the messages to the activity, updates messageCount and the
 * noMoreData flag that BoundaryDecider reads, and finishes the matching refresh-layout state.
 * onError finishes that state with a toast, or shows the loading UI's error view on a plain load.
 */
package com.dorvetra.migu.xbly.module.user.activity

import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorvetra.migu.R
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback
import com.dorvetra.migu.xbly.module.user.bean.UserMessageBean
import com.dorvetra.migu.xbly.utils.ToastUtils

class GetMessageCallback(val activity : UserMessageActivity, private val isRefresh : Boolean, private val isLoadMore : Boolean
) : AbsAPICallback<ResponseListBean<UserMessageBean>>() {

	override fun onNext(bean : ResponseListBean<UserMessageBean>?) {
		handleResponse(bean)
	}

	override fun onError(msg : String?) {
		// isRefresh is tested first, so if both flags were true the refresh branch would win.
		if (isRefresh) {
			activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.r()
			ToastUtils.show(msg)
		} else if (isLoadMore) {
			activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.s()
			ToastUtils.show(msg)
		} else {
			activity.loadingUI.showError(msg)
		}
	}

	fun handleResponse(bean : ResponseListBean<UserMessageBean>?) {
		activity.loadingUI.hideLoading()
		// A null bean or null result adds nothing and counts as size 0 below, so noMoreData
		// becomes true.
		bean?.result?.let { activity.addMessages(it, isRefresh) }
		// a page with fewer than 20 messages means there is nothing more to load
		val size = bean?.result?.size ?: 0
		activity.noMoreData = size < 20
		if (isRefresh) {
			activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.r()
			// messageCount is replaced on refresh and on plain load, but summed on load-more. For
			// example, a first page of 20, then pages of 20 and 5, gives 45.
			activity.messageCount = size
		} else if (isLoadMore) {
			activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.s()
			activity.messageCount = activity.messageCount + size
		} else {
			activity.loadingUI.hideLoading()
			activity.messageCount = size
			// On a plain load the refresh layout is shown only when the first page has items;
			// otherwise the loading UI shows its empty view.
			if (size > 0) {
				activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.visibility = View.VISIBLE
			} else {
				activity.loadingUI.showEmpty()
			}
		}
	}

}
