/*
 * Click handler for one history row that reads the item at its bound position from the adapter's
 * data. Audio items go to the adapter's CallBack as an id. Other items, and audio items when no
 * callback is set, open their stored link.
 */
package com.dorvetra.migu.xbly.module.history;

import android.view.View;

import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

class HistoryClickListener implements View.OnClickListener{
    final HistoryAdapter adapter;
    final int position;

    HistoryClickListener(HistoryAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // Checking for a null callback lets an audio item without a listener fall back to opening
        // its link.
        if(ResourceType.isAudio(adapter.data.histories.get(position).getResType())
                && adapter.callBack != null){
            adapter.callBack.itemClick(adapter.data.histories.get(position).getId());
        }else{
            MoreLinkHelper.getInstance().dealUrlRoute(adapter.mContext, adapter.data.histories.get(position).getLink());
        }
    }

}
