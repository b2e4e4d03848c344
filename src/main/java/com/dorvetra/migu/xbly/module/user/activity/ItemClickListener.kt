/*
 * Opens a tapped message's link by looking up the clicked position in the activity's dataList. If
 * that entry is a UserMessageBean whose link passes CommonUtil.isValidString, the link is handed
 * to MoreLinkHelper's URL routing.
 */
package com.dorvetra.migu.xbly.module.user.activity

import android.view.View
import com.dorvetra.migu.xbly.base.BaseRecyclerAdapter
import com.dorvetra.migu.xbly.module.user.bean.UserMessageBean
import com.dorvetra.migu.xbly.utils.CommonUtil
import com.dorvetra.migu.xbly.utils.MoreLinkHelper

class ItemClickListener(private val activity : UserMessageActivity) : BaseRecyclerAdapter.OnItemClickListener {

	override fun onItemClick(view : View?, position : Int) {
		// Entries that are not messages, such as String entries, ignore clicks.
		if (activity.dataList[position] is UserMessageBean) {
			val messageBean : UserMessageBean = activity.dataList[position] as UserMessageBean
			if (CommonUtil.isValidString(messageBean.link)) MoreLinkHelper.getInstance().dealUrlRoute(activity, messageBean.link)
		}
	}

}
