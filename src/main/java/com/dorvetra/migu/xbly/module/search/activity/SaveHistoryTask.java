/*
 * Inserts the keyword into the search history table when run. A SQLiteFullException shows a toast
 * through the main context. Any other exception is swallowed, so a failed save never reaches the
 * caller.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.SearchHistory;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class SaveHistoryTask implements Runnable {

    final SearchActivity activity;
    final String keyword;

    SaveHistoryTask(SearchActivity activity, String kw) {
        this.activity = activity;
        this.keyword = kw;
    }

    @Override
    public void run() {
        try {
            XbApplication.getDatabase().searchHistoryDao().insertSearchHistory(new SearchHistory(keyword));
        } catch (SQLiteFullException e) {
            ToastUtils.show(XbApplication.getMainContext(), "存储空间已满");
        } catch (Exception e) {
            // other database errors are ignored
        }
    }
}
