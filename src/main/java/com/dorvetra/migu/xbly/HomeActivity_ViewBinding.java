/*
 * Binds eight HomeActivity view fields to views found by id in the given view tree, all inside the
 * constructor. unbind drops the target reference and nulls the same eight fields, and it can run
 * only once.
 */
package com.dorvetra.migu.xbly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.ui.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws with the field name,
    // so a layout lacking any of these ids fails during binding.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.bigBall = Utils.findRequiredViewAsType(source, R.id.big_ball, "field 'bigBall'", ImageView.class);
    target.smallBall = Utils.findRequiredViewAsType(source, R.id.small_ball, "field 'smallBall'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.animationViewTop = Utils.findRequiredViewAsType(source, R.id.animation_view_top, "field 'animationViewTop'", LottieAnimationView.class);
    // This id comes from com.dorvetra.huiben.huawei.R rather than com.dorvetra.migu.R. The view
    // must exist under that id in the inflated layout, or binding throws.
    target.mainLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the bound views.
    target.animationView = null;
    target.bigBall = null;
    target.smallBall = null;
    target.pager = null;
    target.tabs = null;
    target.animationViewTop = null;
    target.mainLayout = null;
    target.content = null;
  }
}
