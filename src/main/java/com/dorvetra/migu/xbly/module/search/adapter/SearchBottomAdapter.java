/*
 * A vlayout adapter with exactly one row, meant to be added to a DelegateAdapter list. Its row
 * comes from search_bottom_item and is laid out by a plain LinearLayoutHelper. Binding hides the
 * no-data image and wires the row's button so that a press can reach the feedback listener given
 * at construction.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;

/**
 * The row after the last page of results: nothing more to load, and a way to send feedback.
 */
public class SearchBottomAdapter extends DelegateAdapter.Adapter<SearchBottomAdapter.SearchBottomViewHolder> {

    /** The feedback button of the row was pressed. */
    public interface BottomItemListener {
        void onFeedbackClick();
    }

    private Context context;
    BottomItemListener feedbackCallback;

    public SearchBottomAdapter(Context context, BottomItemListener feedbackCallback) {
        this.context = context;
        this.feedbackCallback = feedbackCallback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public SearchBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchBottomViewHolder(LayoutInflater.from(context).inflate(R.layout.search_bottom_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchBottomViewHolder holder, int position) {
        holder.imgNodata.setVisibility(View.GONE);
        // A new listener is set on every bind and is handed the holder and this adapter;
        // feedbackCallback is package-visible, so the listener can reach it.
        holder.button.setOnClickListener(new SearchBottomFeedbackClickListener(holder, this));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one row and does not depend on any data.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 111;
    }

    class SearchBottomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the enclosing adapter, so code that holds only the holder can still reach it.
         */
        final SearchBottomAdapter adapter = SearchBottomAdapter.this;
        @BindView(R.id.title_bottom_view2)
        View titleBottomView2;
        @BindView(R.id.img_nodata)
        ImageView imgNodata;
        @BindView(R.id.load_message)
        TextView loadMessage;
        @BindView(R.id.button)
        TextView button;
        @BindView(R.id.search_load_rl)
        LinearLayout searchLoadRl;

        SearchBottomViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; ButterKnife fails here if any of these ids
            // is missing from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
