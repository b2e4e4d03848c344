/*
 * Wires the NormalBottomViewHolder's annotated view fields to the views in its inflated grid cell,
 * and clears them on unbind. The holder's ButterKnife.bind call finds this class by the holder's
 * name and passes in the holder and the cell view.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist;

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
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;

public class NormalBottomListAdapter$NormalBottomViewHolder_ViewBinding implements Unbinder {
  private NormalBottomListAdapter.NormalBottomViewHolder target;

  @UiThread
  public NormalBottomListAdapter$NormalBottomViewHolder_ViewBinding(NormalBottomListAdapter.NormalBottomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the cell layout or the view has another type,
    // so all five ids must exist in that layout.
    target.dynamicIcon = Utils.findRequiredViewAsType(source, R.id.dynamic_icon, "field 'dynamicIcon'", SelectableRoundedImageView.class);
    target.dynamicText = Utils.findRequiredViewAsType(source, R.id.dynamic_text, "field 'dynamicText'", TextView.class);
    target.iconRl = Utils.findRequiredViewAsType(source, R.id.icon_rl, "field 'iconRl'", RelativeLayout.class);
    target.dynamicLl = Utils.findRequiredViewAsType(source, R.id.dynamic_ll, "field 'dynamicLl'", LinearLayout.class);
    target.iconCorner = Utils.findRequiredViewAsType(source, R.id.icon_corner, "field 'iconCorner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalBottomListAdapter.NormalBottomViewHolder target = this.target;
    // The target is dropped before its fields are nulled, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicIcon = null;
    target.dynamicText = null;
    target.iconRl = null;
    target.dynamicLl = null;
    target.iconCorner = null;
  }
}
