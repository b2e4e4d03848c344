/*
 * Binds the share panel of a VideoPlayActivity.ShareViewHolder: the constructor finds each view
 * under the root view, stores it on the holder, and gives four share rows their own click listener
 * class each. References to those four rows stay in this binding so unbind can detach the
 * listeners after it nulls the holder's fields. Construction must happen on the UI thread, and a
 * second unbind throws.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class VideoPlayActivity$ShareViewHolder_ViewBinding implements Unbinder {
  private VideoPlayActivity.ShareViewHolder target;

  /**
   * One field per clickable row, in the order they are bound; each is set once in the constructor
   * and cleared only in unbind.
   */
  private View wxClickView;
  private View friendgClickView;
  private View qqClickView;
  private View qqspaceClickView;

  @UiThread
  public VideoPlayActivity$ShareViewHolder_ViewBinding(final VideoPlayActivity.ShareViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Every findRequiredViewAsType call throws if its id is absent from source or the found view
    // is of another class, so a layout missing any one of these ids fails the whole binding.
    target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mTvShareTitle'", TextView.class);
    target.mRlTvShareWx = Utils.findRequiredViewAsType(source, R.id.rl_tv_share_wx, "field 'mRlTvShareWx'", RelativeLayout.class);
    target.mTvTvtitleWx = Utils.findRequiredViewAsType(source, R.id.tv_tvtitle_wx, "field 'mTvTvtitleWx'", TextView.class);
    // Unlike the plain lookups, the row is fetched as a View first so that one object can be cast
    // into the holder field and also kept in wxClickView for the listener.
    view = Utils.findRequiredView(source, R.id.ll_tv_share_wx, "field 'mLlTvShareWx' and method 'onClick'");
    target.mLlTvShareWx = Utils.castView(view, R.id.ll_tv_share_wx, "field 'mLlTvShareWx'", LinearLayout.class);
    wxClickView = view;
    // Each row gets a listener of a distinct class, each built from this binding and the holder.
    view.setOnClickListener(new ShareWeixinClickListener(this,target));

    target.mRlTvShareFriendg = Utils.findRequiredViewAsType(source, R.id.rl_tv_share_friendg, "field 'mRlTvShareFriendg'", RelativeLayout.class);
    target.mTvTvtitleFriendg = Utils.findRequiredViewAsType(source, R.id.tv_tvtitle_friendg, "field 'mTvTvtitleFriendg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tv_share_friendg, "field 'mLlTvShareFriendg' and method 'onClick'");
    target.mLlTvShareFriendg = Utils.castView(view, R.id.ll_tv_share_friendg, "field 'mLlTvShareFriendg'", LinearLayout.class);
    friendgClickView = view;
    view.setOnClickListener(new ShareWeixinCircleClickListener(this,target));

    target.mRlTvShareQq = Utils.findRequiredViewAsType(source, R.id.rl_tv_share_qq, "field 'mRlTvShareQq'", RelativeLayout.class);
    target.mTvTvtitleQq = Utils.findRequiredViewAsType(source, R.id.tv_tvtitle_qq, "field 'mTvTvtitleQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tv_share_qq, "field 'mLlTvShareQq' and method 'onClick'");
    target.mLlTvShareQq = Utils.castView(view, R.id.ll_tv_share_qq, "field 'mLlTvShareQq'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new ShareQqClickListener(this,target));

    target.mRlTvShareQqspace = Utils.findRequiredViewAsType(source, R.id.rl_tv_share_qqspace, "field 'mRlTvShareQqspace'", RelativeLayout.class);
    target.mTvTvtitleQqspace = Utils.findRequiredViewAsType(source, R.id.tv_tvtitle_qqspace, "field 'mTvTvtitleQqspace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tv_share_qqspace, "field 'mLlTvShareQqspace' and method 'onClick'");
    target.mLlTvShareQqspace = Utils.castView(view, R.id.ll_tv_share_qqspace, "field 'mLlTvShareQqspace'", LinearLayout.class);
    qqspaceClickView = view;
    view.setOnClickListener(new ShareQzoneClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first is what makes the check above reject a repeated unbind.
    this.target = null;

    target.mTvShareTitle = null;
    target.mRlTvShareWx = null;
    target.mTvTvtitleWx = null;
    target.mLlTvShareWx = null;
    target.mRlTvShareFriendg = null;
    target.mTvTvtitleFriendg = null;
    target.mLlTvShareFriendg = null;
    target.mRlTvShareQq = null;
    target.mTvTvtitleQq = null;
    target.mLlTvShareQq = null;
    target.mRlTvShareQqspace = null;
    target.mTvTvtitleQqspace = null;
    target.mLlTvShareQqspace = null;

    // Listeners are removed through the binding's own fields, not the holder's, because the holder
    // fields were already set to null above.
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    friendgClickView.setOnClickListener(null);
    friendgClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    qqspaceClickView.setOnClickListener(null);
    qqspaceClickView = null;
  }
}
