/*
 * Supplies a vlayout section with one row per saved search history entry, showing its key and a
 * delete control. setHistories swaps in the list and refreshes the rows. On each bind, the holder
 * stores its entry and attaches new delete and item-click listeners that receive the holder, which
 * gives them the entry and the adapter.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.database.table.SearchHistory;
import com.dorvetra.migu.xbly.module.search.SearchHistoryManager.SearchCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends DelegateAdapter.Adapter {

    private Context context;
    SearchCallback listener;

    /**
     * Starts empty, so the section has no rows until setHistories supplies a list. That list is
     * kept by reference.
     */
    private List<SearchHistory> histories = new ArrayList<>();

    public SearchHistoryAdapter(Context context, SearchCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 102;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Both dimensions are rounded to the nearest pixel. The row gets m30 on the left and
        // right, spacing at the bottom, and no top margin.
        int spacing = (int)(context.getResources().getDimension(R.dimen.dp_10) + 0.5f);
        int m30 = (int)(context.getResources().getDimension(R.dimen.dp_20) + 0.5f);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(m30, 0, m30, spacing);
        return linearLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchHistoryViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SearchHistoryViewHolder) holder, position);
    }

    public void bindHolder(SearchHistoryViewHolder holder, int position) {
        // position must be below histories.size(); getItemCount keeps it in that range.
        holder.bind(histories.get(position));
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the listeners, which receive only the holder, a way to reach the outer adapter.
         */
        final SearchHistoryAdapter adapter = SearchHistoryAdapter.this;
        SearchHistory history;
        @BindView(R.id.key)
        TextView key;
        @BindView(R.id.delete)
        TextView delete;

        private View rootView;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(SearchHistory history) {
            // A null entry returns early, so the row keeps the text and listeners from its last
            // bind.
            if (history == null)
                return;

            this.history = history;
            key.setText(history.getKey());
            // New listeners are made on every bind, so they act on the history that was just
            // stored in this holder.
            delete.setOnClickListener(new SearchHistoryDeleteListener(this));
            rootView.setOnClickListener(new SearchHistoryItemClickListener(this));
        }
    }

    public void setHistories(List<SearchHistory> histories) {
        // A null argument keeps the current list, but the refresh still runs.
        if(histories != null) {
            this.histories = histories;
        }
        this.notifyDataSetChanged();
    }
}
