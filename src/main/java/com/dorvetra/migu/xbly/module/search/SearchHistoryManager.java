package com.dorvetra.migu.xbly.module.search;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorvetra.migu.xbly.module.database.table.SearchHistory;
import com.dorvetra.migu.xbly.module.search.activity.SearchActivity;
import com.dorvetra.migu.xbly.module.search.adapter.HotKeyAdapter;
import com.dorvetra.migu.xbly.module.search.adapter.SearchHistoryAdapter;

import java.util.List;

/**
 * The search screen's list while the box is empty: the stored history, then the hot words, whose
 * block fills the rest of the list.
 */
public class SearchHistoryManager implements HotKeyAdapter.DataLoadedCallback {

    /** A hot word or a history row was picked. */
    public interface SearchCallback {
        void onHotKeyClick(String key);

        void onItemClick(String key);
    }

    private final DelegateAdapter delegateAdapter;
    private final SearchHistoryAdapter historyAdapter;

    public SearchHistoryManager(SearchActivity activity, RecyclerView recyclerView, SearchCallback callback) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        historyAdapter = new SearchHistoryAdapter(activity, callback);
        delegateAdapter.addAdapter(historyAdapter);
        delegateAdapter.addAdapter(new HotKeyAdapter(activity, callback, this));
        recyclerView.setAdapter(delegateAdapter);
    }

    public void setHistories(List<SearchHistory> histories) {
        historyAdapter.setHistories(histories);
    }

    @Override
    public void onLoaded() {
        delegateAdapter.notifyDataSetChanged();
    }
}
