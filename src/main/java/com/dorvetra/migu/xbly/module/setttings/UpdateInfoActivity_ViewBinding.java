/*
 * Resolves each of UpdateInfoActivity's seven @BindView fields from a source view, and clears them
 * all on unbind. The one-argument constructor uses the window's decor view as that source. Each
 * lookup is required and type-checked, so a missing id or wrong view class throws an exception
 * naming the field.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    // The decor view is the window root, so it reaches views set by setContentView; binding before
    // that finds none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.netstatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netstatus'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", QMUIRoundButton.class);
    target.updateInfo = Utils.findRequiredViewAsType(source, R.id.updateInfo, "field 'updateInfo'", TextView.class);
    // main_layout is resolved from com.dorvetra.huiben.huawei.R, so the inflated layout must
    // contain a view with that id.
    target.mainLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.title = null;
    target.netstatus = null;
    target.update = null;
    target.updateInfo = null;
    target.mainLayout = null;
    target.animationView = null;
  }
}
