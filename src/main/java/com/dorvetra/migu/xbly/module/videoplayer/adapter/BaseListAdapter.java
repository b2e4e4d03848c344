/*
 * Base for list adapters that keep their rows in a List and call notifyDataSetChanged after most
 * edits. Count and lookup come straight from that list, and a row's id is its position.
 */
package com.dorvetra.migu.xbly.module.videoplayer.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so the caller and the adapter share one list and see each
     * other's edits.
     */
    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Copies the array into a new ArrayList so the adapter's list can grow later.
     */
    public BaseListAdapter(Context context, T[] items){
        this.context = context;
        this.items = new ArrayList<>();
        Collections.addAll(this.items, items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void addItemToHead(T item) {
        items.add(0, item);
        this.notifyDataSetChanged();
    }

    public void insertItem(T item, int position) {
        // A position past the end becomes an append: with 3 items, position 10 inserts at index 3.
        // A negative position reaches List.add unchanged.
        int pos = Math.min(position, items.size());
        items.add(pos, item);
        this.notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
       this.items.addAll(items);
    }

    public void removeItemAt(int position) {
        // A position at or past the end is ignored and nothing is notified. A negative position
        // goes on to List.remove.
        if (position > items.size() - 1) {
            return;
        }

        items.remove(position);
        this.notifyDataSetChanged();
    }

    public void removeItem(T item) {
        int position = 0;
        for (T obj : items) {
            // Matches by hashCode, and removes only the first item whose hash equals the
            // argument's.
            if (item.hashCode() == obj.hashCode()) {
                removeItemAt(position);
                break;
            }

            ++position;
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

}
