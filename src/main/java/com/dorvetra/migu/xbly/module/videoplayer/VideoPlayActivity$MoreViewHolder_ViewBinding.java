/*
 * Binds the 'more' panel of a VideoPlayActivity.MoreViewHolder: the constructor finds each view
 * under the root, stores it on the holder, and attaches click listeners to three of them, the
 * lock, play-mode and collect rows. The binding keeps its own references to those three rows so
 * unbind can detach the listeners after the holder's fields are nulled. Construction happens on
 * the UI thread and unbind is allowed once.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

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

public class VideoPlayActivity$MoreViewHolder_ViewBinding implements Unbinder {
  private VideoPlayActivity.MoreViewHolder target;

  /**
   * Kept separately from the holder so unbind can still reach these rows after the holder fields
   * are cleared.
   */
  private View lockClickView;
  private View playModeClickView;
  private View collectClickView;

  @UiThread
  public VideoPlayActivity$MoreViewHolder_ViewBinding(final VideoPlayActivity.MoreViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mLlTvMoretitle = Utils.findRequiredViewAsType(source, R.id.ll_tv_moretitle, "field 'mLlTvMoretitle'", TextView.class);
    target.mRlTvLock = Utils.findRequiredViewAsType(source, R.id.rl_tv_lock, "field 'mRlTvLock'", RelativeLayout.class);
    target.mTvTvtitleLock = Utils.findRequiredViewAsType(source, R.id.tv_tvtitle_lock, "field 'mTvTvtitleLock'", TextView.class);
    // A clickable row is fetched with findRequiredView and then cast with castView, so the same
    // View object both fills the holder field and receives the listener; castView throws if it is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_tv_lock, "field 'mLlTvLock' and method 'onClick'");
    target.mLlTvLock = Utils.castView(view, R.id.ll_tv_lock, "field 'mLlTvLock'", LinearLayout.class);
    lockClickView = view;
    // The listener is built from this binding and the holder; unbind later sets this view's
    // listener to null.
    view.setOnClickListener(new MoreViewHolderClickListener(this,target));

    target.mRlTvPlaymode = Utils.findRequiredViewAsType(source, R.id.rl_tv_playmode, "field 'mRlTvPlaymode'", RelativeLayout.class);
    target.mTvTvtitlePlaymode = Utils.findRequiredViewAsType(source, R.id.tv_tvtitle_playmode, "field 'mTvTvtitlePlaymode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tv_playmode, "field 'mLlTvPlaymode' and method 'onClick'");
    target.mLlTvPlaymode = Utils.castView(view, R.id.ll_tv_playmode, "field 'mLlTvPlaymode'", LinearLayout.class);
    playModeClickView = view;
    view.setOnClickListener(new MorePlayModeClickListener(this,target));

    target.mRlTvCollect = Utils.findRequiredViewAsType(source, R.id.rl_tv_collect, "field 'mRlTvCollect'", RelativeLayout.class);
    target.mTvTvtitleCollect = Utils.findRequiredViewAsType(source, R.id.tv_tvtitle_collect, "field 'mTvTvtitleCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tv_collect, "field 'mLlTvCollect' and method 'onClick'");
    target.mLlTvCollect = Utils.castView(view, R.id.ll_tv_collect, "field 'mLlTvCollect'", LinearLayout.class);
    collectClickView = view;
    view.setOnClickListener(new MoreCollectClickListener(this,target));

    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivPlaymode = Utils.findRequiredViewAsType(source, R.id.iv_playmode, "field 'ivPlaymode'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity.MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTvMoretitle = null;
    target.mRlTvLock = null;
    target.mTvTvtitleLock = null;
    target.mLlTvLock = null;
    target.mRlTvPlaymode = null;
    target.mTvTvtitlePlaymode = null;
    target.mLlTvPlaymode = null;
    target.mRlTvCollect = null;
    target.mTvTvtitleCollect = null;
    target.mLlTvCollect = null;
    target.ivLock = null;
    target.ivPlaymode = null;
    target.ivCollect = null;

    // Runs after the holder check, so these fields are non-null here on the first unbind; removing
    // the listeners stops clicks on a view that outlives the binding from reaching the cleared
    // holder.
    lockClickView.setOnClickListener(null);
    lockClickView = null;
    playModeClickView.setOnClickListener(null);
    playModeClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;

  }
}
