/*
 * Decides when the refresh layout may start a pull gesture, using the activity's message count,
 * its noMoreData flag and the feedback_message list's scroll position.
 */
package com.dorvetra.migu.xbly.module.user.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import com.dorvetra.migu.R

class BoundaryDecider(val activity: UserMessageActivity) : ScrollBoundaryDecider {

	/**
	 * 判断是否允许下拉刷新
	 */
	override fun canRefresh(content: View): Boolean {
		// Pull-to-refresh needs at least one loaded message, and the list must be unable to scroll
		// further up, meaning it is at its top.
		return activity.messageCount > 0 && !activity.findViewById<RecyclerView>(R.id.feedback_message)!!.canScrollVertically(-1)
	}

	/**
	 * 判断是否允许上拉加载
	 */
	override fun canLoadmore(content: View): Boolean {
		// Load-more is blocked once noMoreData is set, and the list must also be at its bottom.
		return !activity.noMoreData && !activity.findViewById<RecyclerView>(R.id.feedback_message)!!.canScrollVertically(1)
	}

}
