/*
 * Renders the activity's mixed list, whose entries are either UserMessageBean messages or String
 * time labels. getItemViewType maps each entry to a view type, and getItemLayoutId picks a layout
 * for that type. bindItem then fills the holder according to the entry's runtime type.
 */
package com.dorvetra.migu.xbly.module.user.activity

import android.content.Context
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorvetra.migu.R
import com.dorvetra.migu.xbly.base.BaseRecyclerAdapter
import com.dorvetra.migu.xbly.base.BaseViewHolder
import com.dorvetra.migu.xbly.image.ImageHelper
import com.dorvetra.migu.xbly.module.user.bean.UserMessageBean
import com.dorvetra.migu.xbly.utils.CommonUtil
import com.dorvetra.migu.xbly.utils.CommonUtils

class MessageListAdapter(val activity : UserMessageActivity, context : Context, list : List<Any>) : BaseRecyclerAdapter<Any>(context, list) {

	val VIEW_TYPE_MESSAGE = 1

	val VIEW_TYPE_TIME = 2

	override fun getItemViewType(position : Int) : Int {
		// Net mapping: a UserMessageBean gets VIEW_TYPE_TIME and therefore the item layout. A
		// String gets VIEW_TYPE_MESSAGE and therefore the timeline layout. Any other type also
		// gets the item layout.
		return when (getItem(position)) {
			is UserMessageBean -> VIEW_TYPE_TIME
			is String -> VIEW_TYPE_MESSAGE
			else -> VIEW_TYPE_TIME
		}
	}

	override fun getItemLayoutId(viewType : Int) : Int {
		// Only VIEW_TYPE_MESSAGE selects the timeline layout; every other value selects the item
		// layout.
		return if (viewType == VIEW_TYPE_MESSAGE) R.layout.viewholder_user_message_timeline else R.layout.viewholder_user_message_item
	}

	override fun bindItem(holder : BaseViewHolder, position : Int, item : Any) {
		if (item is UserMessageBean) {
			// The title is made bold through CommonUtils.setBold before its text is set.
			bindItemData(holder.getTextView(R.id.user_message_title))
			bindItemData(holder, item as UserMessageBean)
		} else if (item is String) {
			// A String entry is shown as-is in the time text view.
			holder.getTextView(R.id.user_message_time)?.text = item
		}
	}

	private fun bindItemData(tv : TextView?) {
		CommonUtils.setBold(tv)
	}

	private fun bindItemData(holder : BaseViewHolder, message : UserMessageBean) {
		holder.getTextView(R.id.user_message_title)?.text = message.title
		holder.getTextView(R.id.user_message_brief)?.text = message.brief
		// The image is shown and loaded only for a valid pic string and otherwise set to GONE, so
		// a recycled holder keeps neither an earlier image nor its space.
		if (CommonUtil.isValidString(message.pic)) {
			holder.getView(R.id.user_message_image)?.visibility = View.VISIBLE
			ImageHelper.displayDraweeImage(holder.getView(R.id.user_message_image) as SimpleDraweeView, message.pic)
		} else {
			holder.getView(R.id.user_message_image)?.visibility = View.GONE
		}
	}

}
