/*
 * Turns a mixed list of beans into a chain of vlayout sub-adapters for the search result
 * RecyclerView. The constructor installs a VirtualLayoutManager, a shared view pool and a single
 * DelegateAdapter. After that, setData replaces the sub-adapter list and appendData extends it.
 * Both build the new adapters through buildAdapters, hand the whole list to the DelegateAdapter
 * and call notifyDataSetChanged. addBottomAdapter adds a footer straight to the DelegateAdapter,
 * after whatever adapters are current.
 */
package com.dorvetra.migu.xbly.module.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.DynamicAdapterFactory;
import com.dorvetra.migu.xbly.module.dynamic.adapter.TitleAdapter;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.module.search.adapter.SearchBottomAdapter;
import com.dorvetra.migu.xbly.module.search.adapter.SearchListAdapter;
import com.dorvetra.migu.xbly.module.search.bean.SearchAdapterBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchAdapterManager {

    /**
     * Sub-adapters in display order. buildAdapters returns a LinkedList, and setData installs it
     * here. The footer from addBottomAdapter is never put in this list, so it lives only in the
     * DelegateAdapter's own list.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    private Context                       context;
    private int                           itemTypeBase     = 69002;
    private RecyclerView                  recyclerView;
    /**
     * Public because the result callbacks read it to call notifyDataSetChanged directly.
     */
    public  DelegateAdapter               delegateAdapter;
    private TitleAdapter.OnTitleActionListener titleListener;
    private SearchBottomAdapter.BottomItemListener bottomListener;

    public SearchAdapterManager(Context context, RecyclerView recyclerView,
                                TitleAdapter.OnTitleActionListener titleListener, SearchBottomAdapter.BottomItemListener bottomListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.titleListener = titleListener;
        this.bottomListener = bottomListener;
        // Runs in the constructor, so the RecyclerView has its layout manager and adapter before
        // any data is set.
        initLayout();
    }

    private void initLayout() {

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // Takes the pool from DynamicAdapterFactory, so view holders can be shared with other
        // RecyclerViews that use the same pool.
        recyclerView.setRecycledViewPool(DynamicAdapterFactory.getRecycledViewPool());

        delegateAdapter = new DelegateAdapter(layoutManager, true);

        recyclerView.setAdapter(delegateAdapter);
    }

    public void setData(List<Object> list) {
        adapters = buildAdapters(list);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    public void appendData(List<Object> list) {
        // New adapters go after the existing ones, so a second page extends the first page rather
        // than replacing it.
        adapters.addAll(buildAdapters(list));
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private List<DelegateAdapter.Adapter> buildAdapters(List<Object> list) {

        List<DelegateAdapter.Adapter> result = new LinkedList<>();

        float dp10 = context.getResources().getDimension(R.dimen.dp_10);
        // Adding 0.5 before the cast rounds the pixel margin to the nearest integer instead of
        // truncating it, e.g. 52.5f becomes 53.
        int dp20 = (int) (context.getResources().getDimension(R.dimen.dp_20) + 0.5f);

        // Null or empty input yields an empty list, not null, so setData with nothing clears every
        // sub-adapter.
        if (list == null || list.size() == 0)
            return result;

        for (int i = 0; i < list.size(); i++) {

            Object obj = list.get(i);

            // Each TitleAdapterBean gets its own TitleAdapter with 20dp side margins and the
            // shared title listener. Each SearchAdapterBean becomes a SearchListAdapter, and any
            // other object is skipped.
            if (obj instanceof TitleAdapterBean) {

                TitleAdapterBean bean = (TitleAdapterBean) obj;

                LinearLayoutHelper helper1 = new LinearLayoutHelper();
                helper1.setMargin(dp20, 0, dp20, 0);

                TitleAdapter adapter = new TitleAdapter(context, helper1, bean);
                adapter.setOnTitleActionListener(titleListener);
                result.add(adapter);
            } else if (obj instanceof SearchAdapterBean) {

                SearchAdapterBean bean = (SearchAdapterBean) obj;

                result.add(new SearchListAdapter(context, bean));
            }
        }
        return result;
    }

    /**
     * Each call adds one more footer without checking whether one is already there.
     */
    public void addBottomAdapter() {
        delegateAdapter.addAdapter(new SearchBottomAdapter(context, bottomListener));
    }
}
