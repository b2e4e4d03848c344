/*
 * ButterKnife-style binder for HistoryModuleViewHolder: the constructor finds each view of the
 * history section by resource id and stores it in the holder, and unbind clears every field.
 * Required lookups fail at construction if an id is absent or of the wrong type, with the field
 * name in the message.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;

public class HistoryModuleAdapter$HistoryModuleViewHolder_ViewBinding implements Unbinder {
    private HistoryModuleAdapter.HistoryModuleViewHolder holder;

    @UiThread
    public HistoryModuleAdapter$HistoryModuleViewHolder_ViewBinding(HistoryModuleAdapter.HistoryModuleViewHolder holder, View source) {
        this.holder = holder;
        holder.dynamicTitleText = Utils.findRequiredViewAsType(source, R.id.dynamic_title_text, "field 'dynamicTitleText'", TextView.class);
        holder.dynamicTitleSubText = Utils.findRequiredViewAsType(source, R.id.dynamic_title_sub_text, "field 'dynamicTitleSubText'", TextView.class);
        // The bottom view is cast to QMUIRoundButton; the second bottom view and the title link
        // stay plain Views.
        holder.titleBottomView = Utils.findRequiredViewAsType(source, R.id.title_bottom_view, "field 'titleBottomView'", QMUIRoundButton.class);
        holder.titleBottomView2 = Utils.findRequiredView(source, R.id.title_bottom_view2, "field 'titleBottomView2'");
        holder.dynamicTitleLink = Utils.findRequiredView(source, R.id.dynamic_title_link, "field 'dynamicTitleLink'");
        holder.noHistory = Utils.findRequiredViewAsType(source, R.id.no_history, "field 'noHistory'", TextView.class);
        // The history content container is a LinearLayout.
        holder.historyContent = Utils.findRequiredViewAsType(source, R.id.history_content, "field 'historyContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryModuleAdapter.HistoryModuleViewHolder holder = this.holder;
        // The holder reference is cleared on the first unbind, so a repeated call throws
        // IllegalStateException.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.dynamicTitleText = null;
        holder.dynamicTitleSubText = null;
        holder.titleBottomView = null;
        holder.titleBottomView2 = null;
        holder.dynamicTitleLink = null;
        holder.noHistory = null;
        holder.historyContent = null;
    }
}
