/*
 * Looks up each of the ten child views of a DownLoadView by id and assigns it to the matching
 * field, then clears them all on unbind. The one-argument constructor searches the DownLoadView
 * itself, and the two-argument one searches the given source view. Both constructors and unbind
 * are meant for the UI thread, and a binding can be unbound once.
 */
package com.dorvetra.migu.xbly.module.download;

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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * ButterKnife binding for DownLoadView's @BindView fields, over the inflated adapter_download.
 */
public class DownLoadView_ViewBinding implements Unbinder {
  private DownLoadView target;

  @UiThread
  public DownLoadView_ViewBinding(DownLoadView target) {
    // The view is both the object that receives the fields and the tree that is searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public DownLoadView_ViewBinding(DownLoadView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not of the given class;
    // the quoted field name is used only in that error message.
    target.downContentRl = Utils.findRequiredViewAsType(source, R.id.down_content_rl, "field 'downContentRl'", RelativeLayout.class);
    target.downCover = Utils.findRequiredViewAsType(source, R.id.down_cover, "field 'downCover'", SimpleDraweeView.class);
    target.iconDown = Utils.findRequiredViewAsType(source, R.id.icon_down, "field 'iconDown'", TextView.class);
    target.downState = Utils.findRequiredViewAsType(source, R.id.down_state, "field 'downState'", TextView.class);
    target.downStateRl = Utils.findRequiredViewAsType(source, R.id.down_state_rl, "field 'downStateRl'", RelativeLayout.class);
    target.corner = Utils.findRequiredViewAsType(source, R.id.icon_corner, "field 'corner'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.downDelete = Utils.findRequiredViewAsType(source, R.id.down_delete, "field 'downDelete'", ImageView.class);
    target.downPro = Utils.findRequiredViewAsType(source, R.id.down_pro, "field 'downPro'", TextView.class);
    target.downLoadLl = Utils.findRequiredViewAsType(source, R.id.down_load_ll, "field 'downLoadLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then cleared, so a second unbind finds null and throws
    // instead of running again.
    DownLoadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the DownLoadView's references to its child views.
    target.downContentRl = null;
    target.downCover = null;
    target.iconDown = null;
    target.downState = null;
    target.downStateRl = null;
    target.corner = null;
    target.title = null;
    target.downDelete = null;
    target.downPro = null;
    target.downLoadLl = null;
  }
}
