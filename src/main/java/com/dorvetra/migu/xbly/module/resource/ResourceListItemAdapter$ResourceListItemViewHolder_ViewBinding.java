/*
 * Fills a resource row holder's five view fields by id from the inflated row, and empties them
 * again on unbind. The description strings name each field for the error Butter Knife raises when
 * a required view is missing or has the wrong type.
 */
package com.dorvetra.migu.xbly.module.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;

public class ResourceListItemAdapter$ResourceListItemViewHolder_ViewBinding implements Unbinder {
  private ResourceListItemAdapter.ResourceListItemViewHolder target;

  @UiThread
  public ResourceListItemAdapter$ResourceListItemViewHolder_ViewBinding(ResourceListItemAdapter.ResourceListItemViewHolder target, View source) {
    this.target = target;

    // The item_img view must be a SelectableRoundedImageView in the layout, since the holder field
    // has that type.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", SelectableRoundedImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemBrief = Utils.findRequiredViewAsType(source, R.id.item_brief, "field 'itemBrief'", TextView.class);
    target.collectView = Utils.findRequiredView(source, R.id.collect_view, "field 'collectView'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon_corner, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceListItemAdapter.ResourceListItemViewHolder target = this.target;
    // The first unbind nulls the target, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemTitle = null;
    target.itemBrief = null;
    target.collectView = null;
    target.icon = null;
  }
}
