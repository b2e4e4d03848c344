/*
 * Handles a tap on a playlist row's close button. The row is dropped from both the adapter's list
 * and the TingRetriever queue. If it was the playing row, the music service is told to stop or to
 * select another index. The popup is refreshed after the removal either way.
 */
package com.dorvetra.migu.xbly.module.ting.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.ting.play.TingRetriever;

/**
 * A row's close button: the item leaves the playlist. Removing the item being played plays the
 * one that takes its place, or stops when the list is empty.
 */
class PlayListRemoveListener implements View.OnClickListener {

    final MusicListPopupWindow.PlayListAdapter adapter;
    final int position;
    final ResourceDetailBean item;

    PlayListRemoveListener(MusicListPopupWindow.PlayListAdapter adapter, int position, ResourceDetailBean item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        TingRetriever retriever = TingRetriever.getInstance(context);
        // Worked out before either removal, because removing shifts the retriever's positions and
        // the comparison would no longer refer to the tapped row.
        boolean current = position == retriever.getCurrentIndex();
        adapter.items.remove(item);
        retriever.remove(position);
        if (current) {
            Intent intent;
            if (retriever.getCount() == 0) {
                intent = new Intent("com.dorvetra.migu.musicservice.action.STOP");
            } else {
                intent = new Intent("com.dorvetra.migu.musicservice.action.ACTION_SELECTED");
                // Clamped to the new last index. With 3 items and the current one at position 2
                // removed, the count is 2 and the index is min(2, 1) = 1. Removing position 0
                // gives index 0, the item that slid up.
                intent.putExtra("index", Math.min(position, retriever.getCount() - 1));
            }
            // Limits the action to this app's own package, so only its own service receives the
            // stop or select request.
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        }
        adapter.popup().refresh();
    }
}
