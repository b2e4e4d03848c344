/*
 * Caches a RecyclerView row's child views by id, so each id is normally searched with findViewById
 * once per holder and then served from the SparseArray.
 */
package com.dorvetra.migu.xbly.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * ViewHolder that looks up and caches its child views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    protected final Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public View getView(int id) {
        View view = views.get(id);
        // A null lookup is stored too, but it is searched again next time, because get returns
        // null for it just as for a missing key.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }
}
