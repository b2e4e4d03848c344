/*
 * Handles a tap on one list item: audio resources go to the adapter's audio listener by id, and
 * anything else is routed through the item's link.
 */
package com.dorvetra.migu.xbly.module.newest;

import android.view.View;

import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

class NewestItemClickListener implements View.OnClickListener{
	
	final NewestAdapter adapter;
	final ResourceDetailBean bean;
	NewestItemClickListener(NewestAdapter adapter,ResourceDetailBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// If no audio listener is set, audio items also fall back to link routing.
		if (ResourceType.isAudio(bean.getResType()) && adapter.audioListener != null) {
			adapter.audioListener.onAudioClick(bean.getId());
		} else {
			MoreLinkHelper.getInstance().dealUrlRoute(adapter.context, bean.getLink());
		}
	}
	
}
