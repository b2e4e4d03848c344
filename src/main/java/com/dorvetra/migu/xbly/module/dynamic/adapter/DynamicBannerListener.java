/*
 * Reacts to the banner's callbacks. onStart stops the banner's auto-play and onEnd restarts it.
 * onItemChanged routes the selected entry through MoreLinkHelper, passing the owning
 * DynamicBannerAdapter's position and component type, read through holder.owner, together with a
 * 1-based page index.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import com.dorvetra.migu.xbly.home.bean.YesterdayFavoriteBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean.ContentBean.DataBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

class DynamicBannerListener implements BannerBaseAdapter.BannerCallback<Object> {
    /**
     * Gives access to the banner, its context and the owning adapter.
     */
    final DynamicBannerAdapter.BannerViewHolder holder;

    DynamicBannerListener(DynamicBannerAdapter.BannerViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onStart() {
        holder.banner.stopAutoPlay();
    }

    @Override
    public void onEnd() {
        holder.banner.startAutoPlay();
    }

    @Override
    public void onItemChanged(int position, Object object) {
        // Entries that are neither DataBean nor YesterdayFavoriteBean are ignored.
        if (object instanceof DataBean) {
            DataBean data = (DataBean) object;
            // position + 1 turns the 0-based index into a 1-based one: the first page is reported
            // as 1.
            MoreLinkHelper.getInstance().dealLink(
                    holder.context,
                    data.getLinkType(),
                    data.getLinkValue(),
                    data.getResourceType(),
                    holder.owner.position,
                    holder.owner.componentType,
                    position + 1
            );
        } else if (object instanceof YesterdayFavoriteBean) {
            YesterdayFavoriteBean fav = (YesterdayFavoriteBean) object;
            ResourceDetailBean res = fav.getRes();
            // A favourite without a resource has no link, so nothing is routed.
            if (res != null) {
                MoreLinkHelper.getInstance().dealUrlRoute(
                        holder.context,
                        res.getLink(),
                        MoreLinkHelper.getClickPositionString(
                                holder.owner.position,
                                holder.owner.componentType,
                                position + 1
                        )
                );
            }
        }
    }
}
