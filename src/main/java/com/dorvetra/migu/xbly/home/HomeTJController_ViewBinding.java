/*
 * Wires HomeTJController's annotated fields to views found under a source view. Each lookup is
 * required and typed, so a missing id or wrong class fails at binding time. The one-argument
 * constructor uses the controller itself as the root. unbind nulls every field and forgets the
 * target, so a second unbind throws IllegalStateException.
 */
package com.dorvetra.migu.xbly.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;

public class HomeTJController_ViewBinding implements Unbinder {
  private HomeTJController target;

  @UiThread
  public HomeTJController_ViewBinding(HomeTJController target) {
    // The controller is itself the view hierarchy root, so it is passed as both target and source.
    this(target, target);
  }

  @UiThread
  public HomeTJController_ViewBinding(HomeTJController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tj_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadParent = Utils.findRequiredViewAsType(source, R.id.load_parent, "field 'loadParent'", RelativeLayout.class);
    // Only a plain View is needed here, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.userView = Utils.findRequiredViewAsType(source, R.id.user, "field 'userView'", ImageView.class);
    target.toTop = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'toTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTJController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes the next unbind call hit the
    // exception above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadParent = null;
    target.view = null;
    target.userView = null;
    target.toTop = null;
  }
}
