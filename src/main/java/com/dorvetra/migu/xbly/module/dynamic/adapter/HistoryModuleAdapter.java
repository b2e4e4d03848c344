/*
 * Delegate adapter for the single reading-history section of the dynamic page, laid out with a
 * LinearLayoutHelper. Binding does not touch views directly: it runs a HistoryLoadRunnable on the
 * IO executor with this adapter and the holder, and the holder's showHistory posts a
 * HistoryBindRunnable to its item view so the list is bound on the UI thread. Only the first data
 * entry of the content and the content's position are kept.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.CommonUtils;

import java.util.List;

public class HistoryModuleAdapter extends DelegateAdapter.Adapter {

    Context context;
    DynamicBean.ContentBean.DataBean data;
    int position = 0;

    public HistoryModuleAdapter(Context context, DynamicBean.ContentBean content) {
        this.context = context;
        // With null or empty content, data stays null and position stays 0.
        if (content != null && content.getData().size() > 0) {
            data = content.getData().get(0);
            position = content.getPosition();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        HistoryModuleViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public HistoryModuleViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dynamic_history, parent, false);

        HistoryModuleViewHolder holder = new HistoryModuleViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryModuleViewHolder normalHolder = (HistoryModuleViewHolder) holder;
        bindHistory(normalHolder, position);
    }

    public void bindHistory(HistoryModuleViewHolder holder, int itemPosition) {
        // Each bind starts a new load on the IO executor; the item position is not passed on.
        AppExecutors.getInstance().getIoExecutor().execute(new HistoryLoadRunnable(this, holder));
    }


    class HistoryModuleViewHolder extends RecyclerView.ViewHolder {
        final HistoryModuleAdapter owner = HistoryModuleAdapter.this;
        @BindView(R.id.dynamic_title_text)
        TextView dynamicTitleText;
        @BindView(R.id.dynamic_title_sub_text)
        TextView dynamicTitleSubText;
        @BindView(R.id.title_bottom_view)
        QMUIRoundButton titleBottomView;
        @BindView(R.id.title_bottom_view2)
        View titleBottomView2;
        @BindView(R.id.dynamic_title_link)
        View dynamicTitleLink;
        @BindView(R.id.no_history)
        TextView noHistory;
        @BindView(R.id.history_content)
        LinearLayout historyContent;
        /**
         * Keeps its own reference to the inflated view for posting work back to the UI thread.
         */
        View itemView;

        /**
         * Ids of the three history item slots.
         */
        int[] historyItemIds = new int[]{R.id.history_item_1, R.id.history_item_2, R.id.history_item_3};
        public HistoryModuleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            CommonUtils.setBold(dynamicTitleText);
            // The section title is fixed here, and the bottom view is shown, once per holder.
            dynamicTitleText.setText("阅读记录");
            titleBottomView.setVisibility(View.VISIBLE);
        }

        public void showHistory(List<ResourceDetailBean> items) {
            // Posting keeps the view updates on the UI thread whatever thread calls this.
            itemView.post(new HistoryBindRunnable(this, items));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 7 for this section.
        return 7;
    }

    @Override
    public int getItemCount() {
        // The section is always one item, even when no data was given.
        return 1;
    }
}
