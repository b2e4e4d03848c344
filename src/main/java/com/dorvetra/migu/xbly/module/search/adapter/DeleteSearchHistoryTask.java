/*
 * Deletes one saved search history entry off the click path: run() passes the entry held by the
 * listener's view holder to the app database's search history DAO.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import com.dorvetra.migu.xbly.home.XbApplication;

class DeleteSearchHistoryTask implements Runnable {
    final SearchHistoryDeleteListener listener;

    DeleteSearchHistoryTask(SearchHistoryDeleteListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().searchHistoryDao().deleteSearchHistory(listener.viewHolder.history);
    }
}
