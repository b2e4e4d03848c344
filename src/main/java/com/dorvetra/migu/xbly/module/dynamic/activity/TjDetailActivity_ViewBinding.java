/*
 * Binds the four views that TjDetailActivity uses (the list, the close and share buttons, and the
 * main layout) and clears them again in unbind.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class TjDetailActivity_ViewBinding implements Unbinder {
  private TjDetailActivity target;

  @UiThread
  public TjDetailActivity_ViewBinding(TjDetailActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so the activity's
    // content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjDetailActivity_ViewBinding(TjDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.tj_detail_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.tj_detail_close, "field 'close'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.tj_detail_share, "field 'share'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjDetailActivity target = this.target;
    // Nulling target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.close = null;
    target.share = null;
    target.mainLayout = null;
  }
}
