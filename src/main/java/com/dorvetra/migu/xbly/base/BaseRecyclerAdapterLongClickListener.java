/*
 * Forwards a long press to the adapter's long-click listener with the holder's current layout
 * position, and returns true to consume the event so no click follows it.
 */
package com.dorvetra.migu.xbly.base;

import android.view.View;

class BaseRecyclerAdapterLongClickListener implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final BaseViewHolder holder;

    BaseRecyclerAdapterLongClickListener(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
        return true;
    }
}
