/*
 * Fills the five view fields of an ImageTextAdapter.ImageTextViewHolder from its item view, and
 * clears them again when unbind is called. The constructor binds and unbind releases, so a holder
 * is bound once and may be unbound once; a second unbind throws.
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

public class ImageTextAdapter$ImageTextViewHolder_ViewBinding implements Unbinder {
  private ImageTextAdapter.ImageTextViewHolder target;

  @UiThread
  public ImageTextAdapter$ImageTextViewHolder_ViewBinding(ImageTextAdapter.ImageTextViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the source view or the view
    // has a different class. The quoted field name becomes part of that error message.
    target.dynamicImageTextTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_image_text_title, "field 'dynamicImageTextTitle'", TextView.class);
    target.dynamicImageTextBrief = Utils.findRequiredViewAsType(source, R.id.dynamic_image_text_brief, "field 'dynamicImageTextBrief'", TextView.class);
    target.dynamicIcon = Utils.findRequiredViewAsType(source, R.id.dynamic_icon, "field 'dynamicIcon'", SelectableRoundedImageView.class);
    target.iconRl = Utils.findRequiredViewAsType(source, R.id.icon_rl, "field 'iconRl'", RelativeLayout.class);
    target.iconCorner = Utils.findRequiredViewAsType(source, R.id.icon_corner, "field 'iconCorner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextAdapter.ImageTextViewHolder target = this.target;
    // Nulling target before the fields are cleared is what makes a repeated unbind fail here
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicImageTextTitle = null;
    target.dynamicImageTextBrief = null;
    target.dynamicIcon = null;
    target.iconRl = null;
    target.iconCorner = null;
  }
}
