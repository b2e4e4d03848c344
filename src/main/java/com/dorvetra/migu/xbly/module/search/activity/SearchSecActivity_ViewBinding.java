/*
 * Binds the four views of SearchSecActivity from the given root into its fields and clears them
 * again on unbind. Each lookup is required, so a missing id or a wrong view type fails during
 * construction. The one-argument constructor uses the window's decor view as the root. unbind
 * nulls the fields and works once; a second call throws IllegalStateException.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.huiben.huawei.R;

public class SearchSecActivity_ViewBinding implements Unbinder {
  private SearchSecActivity target;

  @UiThread
  public SearchSecActivity_ViewBinding(SearchSecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSecActivity_ViewBinding(SearchSecActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", QMUITopBarLayout.class);
    // Ids come from two R classes: content and animation_view from the app's own R, the others
    // from the imported one.
    target.content = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.content, "field 'content'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.content = null;
    target.mainLayout = null;
    target.animationView = null;
  }
}
