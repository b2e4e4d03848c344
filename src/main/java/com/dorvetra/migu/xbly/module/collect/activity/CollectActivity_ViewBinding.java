/*
 * Binds the four annotated CollectActivity view fields by looking up their ids under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. findRequiredViewAsType checks that each view exists and has the expected type.
 */
package com.dorvetra.migu.xbly.module.collect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.title_layout, "field 'titleLayout'", QMUITopBarLayout.class);
    target.collectContent = Utils.findRequiredViewAsType(source, R.id.collect_content, "field 'collectContent'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  /**
   * Nulls the target's fields and drops the target reference, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.titleLayout = null;
    target.collectContent = null;
    target.mainLayout = null;
  }
}
