/*
 * ButterKnife view binding for LikeOrNotDialog. The constructors look up its five views by id and
 * assign them to the dialog's fields, and unbind clears those fields again. ButterKnife.bind(this)
 * in the dialog's onCreate reaches this class after setContentView, so the views exist.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class LikeOrNotDialog_ViewBinding implements Unbinder {
  private LikeOrNotDialog target;

  @UiThread
  public LikeOrNotDialog_ViewBinding(LikeOrNotDialog target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeOrNotDialog_ViewBinding(LikeOrNotDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mIvXingbao = Utils.findRequiredViewAsType(source, R.id.iv_xingbao, "field 'mIvXingbao'", ImageView.class);
    target.mIvSpeak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'mIvSpeak'", ImageView.class);
    target.mLlAnimate = Utils.findRequiredViewAsType(source, R.id.ll_animate, "field 'mLlAnimate'", LinearLayout.class);
    target.mRlAnimate = Utils.findRequiredViewAsType(source, R.id.rl_dialog_bg, "field 'mRlAnimate'", RelativeLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeOrNotDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvXingbao = null;
    target.mIvSpeak = null;
    target.mLlAnimate = null;
    target.mRlAnimate = null;
    target.mTextView = null;
  }
}
