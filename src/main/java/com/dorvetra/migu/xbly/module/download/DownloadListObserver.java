/*
 * Receives each list of download rows from LiveData, casts it to a DownLoadBean list, and updates
 * the activity's manage button and adapters.
 */
package com.dorvetra.migu.xbly.module.download;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

import java.util.ArrayList;
import java.util.List;

class DownloadListObserver implements Observer {
    final DownloadListLoader owner;

    DownloadListObserver(DownloadListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Object data) {
        onListUpdated((List) data);
    }

    /**
     * A null list is ignored. An empty list hides the manage button. refreshAdapters gets a new
     * ArrayList, not the list LiveData delivered.
     */
    public void onListUpdated(@Nullable List<DownLoadBean> topicListBeans) {
        if (topicListBeans != null) {
            // The button may not be bound yet; the list still goes on to refreshAdapters.
            if (owner.activity.manageButton != null) {
                if (topicListBeans.isEmpty()) {
                    owner.activity.manageButton.setVisibility(View.GONE);
                } else {
                    owner.activity.manageButton.setVisibility(View.VISIBLE);
                }
            }

            // Copying means the adapters never hold the LiveData list object itself, so later
            // changes on one side do not reach the other.
            ArrayList<DownLoadBean> temp = new ArrayList<>();
            temp.addAll(topicListBeans);
            owner.activity.refreshAdapters(temp);

        }
    }
}
