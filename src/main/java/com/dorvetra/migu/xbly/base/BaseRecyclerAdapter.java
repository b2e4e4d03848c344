/*
 * Generic RecyclerView adapter that keeps the item list and hands layout choice and binding to
 * subclasses through getItemLayoutId and bindItem. Each holder is a BaseViewHolder inflated from
 * the subclass's layout, and click and long-click wrappers are attached at creation, but only if
 * the matching listener is already set. The listener fields are package-private so those wrappers
 * can read them when a click arrives.
 */
package com.dorvetra.migu.xbly.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private final Context context;
    private final List<T> items;
    private LayoutInflater inflater;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        // A null list becomes a new empty ArrayList; any other list is used as given, so it must
        // be mutable, and the mutators below change the caller's list too.
        this.items = items == null ? new ArrayList<T>() : items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds as long as holders come from createItemHolder, which always builds a
        // BaseViewHolder.
        bindItemHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, final int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(context,
                inflater.inflate(getItemLayoutId(viewType), parent, false));

        // Listeners are wired only when a holder is created, so holders that already exist gain no
        // listener if one is set later.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new BaseRecyclerAdapterClickListener(this,holder));
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new BaseRecyclerAdapterLongClickListener(this,holder));
        }
        return holder;
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {
        this.bindItem(holder, position, items.get(position));
    }
    public abstract void bindItem(BaseViewHolder holder, int position, T item);

    public abstract int getItemLayoutId(int viewType);

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents in place and refreshes every row.
     */
    public void setItems(List<T> itemList) {
        items.clear();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public void addItems(List<T> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * i must be between 0 and size; later items shift down one place, and only the inserted row is
     * signalled.
     */
    public void insertItem(int i,T item){
        items.add(i,item);
        notifyItemInserted(i);
    }

    public void removeItem(int i){
        // This calls List.remove(int), which removes by index, not by value.
        items.remove(i);
        notifyItemRemoved(i);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

}
