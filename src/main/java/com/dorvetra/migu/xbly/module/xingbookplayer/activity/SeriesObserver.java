/*
 * Binds series data to the player's list. The first series with non-empty content creates an
 * XBPlayerAdapter, using the player and its adapterListener, and attaches it to recyclerList.
 * Later series only replace the adapter's data. A null series or empty content leaves the list
 * unchanged.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.adapter.XBPlayerAdapter;

class SeriesObserver implements Observer {
    final BookPlayer player;

    SeriesObserver(BookPlayer dorvetraPlayerActivity) {
        this.player = dorvetraPlayerActivity;
    }

    @Override
    public void onChanged(@Nullable Object seriesBean) {
        updateSeries((ResourceSeriesBean) seriesBean);
    }

    public void updateSeries(@Nullable ResourceSeriesBean seriesBean) {
        if (seriesBean != null && seriesBean.getContent().size() > 0) {
            if (this.player.seriesAdapter == null) {
                this.player.seriesAdapter = new XBPlayerAdapter(this.player, seriesBean, this.player.adapterListener);
                this.player.recyclerList.setAdapter(this.player.seriesAdapter);
                // Returning here stops a new adapter from also being updated with the same
                // content.
                return;
            }
            this.player.seriesAdapter.updateData(seriesBean.getContent());
        }
    }
}
