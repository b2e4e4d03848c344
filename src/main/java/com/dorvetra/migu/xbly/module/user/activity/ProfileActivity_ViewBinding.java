/*
 * Binds ProfileActivity's view fields to views found in a source view, and clears them again on
 * unbind. Each constructor lookup fetches a view by id, casts it to the field's type and assigns
 * it to the target. ButterKnife.bind(activity) reaches this class by its name. unbind drops the
 * target and nulls every field, and it may run only once.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source or the view has the
    // wrong type. The quoted field description is used in that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'usericon'", QMUIRadiusImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.ageTitle = Utils.findRequiredViewAsType(source, R.id.age_title, "field 'ageTitle'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", QMUIRoundButton.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", QMUIRoundButton.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.sexTitle = Utils.findRequiredViewAsType(source, R.id.sex_title, "field 'sexTitle'", TextView.class);
    target.tbSex = Utils.findRequiredViewAsType(source, R.id.tb_sex, "field 'tbSex'", Switch.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.submitProfile = Utils.findRequiredViewAsType(source, R.id.submit_profile, "field 'submitProfile'", TextView.class);
    target.rlAnim = Utils.findRequiredViewAsType(source, R.id.rl_anim, "field 'rlAnim'", RelativeLayout.class);
    // main_layout is resolved from com.dorvetra.huiben.huawei.R, not from com.dorvetra.migu.R like
    // the others.
    target.mainLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.sexTitleIcon = Utils.findRequiredViewAsType(source, R.id.sex_title_icon, "field 'sexTitleIcon'", TextView.class);
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views held by the activity; any later use of them before
    // another bind fails with a NullPointerException.
    target.topbar = null;
    target.usericon = null;
    target.username = null;
    target.ageTitle = null;
    target.year = null;
    target.month = null;
    target.llAge = null;
    target.sexTitle = null;
    target.tbSex = null;
    target.llSex = null;
    target.submitProfile = null;
    target.rlAnim = null;
    target.mainLayout = null;
    target.animationView = null;
    target.sexTitleIcon = null;
    target.tvBoy = null;
    target.tvGirl = null;
    target.userId = null;
  }
}
