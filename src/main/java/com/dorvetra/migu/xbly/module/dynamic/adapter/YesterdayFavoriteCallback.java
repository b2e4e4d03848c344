/*
 * Puts a loaded yesterday-favourite entry at the front of a banner adapter's items, sets the
 * banner's page count to the new size and refreshes the adapter; errors are ignored.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import com.dorvetra.migu.xbly.home.bean.YesterdayFavoriteBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

class YesterdayFavoriteCallback extends AbsAPICallback {

    final BannerBaseAdapter adapter;

    YesterdayFavoriteCallback(BannerBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onError(String err) {

    }

    @Override
    public void onNext(Object obj) {
        // Unchecked cast: the response must be a ResponseBean whose result is a
        // YesterdayFavoriteBean.
        onFavoriteLoaded((ResponseBean<YesterdayFavoriteBean>) obj);
    }

    public void onFavoriteLoaded(ResponseBean<YesterdayFavoriteBean> data) {
        // Index 0 makes the favourite the first page: with 3 pages, the count becomes 4.
        adapter.items.add(0, data.getResult());
        adapter.bannerView.setPageCount(adapter.items.size());
        adapter.notifyDataSetChanged();
    }
}
