/*
 * Connects MiguTingPlayAct's view fields to views found by id under a source view, and attaches
 * click listeners to the seven control buttons. The constructor fills every field and keeps each
 * clickable view, so unbind can later remove its listener. unbind nulls all fields and listeners
 * and clears target, so a second call throws. Each click listener gets both this binding and the
 * activity, and passes taps on to the activity.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.ting.ui.CircularSeekBar;

/**
 * MiguTingPlayAct View绑定类
 * 使用ButterKnife风格的View绑定方式
 *
 */
public class MiguTingPlayAct_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private MiguTingPlayAct target;

  /**
   * Clickable views are kept here, and below, only so unbind can detach their listeners.
   */
  private View playctrlView;

  private View prevView;

  private View nextView;

  private View cycleView;

  private View timerView;

  private View listView;

  private View worldTextView;

  @UiThread
  public MiguTingPlayAct_ViewBinding(MiguTingPlayAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * 创建新的绑定实例
   * @param target 目标Activity
   * @param source 源View
   */
  @UiThread
  public MiguTingPlayAct_ViewBinding(MiguTingPlayAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has a different type.
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.ting_fragment_play_content_img_contentimg, "field 'contentImg'", SelectableRoundedImageView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.ting_fragment_paly_content_rl_contentimg, "field 'contentRl'", RelativeLayout.class);
    View view;
    // Each clickable control follows the same order: find the view, cast it into the field,
    // remember it for unbind, then attach its listener.
    view = Utils.findRequiredView(source, R.id.ting_fragment_play_bottom_img_playctrl, "field 'playctrl' and method 'onClick'");
    target.playctrl = Utils.castView(view, R.id.ting_fragment_play_bottom_img_playctrl, "field 'playctrl'", ImageView.class);
    playctrlView = view;
    // PlayCtrlClickListener runs its own 500 ms check before calling the activity's onClick.
    view.setOnClickListener(new PlayCtrlClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ting_fragment_play_bottom_img_prev, "field 'prev' and method 'onClick'");
    target.prev = Utils.castView(view, R.id.ting_fragment_play_bottom_img_prev, "field 'prev'", ImageView.class);
    prevView = view;
    // Each control gets its own listener class, built with this binding and the target.
    view.setOnClickListener(new TingPrevClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ting_fragment_play_bottom_img_next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.ting_fragment_play_bottom_img_next, "field 'next'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new TingNextClickListener(this, target));
    target.controlRl = Utils.findRequiredViewAsType(source, R.id.ting_fragment_play_bottom_rl_control, "field 'controlRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ting_fragment_play_bottom_img_cycle, "field 'cycle' and method 'onClick'");
    target.cycle = Utils.castView(view, R.id.ting_fragment_play_bottom_img_cycle, "field 'cycle'", TextView.class);
    cycleView = view;
    // From here the controls are TextViews rather than ImageViews, and the casts must match the
    // layout.
    view.setOnClickListener(new TingCycleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ting_fragment_play_bottom_img_timer, "field 'timer' and method 'onClick'");
    target.timer = Utils.castView(view, R.id.ting_fragment_play_bottom_img_timer, "field 'timer'", TextView.class);
    timerView = view;
    view.setOnClickListener(new TingTimerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ting_fragment_play_bottom_img_list, "field 'list' and method 'onClick'");
    target.list = Utils.castView(view, R.id.ting_fragment_play_bottom_img_list, "field 'list'", TextView.class);
    listView = view;
    view.setOnClickListener(new TingPlaylistClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ting_fragment_play_bottom_img_text, "field 'worldText' and method 'onClick'");
    target.worldText = Utils.castView(view, R.id.ting_fragment_play_bottom_img_text, "field 'worldText'", TextView.class);
    worldTextView = view;
    // The last clickable control; seven listeners in total, each removed again in unbind.
    view.setOnClickListener(new TingWorldTextClickListener(this, target));
    target.settingRl = Utils.findRequiredViewAsType(source, R.id.ting_fragment_play_bottom_rl_setting, "field 'settingRl'", LinearLayout.class);
    // This id comes from a different R class than the others, so the title layout must be defined
    // under that resource package.
    target.titleLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.title_layout, "field 'titleLayout'", QMUITopBarLayout.class);
    target.tingFragmentPlayName = Utils.findRequiredViewAsType(source, R.id.ting_fragment_play_name, "field 'tingFragmentPlayName'", TextView.class);
    target.tingFragmentTime = Utils.findRequiredViewAsType(source, R.id.ting_fragment_time, "field 'tingFragmentTime'", TextView.class);
    target.tingFragmentPlayInfoRl = Utils.findRequiredViewAsType(source, R.id.ting_fragment_play_info_rl, "field 'tingFragmentPlayInfoRl'", LinearLayout.class);
    target.tingLayoutMain = Utils.findRequiredViewAsType(source, R.id.ting_layout_main, "field 'tingLayoutMain'", RelativeLayout.class);
    // The circular seek bar is only bound here; no listener is attached in this class.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", CircularSeekBar.class);
    target.earcupImage = Utils.findRequiredViewAsType(source, R.id.earcup_image, "field 'earcupImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so the fields can still be nulled after this.target is cleared.
    MiguTingPlayAct target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no views after unbind.
    target.contentImg = null;
    target.contentRl = null;
    target.playctrl = null;
    target.prev = null;
    target.next = null;
    target.controlRl = null;
    target.cycle = null;
    target.timer = null;
    target.list = null;
    target.worldText = null;
    target.settingRl = null;
    target.titleLayout = null;
    target.tingFragmentPlayName = null;
    target.tingFragmentTime = null;
    target.tingFragmentPlayInfoRl = null;
    target.tingLayoutMain = null;
    target.seekbar = null;
    target.earcupImage = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    playctrlView.setOnClickListener(null);
    playctrlView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cycleView.setOnClickListener(null);
    cycleView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    listView.setOnClickListener(null);
    listView = null;
    worldTextView.setOnClickListener(null);
    worldTextView = null;
  }
}
