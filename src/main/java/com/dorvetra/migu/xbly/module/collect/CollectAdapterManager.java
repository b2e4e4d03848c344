/*
 * Turns a mixed list of title beans and collection result beans into a chain of vlayout
 * sub-adapters shown in one RecyclerView through a DelegateAdapter. setData replaces the chain and
 * appendData extends it. Both go through buildAdapters, and the result is kept in the adapters
 * field. setShowCollect2, getSelectIds2 and deleteSelected walk that same field and act only on
 * the resource sub-adapters. After a deletion, removeEmptyAdapters prunes sub-adapters left with
 * no items, then titles left without content beneath them.
 */
package com.dorvetra.migu.xbly.module.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.collect.bean.CollectResultBean;
import com.dorvetra.migu.xbly.module.dynamic.DynamicAdapterFactory;
import com.dorvetra.migu.xbly.module.dynamic.adapter.TitleAdapter;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.module.resource.ResourceListItemAdapter;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CollectAdapterManager {
    private Context context;
    private RecyclerView recyclerView;
    private TitleAdapter.OnTitleActionListener titleListener;
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

    public DelegateAdapter delegateAdapter;

    /**
     * Passed unchanged to every ResourceListItemAdapter that buildAdapters creates; the
     * four-argument constructor overrides this default.
     */
    private int sourceType=69002;
    public CollectAdapterManager(Context context, RecyclerView recyclerView, TitleAdapter.OnTitleActionListener titleListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.titleListener = titleListener;
        initRecyclerView();
    }
    public CollectAdapterManager(Context context, RecyclerView recyclerView, TitleAdapter.OnTitleActionListener titleListener,int sourceType) {
        this.sourceType=sourceType;
        this.context = context;
        this.recyclerView = recyclerView;
        this.titleListener = titleListener;
        initRecyclerView();
    }
    /**
     * Must run before setData or appendData, since both use delegateAdapter. The recycled view
     * pool comes from DynamicAdapterFactory, so item views can be reused across lists that share
     * it.
     */
    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecycledViewPool(DynamicAdapterFactory.getRecycledViewPool());
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Replaces the whole chain, so earlier sub-adapters and their selections are dropped.
     */
    public void setData(List<Object> dataList) {
        adapters = buildAdapters(dataList);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * The new sub-adapters are added after the existing ones, and the full list is handed to
     * delegateAdapter again.
     */
    public void appendData(List<Object> dataList) {
        List<DelegateAdapter.Adapter> list = buildAdapters(dataList);
        adapters.addAll(list);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Each TitleAdapterBean becomes a TitleAdapter and each CollectResultBean becomes a
     * ResourceListItemAdapter, kept in input order. Any other object is skipped. A null or empty
     * input gives an empty list.
     */
    private List<DelegateAdapter.Adapter> buildAdapters(List<Object> dataList) {
        List<DelegateAdapter.Adapter> list = new LinkedList<>();
        float space = context.getResources().getDimension(R.dimen.dp_10);
        // Rounds the pixel size to the nearest int, for example 27.6 + 0.5 = 28.1, which becomes
        // 28. This value is used as the left and right margin of each title.
        int offSpace = (int) (this.context.getResources().getDimension(R.dimen.dp_20) + 0.5f);
        if (dataList == null || dataList.size() == 0) {
            return list;
        }
        for (int ii = 0; ii < dataList.size(); ii++) {
            Object object = dataList.get(ii);
            if (object instanceof TitleAdapterBean) {
                TitleAdapterBean bean = (TitleAdapterBean) object;
                LinearLayoutHelper title = new LinearLayoutHelper();
                title.setMargin(offSpace, 0, offSpace, 0);
                TitleAdapter titleAdapter = new TitleAdapter(this.context, title, bean);
                titleAdapter.setOnTitleActionListener(this.titleListener);
                list.add(titleAdapter);
            } else if (object instanceof CollectResultBean) {//资源类型
                CollectResultBean bean = (CollectResultBean) object;
                ResourceListItemAdapter itemAdapter = new ResourceListItemAdapter(this.context, bean.getContent(),sourceType);
                list.add(itemAdapter);
            }
        }

        return list;
    }

    /**
     * Forwards the flag to every resource sub-adapter; titles are untouched.
     */
    public void setShowCollect2(boolean showCollect) {
        if (adapters != null && adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                DelegateAdapter.Adapter object = adapters.get(i);
                if (object instanceof ResourceListItemAdapter) {
                    ResourceListItemAdapter adapter = (ResourceListItemAdapter) object;
                    adapter.setShowCollect(showCollect);
                }
            }

        }
    }

    /**
     * Merges each resource sub-adapter's selection into one map. With HashMap.putAll, a key
     * already present is overwritten by a later sub-adapter's entry.
     */
    public HashMap<String, ResourceDetailBean> getSelectIds2() {
        HashMap<String, ResourceDetailBean> ids = new HashMap<>();
        if (adapters != null && adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                DelegateAdapter.Adapter object = adapters.get(i);
                if (object instanceof ResourceListItemAdapter) {
                    ResourceListItemAdapter adapter = (ResourceListItemAdapter) object;
                    ids.putAll(adapter.getSelectIds());
                }
            }

        }
        return ids;
    }

    /**
     * Each resource sub-adapter deletes its own selected rows first; empty sub-adapters are pruned
     * only afterwards.
     */
    public void deleteSelected() {
        if (adapters != null && adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                DelegateAdapter.Adapter object = adapters.get(i);
                if (object instanceof ResourceListItemAdapter) {
                    ResourceListItemAdapter adapter = (ResourceListItemAdapter) object;
                    adapter.delete();
                }
            }
            removeEmptyAdapters();
        }
    }

    /**
     * Runs in two passes. Example: [T1, R1 (0 items), T2, R2 (3 items)] becomes [T1, T2, R2] after
     * the first pass; T1 is then followed by a title, so it goes, leaving [T2, R2].
     */
    private void removeEmptyAdapters() {
        if (adapters != null && adapters.size() > 0) {
            for (int i = 0; i < adapters.size(); i++) {
                // After a removal the index steps back, so the element that moves into slot i is
                // checked too.
                if (adapters.get(i).getItemCount() == 0) {
                    delegateAdapter.removeAdapter(adapters.get(i));
                    adapters.remove(i);
                    i--;
                }
            }
            // titles that are followed by another title or are last have no content left
            List<DelegateAdapter.Adapter> emptyAdapters=new ArrayList<>();
            for (int i = 0; i < adapters.size(); i++) {
               DelegateAdapter.Adapter adapter=adapters.get(i);
                if (adapter instanceof TitleAdapter) {
                    try {
                        // For the last element, get(i + 1) throws an index error; the catch below
                        // treats that title as trailing and empty.
                        if(adapters.get(i+1)instanceof TitleAdapter){
                            emptyAdapters.add(adapter);
                        }
                    } catch (Exception e) {
                        emptyAdapters.add(adapter);
                        continue;
                    }
                }

            }
              adapters.removeAll(emptyAdapters);
              delegateAdapter.removeAdapters(emptyAdapters);
        }
        // This runs even when the list was already empty, so the view is refreshed either way.
        delegateAdapter.notifyDataSetChanged();
    }

}
