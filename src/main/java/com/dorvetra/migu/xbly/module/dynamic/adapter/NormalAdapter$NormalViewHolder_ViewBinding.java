/*
 * Fills the four view fields of a NormalAdapter.NormalViewHolder from its item view, and nulls
 * them on unbind. A second unbind throws because target is already cleared.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;

public class NormalAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private NormalAdapter.NormalViewHolder target;

  @UiThread
  public NormalAdapter$NormalViewHolder_ViewBinding(NormalAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, and the quoted field name appears in
    // the message.
    target.dynamicIcon = Utils.findRequiredViewAsType(source, R.id.dynamic_icon, "field 'dynamicIcon'", SelectableRoundedImageView.class);
    target.dynamicText = Utils.findRequiredViewAsType(source, R.id.dynamic_text, "field 'dynamicText'", TextView.class);
    target.iconRl = Utils.findRequiredViewAsType(source, R.id.icon_rl, "field 'iconRl'", RelativeLayout.class);
    target.iconCorner = Utils.findRequiredViewAsType(source, R.id.icon_corner, "field 'iconCorner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalAdapter.NormalViewHolder target = this.target;
    // Checking and then clearing target makes unbind usable once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicIcon = null;
    target.dynamicText = null;
    target.iconRl = null;
    target.iconCorner = null;
  }
}
