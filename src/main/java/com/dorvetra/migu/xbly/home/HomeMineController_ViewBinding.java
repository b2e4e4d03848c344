/*
 * Looks up the views of the mine page by resource id and stores each one in the matching field of
 * a HomeMineController, then clears them again on unbind. The constructor fills 27 fields in one
 * pass. unbind first drops its own reference to the controller and then nulls the same 27 fields.
 * A binding object therefore serves exactly one bind-and-unbind cycle.
 */
package com.dorvetra.migu.xbly.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;

public class HomeMineController_ViewBinding implements Unbinder {
  /**
   * Holds the controller whose fields are filled. It is set to null once unbind runs, which is how
   * a repeated unbind is detected.
   */
  private HomeMineController target;

  /**
   * Uses the controller as its own source view, so HomeMineController must itself be a View whose
   * layout is already inflated when this runs.
   */
  @UiThread
  public HomeMineController_ViewBinding(HomeMineController target) {
    this(target, target);
  }

  /**
   * Each lookup throws an exception naming the quoted field when the id is absent under source or
   * the view found is not of the given class. A layout missing any one of these ids stops binding
   * at that lookup and leaves the later fields unset. The fields are assigned directly, so the
   * controller cannot declare them private.
   */
  @UiThread
  public HomeMineController_ViewBinding(HomeMineController target, View source) {
    this.target = target;

    target.fragmentHomeUserIcon = Utils.findRequiredViewAsType(source, R.id.fragment_home_user_icon, "field 'fragmentHomeUserIcon'", ImageView.class);
    target.fragmentHomeUserAge = Utils.findRequiredViewAsType(source, R.id.fragment_home_user_age, "field 'fragmentHomeUserAge'", QMUIRoundButton.class);
    target.fragmentHomeUserName = Utils.findRequiredViewAsType(source, R.id.fragment_home_user_name, "field 'fragmentHomeUserName'", TextView.class);
    target.mineHeaderRl = Utils.findRequiredViewAsType(source, R.id.mine_header_rl, "field 'mineHeaderRl'", RelativeLayout.class);
    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tvSettings'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", QMUIAppBarLayout.class);
    target.mineTitle = Utils.findRequiredViewAsType(source, R.id.mine_title, "field 'mineTitle'", TextView.class);
    target.loadParent = Utils.findRequiredViewAsType(source, R.id.load_parent, "field 'loadParent'", RelativeLayout.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", QMUICollapsingTopBarLayout.class);
    target.toTop = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'toTop'", ImageView.class);
    target.tvUserMessage = Utils.findRequiredViewAsType(source, R.id.tv_user_message, "field 'tvUserMessage'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.fragmentHomeReadTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_read_time_tv, "field 'fragmentHomeReadTimeTv'", TextView.class);
    target.fragmentHomeReadTimeLl = Utils.findRequiredViewAsType(source, R.id.fragment_home_read_time_ll, "field 'fragmentHomeReadTimeLl'", LinearLayout.class);
    target.fragmentHomeCollectTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_collect_tv, "field 'fragmentHomeCollectTv'", TextView.class);
    target.fragmentHomeCollectLl = Utils.findRequiredViewAsType(source, R.id.fragment_home_collect_ll, "field 'fragmentHomeCollectLl'", LinearLayout.class);
    target.fragmentHomeHistoryTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_history_tv, "field 'fragmentHomeHistoryTv'", TextView.class);
    target.fragmentHomeHistoryLl = Utils.findRequiredViewAsType(source, R.id.fragment_home_history_ll, "field 'fragmentHomeHistoryLl'", LinearLayout.class);
    target.iconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'iconVip'", ImageView.class);
    target.vipTitle = Utils.findRequiredViewAsType(source, R.id.vip_title, "field 'vipTitle'", TextView.class);
    target.vipExpiryTime = Utils.findRequiredViewAsType(source, R.id.vip_expiry_time, "field 'vipExpiryTime'", TextView.class);
    target.vipUserLl = Utils.findRequiredViewAsType(source, R.id.vip_user_ll, "field 'vipUserLl'", LinearLayout.class);
    target.fragmentHomeDownTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_down_tv, "field 'fragmentHomeDownTv'", TextView.class);
    target.fragmentHomeDownLl = Utils.findRequiredViewAsType(source, R.id.fragment_home_down_ll, "field 'fragmentHomeDownLl'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so any override must call this. A second call throws IllegalStateException
   * because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the views are released, so the null check
    // also catches an unbind made while this one is still running.
    HomeMineController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the controller's references to the old view hierarchy.
    // Controller code that reads any of these fields after unbind gets null.
    target.fragmentHomeUserIcon = null;
    target.fragmentHomeUserAge = null;
    target.fragmentHomeUserName = null;
    target.mineHeaderRl = null;
    target.tvSettings = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.mineTitle = null;
    target.loadParent = null;
    target.collapsingTopbarLayout = null;
    target.toTop = null;
    target.tvUserMessage = null;
    target.tvScan = null;
    target.ivVip = null;
    target.fragmentHomeReadTimeTv = null;
    target.fragmentHomeReadTimeLl = null;
    target.fragmentHomeCollectTv = null;
    target.fragmentHomeCollectLl = null;
    target.fragmentHomeHistoryTv = null;
    target.fragmentHomeHistoryLl = null;
    target.iconVip = null;
    target.vipTitle = null;
    target.vipExpiryTime = null;
    target.vipUserLl = null;
    target.fragmentHomeDownTv = null;
    target.fragmentHomeDownLl = null;
  }
}
