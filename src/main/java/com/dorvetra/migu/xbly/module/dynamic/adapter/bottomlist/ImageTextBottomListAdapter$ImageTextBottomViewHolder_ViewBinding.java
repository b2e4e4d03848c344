/*
 * Wires the ImageTextBottomViewHolder's annotated view fields to the views in its inflated row,
 * and clears them again on unbind. The holder's ButterKnife.bind call finds this class by the
 * holder's name and passes in the holder and the row view.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist;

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

public class ImageTextBottomListAdapter$ImageTextBottomViewHolder_ViewBinding implements Unbinder {
  private ImageTextBottomListAdapter.ImageTextBottomViewHolder target;

  @UiThread
  public ImageTextBottomListAdapter$ImageTextBottomViewHolder_ViewBinding(ImageTextBottomListAdapter.ImageTextBottomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another type, so the
    // layout must contain all five views.
    target.dynamicImageTextTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_image_text_title, "field 'dynamicImageTextTitle'", TextView.class);
    target.dynamicImageTextBrief = Utils.findRequiredViewAsType(source, R.id.dynamic_image_text_brief, "field 'dynamicImageTextBrief'", TextView.class);
    target.dynamicIcon = Utils.findRequiredViewAsType(source, R.id.dynamic_icon, "field 'dynamicIcon'", SelectableRoundedImageView.class);
    target.iconRl = Utils.findRequiredViewAsType(source, R.id.icon_rl, "field 'iconRl'", RelativeLayout.class);
    target.iconCorner = Utils.findRequiredViewAsType(source, R.id.icon_corner, "field 'iconCorner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextBottomListAdapter.ImageTextBottomViewHolder target = this.target;
    // Unbinding works only once: the target reference is dropped first, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicImageTextTitle = null;
    target.dynamicImageTextBrief = null;
    target.dynamicIcon = null;
    target.iconRl = null;
    target.iconCorner = null;
  }
}
