/*
 * ButterKnife-style binder for BigImageNormalViewHolder: the constructor looks up each view of the
 * inflated item by resource id and stores it in the matching holder field, and unbind clears them.
 * Required lookups fail at construction if an id is missing or has the wrong type, and the string
 * passed with each lookup names the field in that error.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;

public class BigImageNormalAdapter$BigImageNormalViewHolder_ViewBinding implements Unbinder {
    private BigImageNormalAdapter.BigImageNormalViewHolder holder;

    @UiThread
    public BigImageNormalAdapter$BigImageNormalViewHolder_ViewBinding(BigImageNormalAdapter.BigImageNormalViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup also casts the found view to the listed class, such as
        // SelectableRoundedImageView for the icon.
        holder.dynamicIcon = Utils.findRequiredViewAsType(source, R.id.dynamic_icon, "field 'dynamicIcon'", SelectableRoundedImageView.class);
        holder.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.brief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'brief'", TextView.class);
        holder.dynamicTjNormalRl = Utils.findRequiredViewAsType(source, R.id.dynamic_tj_normal_rl, "field 'dynamicTjNormalRl'", RelativeLayout.class);
        // The shadow is kept as a plain View, so no cast is applied.
        holder.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        holder.musicIcon = Utils.findRequiredViewAsType(source, R.id.music_icon, "field 'musicIcon'", SelectableRoundedImageView.class);
        holder.musicRl = Utils.findRequiredViewAsType(source, R.id.music_rl, "field 'musicRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigImageNormalAdapter.BigImageNormalViewHolder holder = this.holder;
        // Unbinding twice is an error: the first call nulls the holder reference, so the second
        // throws IllegalStateException.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the holder reference first, then nulls every view field so the views can be
        // released.
        this.holder = null;
        holder.dynamicIcon = null;
        holder.subTitle = null;
        holder.name = null;
        holder.brief = null;
        holder.dynamicTjNormalRl = null;
        holder.shadow = null;
        holder.musicIcon = null;
        holder.musicRl = null;
    }
}
