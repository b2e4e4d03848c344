/*
 * Connects a history row's layout to its view holder by looking up each view by id and storing it
 * in the holder's fields, so that onBindViewHolder can fill them. unbind reverses this once; the
 * holder's fields hold nothing until the constructor has run.
 */
package com.dorvetra.migu.xbly.module.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class HistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryViewHolder target;

  @UiThread
  public HistoryAdapter$HistoryViewHolder_ViewBinding(HistoryAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a history_list_item layout that lacks one of these ids, or has
    // it with another widget type, makes binding fail instead of leaving the field null.
    target.readTime = Utils.findRequiredViewAsType(source, R.id.read_time, "field 'readTime'", TextView.class);
    target.dayTime = Utils.findRequiredViewAsType(source, R.id.day_time, "field 'dayTime'", TextView.class);
    target.historyListItemPoint = Utils.findRequiredViewAsType(source, R.id.history_list_item_point, "field 'historyListItemPoint'", ImageView.class);
    target.resourceName = Utils.findRequiredViewAsType(source, R.id.resourceName, "field 'resourceName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryViewHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above catch any later repeat, and releases the
    // holder's views for collection.
    this.target = null;

    target.readTime = null;
    target.dayTime = null;
    target.historyListItemPoint = null;
    target.resourceName = null;
    target.icon = null;
    target.mainLayout = null;
  }
}
