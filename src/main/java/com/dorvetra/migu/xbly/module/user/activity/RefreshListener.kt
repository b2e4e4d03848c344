/*
 * Routes the refresh layout's gestures to getMessage. Refresh passes (true, false) and load-more
 * passes (false, true), matching GetMessageCallback's isRefresh and isLoadMore flags.
 */
package com.dorvetra.migu.xbly.module.user.activity

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class RefreshListener(val activity: UserMessageActivity) : OnRefreshLoadmoreListener {

	override fun onLoadmore(refreshlayout: RefreshLayout) {
		activity.getMessage(false, true)
	}

	override fun onRefresh(refreshlayout: RefreshLayout) {
		activity.getMessage(true, false)
	}

}
