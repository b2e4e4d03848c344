/*
 * Fills a history module's view from a list of entries, or shows an empty message when there is
 * nothing to show. run first converts two dimension resources to rounded pixels. If the list is
 * empty, it hides the content and the title link and picks a watch or a listen message from the
 * owner's data. Otherwise it shows the content, attaches a HistoryTitleClickListener to the title
 * link and binds every slot id of the holder to the entry at the same index. Each bound slot gets
 * a HistoryItemClickListener carrying its entry and index; a slot whose entry is missing or fails
 * to bind is hidden.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.List;

class HistoryBindRunnable implements Runnable {

    final HistoryModuleAdapter.HistoryModuleViewHolder holder;
    /**
     * Raw list of ResourceDetailBean entries; it may be null, or shorter than the number of slots.
     */
    final List items;

    HistoryBindRunnable(HistoryModuleAdapter.HistoryModuleViewHolder holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void run() {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10.4 px becomes 10, and 10.6
        // px becomes 11.
        int show = (int) (holder.owner.context.getResources().getDimension(R.dimen
                .dp_10) + 0.5f);
        int dimenSize = (int) (holder.owner.context.getResources().getDimension(R.dimen
                .dp_100) + 0.5f);
        if (items == null || items.size() == 0) {
            holder.historyContent.setVisibility(View.GONE);
            holder.noHistory.setVisibility(View.VISIBLE);
            holder.dynamicTitleLink.setVisibility(View.GONE);
            // A null owner data falls through to the listen message.
            if (holder.owner.data != null && holder.owner.data.isWatch()) {
                holder.noHistory.setText(holder.owner.context.getString(R.string.history_module_watch));
            } else {
                holder.noHistory.setText(holder.owner.context.getString(R.string.history_module_listen));
            }
        } else {
            holder.historyContent.setVisibility(View.VISIBLE);
            holder.noHistory.setVisibility(View.GONE);
            holder.dynamicTitleLink.setVisibility(View.VISIBLE);
            // The title link is wired only when there are items; when the list is empty it is
            // hidden instead.
            holder.dynamicTitleLink.setOnClickListener(new HistoryTitleClickListener(this));
            LinearLayout.LayoutParams lp = null;
            // The loop walks every slot id, not the item count: with 2 items and 3 slots, get(2)
            // throws and the catch hides the third slot.
            for (int i = 0; i < holder.historyItemIds.length; i++) {
                LinearLayout child = ((LinearLayout) holder.historyContent.findViewById
                        (holder.historyItemIds[i]));
                // Made visible first, so a slot hidden by an earlier bind comes back once it has
                // data again.
                child.setVisibility(View.VISIBLE);
                try {
                    // An entry that is not a ResourceDetailBean throws ClassCastException here,
                    // which also hides the slot.
                    final ResourceDetailBean itemData = (ResourceDetailBean) items.get(i);
                    RelativeLayout rl = child.findViewById(R.id.icon_rl);
                    lp = new LinearLayout.LayoutParams(dimenSize, dimenSize);
                    lp.bottomMargin = show;
                    rl.setLayoutParams(lp);
                    ImageView image = child.findViewById(R.id.dynamic_icon);
                    ImageView iconCorner = child.findViewById(R.id.icon_corner);
                    // The corner icon is chosen from the entry's getWay value.
                    DynamicViewUtils.setTagIcon(itemData.getGetWay(), iconCorner);
                    // Audio entries show erge_normal while loading, for an empty URI and on
                    // failure, and are cached in memory and on disk; other types go through
                    // displayImage3.
                    if (ResourceType.isAudio(itemData.getResType())) {
                        //默认图片处理
                        ImageHelper.displayImage2(itemData.getCover(), image,
                                new DisplayImageOptions.Builder()
                                        .showImageOnLoading(R.drawable.erge_normal)
                                        .showImageForEmptyUri(R.drawable.erge_normal)
                                        .showImageOnFail(R.drawable.erge_normal)
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .considerExifParams(true)
                                        .build());
                    } else {
                        ImageHelper.displayImage3(itemData.getCover(), image);
                    }
                    TextView text = child.findViewById(R.id.dynamic_text);
                    text.setText(itemData.getTitle());
                    // i is passed so that the click can report a 1-based slot position.
                    child.setOnClickListener(new HistoryItemClickListener(this, itemData, i));
                } catch (Exception e) {
                    // A failure in one slot hides only that slot; the loop goes on with the next.
                    child.setVisibility(View.GONE);
                }
            }
        }
    }
}
