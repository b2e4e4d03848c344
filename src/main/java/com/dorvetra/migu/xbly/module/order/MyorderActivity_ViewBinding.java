/*
 * Binds MyorderActivity's view fields by id and clears them again. Each field is looked up in the
 * source view and cast to its declared type. unbind nulls every field and the stored target, so a
 * second unbind throws. Title and main layout ids come from the huawei R class, and the rest from
 * com.dorvetra.migu.R.
 */
package com.dorvetra.migu.xbly.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.huiben.huawei.R;

public class MyorderActivity_ViewBinding implements Unbinder {
  private MyorderActivity target;

  @UiThread
  public MyorderActivity_ViewBinding(MyorderActivity target) {
    // Without a source view, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyorderActivity_ViewBinding(MyorderActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", QMUITopBarLayout.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyorderActivity target = this.target;
    // target is nulled below, so any later unbind call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rvOrderList = null;
    target.contentRl = null;
    target.mainLayout = null;
    target.animationView = null;
  }
}
