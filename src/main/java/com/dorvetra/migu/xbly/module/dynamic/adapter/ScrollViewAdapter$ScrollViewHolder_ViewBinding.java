/*
 * Fills the single LinearLayout field of a ScrollViewAdapter.ScrollViewHolder from its item view,
 * and nulls it on unbind.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class ScrollViewAdapter$ScrollViewHolder_ViewBinding implements Unbinder {
  private ScrollViewAdapter.ScrollViewHolder target;

  @UiThread
  public ScrollViewAdapter$ScrollViewHolder_ViewBinding(ScrollViewAdapter.ScrollViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view with id line is missing or is not a LinearLayout.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollViewAdapter.ScrollViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
  }
}
