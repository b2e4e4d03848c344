/*
 * Supplies a single banner row to a vlayout DelegateAdapter: the item count is fixed at 1 and the
 * view type is always 11. The constructor copies the data, component type and position from the
 * ContentBean. createBannerHolder gives that list to a BannerItemAdapter inside a new BannerView
 * and attaches a DynamicBannerListener. The last holder created is kept in a field so that
 * startBanner and stopBanner can drive auto-play from outside; both do nothing until a holder
 * exists. Binding only resets the layout params, because the banner content is set once, when the
 * holder is created.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.bean.YesterdayFavoriteBean;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean.ContentBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean.ContentBean.DataBean;
import com.dorvetra.migu.xbly.module.dynamic.ui.BannerView;
import com.dorvetra.migu.xbly.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicBannerAdapter extends DelegateAdapter.Adapter {

    /**
     * Set to 1 by the constructor whatever the size of data; the pages live inside the one banner
     * view.
     */
    private int itemCount = 0;
    private Context context;
    /**
     * A separate list filled by addAll, so later changes to the ContentBean's list are not seen
     * here.
     */
    private ArrayList<DataBean> data = new ArrayList<>();
    private LayoutHelper layoutHelper;
    /**
     * componentType and position are package-private because DynamicBannerListener reads them
     * through holder.owner for click reporting.
     */
    String componentType;
    int position;
    /**
     * Passed to the item adapter's setData when each holder is created.
     */
    private boolean autoScroll = false;

    public DynamicBannerAdapter(Context context, LayoutHelper layoutHelper, ContentBean result, boolean autoScroll) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = 1;
        // result.getData() must not be null, because addAll throws NullPointerException on a null
        // collection.
        this.data.addAll(result.getData());
        this.componentType = result.getComponentType();
        this.position = result.getPosition();
        this.autoScroll = autoScroll;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The most recent holder; each onCreateViewHolder replaces it, so startBanner and stopBanner
     * act only on the latest banner.
     */
    BannerViewHolder holder;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindBannerData((BannerViewHolder) holder, position, offsetTotal);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBannerHolder((BannerViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one kind of row, so any banner holder can be reused for any position.
        return 11;
    }

    /**
     * Wraps a BannerView; the item adapter and the callback are wired once, in the constructor.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder  {
        // Outer adapter, read by DynamicBannerListener
        final DynamicBannerAdapter owner = DynamicBannerAdapter.this;
        public Context context;
        public BannerView banner;
        public BannerItemAdapter adapter;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (BannerView) itemView;
            context = itemView.getContext();
            banner.setAdapter(adapter = new BannerItemAdapter(context));
            // Reads the outer data list and autoScroll at creation time; every holder gets the
            // same list.
            adapter.setData(data, autoScroll);
            bindListener();
        }

        public void bindListener(){
            adapter.setCallback(new DynamicBannerListener(this));
        }

        public void setData(List<DataBean> result) {
            // Banner data is set once when the holder is created
        }

    }

    /**
     * Binds each banner page from R.layout.dynamic_banner_item and draws one of two kinds of
     * entry.
     */
    class BannerItemAdapter extends BannerBaseAdapter {

        public BannerItemAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.dynamic_banner_item;
        }

        @Override
        protected void bindItem(View view, Object data) {
            // DataBean pages cast the item view itself to ImageView and load the cover into it;
            // entries of any other type are left unbound.
            if (data instanceof DataBean) {
                //普通ART的banner
                ImageHelper.displayImage3(((DataBean) data).getCover(), (ImageView) view);
            } else if (data instanceof YesterdayFavoriteBean) {
                //昨日最爱的banner
                YesterdayFavoriteBean fav = (YesterdayFavoriteBean) data;
                ImageView image = view.findViewById(R.id.banner_item_image);
                ImageView icon = view.findViewById(R.id.banner_item_icon);

                TextView tj = view.findViewById(R.id.banner_item_tj);
                TextView name = view.findViewById(R.id.banner_item_name);
                // fav.getRes() is used without a null check, so a favourite entry must carry a
                // resource here.
                name.setText(fav.getRes().getTitle());
                CommonUtils.setBold(tj);

                ImageHelper.displayImage3(fav.getPic(), image);
                ImageHelper.displayImage3(fav.getRes().getCover(), icon);
            }

        }
    }

    /**
     * The offset-binding path calls holder.setData, which is empty, so a rebind changes no
     * content.
     */
    protected void bindBannerData(BannerViewHolder holder, int position, int offsetTotal) {
        holder.setData(data);
    }

    public void bindBannerHolder(BannerViewHolder holder, int position) {
        // Full width, with height from the content; set on every bind because the BannerView is
        // created in code with no layout params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        // Built with the adapter's stored context instead of being inflated from parent.
        BannerView bannerView = new BannerView(context);
        holder = new BannerViewHolder(bannerView);
        return holder;
    }

    /**
     * Does nothing before the first holder is created.
     */
    public void startBanner() {
        if (holder != null) {
            holder.banner.startAutoPlay();
        }
    }

    public void stopBanner() {
        if (holder != null) {
            holder.banner.stopAutoPlay();
        }
    }

}
