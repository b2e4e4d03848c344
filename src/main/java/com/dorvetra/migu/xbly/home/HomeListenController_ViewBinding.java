/*
 * Binds HomeListenController's view fields to the views in its layout and clears them again, in
 * the form ButterKnife's Unbinder expects. The constructor looks up each id under a source view
 * and assigns it to the matching field. unbind nulls the same fields and can succeed only once per
 * binding.
 */
package com.dorvetra.migu.xbly.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;

public class HomeListenController_ViewBinding implements Unbinder {
  private HomeListenController target;

  @UiThread
  public HomeListenController_ViewBinding(HomeListenController target) {
    // The controller is itself a View, so it serves as the root that is searched for every id.
    this(target, target);
  }

  @UiThread
  public HomeListenController_ViewBinding(HomeListenController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is absent under source
    // or its view is not of the given class. A layout that lacks any of these ids therefore fails
    // at binding time, not at first use.
    target.fragmentHomeUserIcon = Utils.findRequiredViewAsType(source, R.id.fragment_home_user_icon, "field 'fragmentHomeUserIcon'", ImageView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", QMUICollapsingTopBarLayout.class);
    target.fragmentHomeSearchRl = Utils.findRequiredViewAsType(source, R.id.fragment_home_search_rl, "field 'fragmentHomeSearchRl'", RelativeLayout.class);
    target.coordinatorContentRl = Utils.findRequiredViewAsType(source, R.id.coordinator_content_rl, "field 'coordinatorContentRl'", RelativeLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", QMUIRoundButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadParent = Utils.findRequiredViewAsType(source, R.id.load_parent, "field 'loadParent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toTop = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'toTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListenController target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are cleared; other controller state, such as refreshController,
    // is left as it is.
    target.fragmentHomeUserIcon = null;
    target.topbar = null;
    target.collapsingTopbarLayout = null;
    target.fragmentHomeSearchRl = null;
    target.coordinatorContentRl = null;
    target.mAppBarLayout = null;
    target.refreshLayout = null;
    target.searchButton = null;
    target.recyclerview = null;
    target.loadParent = null;
    target.tvTitle = null;
    target.toTop = null;
  }
}
