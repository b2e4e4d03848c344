/*
 * Click handler for one favourites row: on tap it reads the favourite at its bound position from
 * the adapter's shared data and opens that item's detail route by its orid.
 */
package com.dorvetra.migu.xbly.module.history;

import android.view.View;

import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

class FavouriteClickListener implements View.OnClickListener{
    final HistoryAdapter adapter;
    final int position;

    FavouriteClickListener(HistoryAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        MoreLinkHelper.getInstance().dealUrlRoute(adapter.mContext, "xbmg://dorvetra/detail?orid="+adapter.data.favourites.get(position).getOrid());
    }

}
