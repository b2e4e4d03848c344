/*
 * Abstract vlayout section adapter that pages resource items from a server URL and leaves the
 * layout and row views to subclasses. The constructor reads the first data entry, section
 * position, component type and style, and starts the first request. loadData asks HomeApi for the
 * next page, and BottomListCallback appends the reply to items, sets loadedAll on a short page and
 * refreshes the adapter. Subclasses supply buildLayoutHelper and newItemViewHolder, and an
 * optional LoadStateListener hears when requests start and finish.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetra.migu.xbly.home.api.HomeApi;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 功能描述: 下方相对应的list adapter抽象
 */
public abstract class BaseBottomListAdapter extends DelegateAdapter.Adapter {
    /**
     * All pages loaded so far; its size is the item count and also decides the next page number.
     */
    ArrayList<ResourceDetailBean> items = new ArrayList<>();
    public int position = 0;
    int pageSize = 18;
    /**
     * Once true, loadData does nothing; set when there is no usable URL or when a page comes back
     * short.
     */
    public boolean loadedAll = false;
    public String componentType;
    public String style;
    public Context context;
    private DynamicBean.ContentBean.DataBean firstData;
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return buildLayoutHelper();
    }

    public BaseBottomListAdapter(Context context, DynamicBean.ContentBean dataBean) {
        this.context = context;
        // Only the first data entry matters: its server URL drives paging. Without data or a URL
        // the list counts as fully loaded and never requests.
        if (dataBean != null && dataBean.getData().size() > 0) {
            firstData = dataBean.getData().get(0);
            position = dataBean.getPosition();
            if (CommonUtil.isValidString(firstData.getServerUrl())) {
                // Runs before componentType, style and the listener are assigned, so this first
                // request notifies no listener and skips the MiddleList check.
                loadData();
            } else {
                loadedAll = true;
            }
        } else {
            loadedAll = true;
        }
        // A null dataBean makes the getter throw, and the catch empties both fields; nulls also
        // become empty strings, so later checks see empty rather than null.
        try {
            componentType = dataBean.getComponentType();
            style = dataBean.getStyle();
            if(componentType==null){
                componentType="";
            }
            if(style==null){
                style="";
            }
        }catch(Exception e){
            componentType="";
            style="";
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createItemViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        bindViewHolder((BaseViewHolder) viewHolder, pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract LayoutHelper buildLayoutHelper();

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return newItemViewHolder(parent, type);
    }

    public abstract BaseViewHolder newItemViewHolder(ViewGroup parent, int type);

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or unlisted style falls back to 14, the value ResourceThree also gets.
        if (TextUtils.isEmpty(style)) {
            return 14;
        }
        switch (style) {
            case "ResourceThree":
                return 14;
            case "ResourceTwo":
                return 16;
            case "ColumnResource":
                return 17;
            case "SquareColumnResource":
                return 18;

        }
        return 14;
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ResourceDetailBean item, int position);
    }

    LoadStateListener loadListener;

    public void setLoadListener(LoadStateListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadStateListener {
        void onLoadStart();

        void onLoadFinish();
    }

    /**
     * 加载下方list数据
     */
    public void loadData() {
        // Stops when nothing is left to load, or when a component type ending in MiddleList
        // already holds items, which limits such sections to one page. firstData is non-null
        // whenever loadedAll is false, because every constructor branch that leaves it null sets
        // loadedAll.
        if (loadedAll || (!TextUtils.isEmpty(componentType)
                && componentType.endsWith("MiddleList") && !items.isEmpty())) {
            return;
        }
        if (loadListener != null) {
            loadListener.onLoadStart();
        }
        // The next page is 1-based and comes from the count already held: 0 items gives page 1, 18
        // gives page 2, 36 gives page 3.
        int page = items.size() / pageSize + 1;
        RxHttpUtils.getInstance().createApi(HomeApi.class).resourceList(firstData.getServerUrl(), String.valueOf(page), String.valueOf(pageSize))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BottomListCallback(this));
    }


}
