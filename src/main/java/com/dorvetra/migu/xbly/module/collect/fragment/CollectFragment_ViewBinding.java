/*
 * Connects CollectFragment's view fields to the views in an inflated layout and later clears them.
 * The constructor looks up each id in the source view and assigns it to the fragment's field,
 * failing when a view is missing or of the wrong type. unbind drops every reference, so the
 * fragment no longer holds the views.
 */
package com.dorvetra.migu.xbly.module.collect.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;

public class CollectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as already cleared.
   */
  private CollectFragment target;

  @UiThread
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
    target.imgNodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'imgNodata'", ImageView.class);
    target.loadMessage = Utils.findRequiredViewAsType(source, R.id.load_message, "field 'loadMessage'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
    target.searchLoadRl = Utils.findRequiredViewAsType(source, R.id.search_load_rl, "field 'searchLoadRl'", RelativeLayout.class);
    // This id comes from a different R class than the other fields use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecycler = null;
    target.imgNodata = null;
    target.loadMessage = null;
    target.button = null;
    target.searchLoadRl = null;
    target.refreshLayout = null;
    target.mainLayout = null;
  }
}
