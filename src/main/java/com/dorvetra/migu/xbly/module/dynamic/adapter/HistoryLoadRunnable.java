/*
 * Loads the three most recent history entries for the module's mode and passes them to the
 * holder's showHistory. When the adapter has no data, or is not in watch mode, it asks for AUDIO
 * entries; in watch mode it asks for BOOK and VIDEO entries.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

class HistoryLoadRunnable implements Runnable {
    final HistoryModuleAdapter.HistoryModuleViewHolder holder;
    final HistoryModuleAdapter adapter;

    HistoryLoadRunnable(HistoryModuleAdapter adapter, HistoryModuleAdapter.HistoryModuleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // A null data is treated as listen mode, which matches the empty-message choice in
        // HistoryBindRunnable.
        if (adapter.data == null || !adapter.data.isWatch()) {
            List<String> list = new ArrayList<>();
            list.add("AUDIO");
            // The DAO query runs on whatever thread executes this runnable, and its result goes to
            // showHistory unchanged.
            List<ResourceDetailBean> data = XbApplication.getDatabase().resourceDetailDao().getRecentHistoryByResTypes(list, 3);
            holder.showHistory(data);
        } else {
            List<String> list = new ArrayList<>();
            list.add("BOOK");
            list.add("VIDEO");
            List<ResourceDetailBean> data = XbApplication.getDatabase().resourceDetailDao().getRecentHistoryByResTypes(list, 3);
            holder.showHistory(data);
        }
    }
}
