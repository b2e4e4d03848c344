/*
 * Lays out a single recycler row holding one DownLoadView per DownLoadBean, left to right in list
 * order. vlayout asks onCreateLayoutHelper for a linear layout with 10 dp margins on the top and
 * sides. onCreateViewHolder makes an empty horizontal LinearLayout, and onBindViewHolder fills it.
 * The views list and the delete flag together let setDelete switch the delete icon on the views
 * already shown and on those built at the next bind.
 */
package com.dorvetra.migu.xbly.module.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the downloads screen: a DownLoadView for each of its downloads, side by side.
 */
public class DownLoadAdapter extends DelegateAdapter.Adapter<DownLoadAdapter.RowHolder> {

    private final DownLoadActivity activity;
    /**
     * Held as passed, not copied, so the next bind shows whatever the list then contains.
     */
    private final ArrayList<DownLoadBean> downLoadBeans;
    private final ItemListener itemListener;
    /**
     * The DownLoadViews built by the last bind; onBindViewHolder clears and refills it, so
     * setDelete reaches exactly those views.
     */
    private final List<DownLoadView> views = new ArrayList<>();
    /**
     * Remembered so that views rebuilt by a later bind start in the same delete mode.
     */
    private boolean delete;

    public DownLoadAdapter(DownLoadActivity activity, ArrayList<DownLoadBean> downLoadBeans, ItemListener itemListener) {
        this.activity = activity;
        this.downLoadBeans = downLoadBeans;
        this.itemListener = itemListener;
    }

    /** Shows or hides the delete icon of each item in the row. */
    public void setDelete(boolean delete) {
        this.delete = delete;
        for (DownLoadView view : views) {
            view.setDelete(delete);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 27.5 px gives 28 and
        // 27.4 px gives 27.
        int margin = (int) (activity.getResources().getDimension(R.dimen.dp_10) + 0.5f);
        helper.setMargin(margin, margin, margin, 0);
        return helper;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // RecyclerView.LayoutParams because the row is the item's root view; it is full width and
        // as tall as its content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Every bind rebuilds the children from scratch, so a recycled row never keeps views for
        // an older list.
        row.removeAllViews();
        views.clear();
        for (DownLoadBean bean : downLoadBeans) {
            DownLoadView view = new DownLoadView(activity, bean, delete, itemListener);
            row.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views.add(view);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the number of downloads; an empty list gives an empty row.
        return 1;
    }

    /**
     * Taps on an item's body (down_load_ll) or its delete icon (down_delete), with its download.
     */
    public interface ItemListener {
        void onItemAction(View view, DownLoadBean data);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
