/*
 * Base pager adapter for a looping banner: it reports a near-endless page count and maps each
 * pager position back onto the real item list with a modulo. Subclasses supply the banner layout
 * and bindItem; setData replaces the items, tells the attached BannerView the real page count, and
 * can start a network load of the recommend entry, whose result is handled by
 * YesterdayFavoriteCallback. Each created page gets a BannerTouchListener holding this adapter and
 * the real index.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.api.HomeApi;
import com.dorvetra.migu.xbly.home.bean.YesterdayFavoriteBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.dynamic.ui.BannerView;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerBaseAdapter extends PagerAdapter {

    private Context context;
    /**
     * Holds banner DataBean entries and possibly YesterdayFavoriteBean entries; instantiateItem
     * inflates a page only for these two types.
     */
    List<Object> items = new ArrayList<>();
    BannerCallback callback;
    BannerView bannerView;
    long interval;

    public BannerBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the pager scroll on in either direction; with no items it reports
        // 0 so no page is built.
        return items == null || items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Wraps the pager position onto the list: with 3 items, position 7 gives index 1. It must not
     * be called with an empty list, because the modulo would divide by zero.
     */
    public Object getItem(int position) {
        int index = position % items.size();
        return items.get(index);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = getItem(position);
        View v = null;
        if (object instanceof DynamicBean.ContentBean.DataBean) {//轮播图
            v = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        } else if (object instanceof YesterdayFavoriteBean) {//推荐
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_banner_recommend, null);
        }
        // For any other item type v stays null, nothing is added to the container and null is
        // returned.
        if (v != null) {
            v.setClickable(true);
            if (items != null && items.size() != 0) {
                // The position is reduced to the real index before binding and before it is handed
                // to the touch listener.
                position %= items.size();
            }
            if (items != null) {
                bindItem(v, getItem(position));
            }
            bindTouchListener(v, position);
            container.addView(v);
        }
        return v;
    }

    protected abstract @LayoutRes
    int getLayoutRes();

    protected abstract void bindItem(View v, Object object);

    private void bindTouchListener(View v, int position) {
        v.setOnTouchListener(new BannerTouchListener(this, position));
    }

    public void setData(ArrayList<DynamicBean.ContentBean.DataBean> banners, boolean reloadFavorite) {
        if (banners == null) return;
        items = new ArrayList<>();
        items.addAll(banners);
        // Notifies once for the new list and again after the banner view learns the page count.
        notifyDataSetChanged();
        if (bannerView != null) {
            bannerView.setPageCount(banners.size());
            notifyDataSetChanged();
        }
        if (reloadFavorite) loadRecommend();
    }

    private void loadRecommend() {
        // Fetches on the io scheduler and delivers to the callback on the Android main thread,
        // where it can touch views.
        RxHttpUtils.getInstance().createApi(HomeApi.class).yesterdayFavorite()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new YesterdayFavoriteCallback(this));
    }

    public void setCallback(BannerCallback<Object> callback) {
        this.callback = callback;
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    public interface BannerCallback<T> {
        void onStart();

        void onItemChanged(int index, T model);

        void onEnd();
    }

    public void setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
    }
}
