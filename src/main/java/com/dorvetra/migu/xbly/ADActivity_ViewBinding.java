/*
 * Binds ADActivity's animationViewTop and mainLayout fields to views found by id when constructed,
 * and unbind sets both back to null.
 */
package com.dorvetra.migu.xbly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetra.migu.R;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  @UiThread
  public ADActivity_ViewBinding(ADActivity target) {
    // Searches the window's decor view, so it only finds the views after the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADActivity_ViewBinding(ADActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.animationViewTop = Utils.findRequiredViewAsType(source, R.id.animation_view_top, "field 'animationViewTop'", LottieAnimationView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationViewTop = null;
    target.mainLayout = null;
  }
}
