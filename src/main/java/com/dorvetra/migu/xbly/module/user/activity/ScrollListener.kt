/*
 * On each scroll-state change, resets the refresh layout's params so it fills the space below
 * title_layout. It adds a dp_60 bottom margin only while the last item is fully visible.
 */
package com.dorvetra.migu.xbly.module.user.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorvetra.huiben.huawei.R

class ScrollListener(val activity: UserMessageActivity) : RecyclerView.OnScrollListener() {
	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
		val position = layoutManager.findLastCompletelyVisibleItemPosition()
		val count = layoutManager.itemCount
		// -1 means no item is fully visible, for example in an empty list; the layout is then left
		// unchanged.
		if (position != -1) {
			// With 10 items, position 9 triggers the margin, and the list scrolls back to item 9
			// so it stays in view.
			if (position >= count - 1) {
				val params = RelativeLayout.LayoutParams(-1, -1)
				params.addRule(RelativeLayout.BELOW, R.id.title_layout)
				// Adding 0.5f before toInt rounds the pixel value to the nearest whole number.
				params.bottomMargin = (activity.resources.getDimension(com.dorvetra.migu.R.dimen.dp_60) + 0.5f).toInt()
				activity.findViewById<SmartRefreshLayout>(com.dorvetra.migu.R.id.refreshLayout)!!.layoutParams = params
				layoutManager.scrollToPosition(count - 1)
			} else {
				val params = RelativeLayout.LayoutParams(-1, -1)
				params.addRule(RelativeLayout.BELOW, R.id.title_layout)
				activity.findViewById<SmartRefreshLayout>(com.dorvetra.migu.R.id.refreshLayout)!!.layoutParams = params
			}
		}
		super.onScrollStateChanged(recyclerView, newState)
	}
}
