/*
 * Binds the brief panel's views for a VideoPlayActivity.BriefViewHolder: the constructor looks up
 * each resource id inside the given root view and stores it on the holder, and unbind clears those
 * fields so the holder no longer keeps the views. The constructor must run on the UI thread, and
 * unbind may be called once per binding.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class VideoPlayActivity$BriefViewHolder_ViewBinding implements Unbinder {
  private VideoPlayActivity.BriefViewHolder target;

  @UiThread
  public VideoPlayActivity$BriefViewHolder_ViewBinding(VideoPlayActivity.BriefViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing from source or the view is not of
    // the given class, and the quoted field name goes into that message; the layout and the
    // holder's fields must change together.
    target.mLlTv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'mLlTv'", TextView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mLlTvTitle = Utils.findRequiredViewAsType(source, R.id.ll_tv_title, "field 'mLlTvTitle'", TextView.class);
    target.mLlTvTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_tv_title_content, "field 'mLlTvTitleContent'", TextView.class);
    target.mLlTvAuthor = Utils.findRequiredViewAsType(source, R.id.ll_tv_author, "field 'mLlTvAuthor'", TextView.class);
    target.mLlTvAuthorContent = Utils.findRequiredViewAsType(source, R.id.ll_tv_author_content, "field 'mLlTvAuthorContent'", TextView.class);
    target.mTvTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_tv_brief, "field 'mTvTvBrief'", TextView.class);
    target.mTvTvBriefContent = Utils.findRequiredViewAsType(source, R.id.tv_tv_brief_content, "field 'mTvTvBriefContent'", TextView.class);
    target.mLlTvBrief = Utils.findRequiredViewAsType(source, R.id.ll_tv_brief, "field 'mLlTvBrief'", LinearLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mLlauthor = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'mLlauthor'", LinearLayout.class);
    target.mLlbrief = Utils.findRequiredViewAsType(source, R.id.ll_brief, "field 'mLlbrief'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity.BriefViewHolder target = this.target;
    // Clearing this.target before the holder's fields makes a second unbind fail here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTv = null;
    target.mVLine = null;
    target.mLlTvTitle = null;
    target.mLlTvTitleContent = null;
    target.mLlTvAuthor = null;
    target.mLlTvAuthorContent = null;
    target.mTvTvBrief = null;
    target.mTvTvBriefContent = null;
    target.mLlTvBrief = null;
    target.mLlTitle = null;
    target.mLlauthor = null;
    target.mLlbrief = null;
  }
}
