/*
 * Binds the five views of a search bottom row to its holder by id, and nulls them all again on
 * unbind. titleBottomView2 is kept as a plain View; the other four are cast to ImageView, TextView
 * or LinearLayout. Each lookup is required, so a layout that lacks one of these ids fails while
 * the binding is being built.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class SearchBottomAdapter$SearchBottomViewHolder_ViewBinding implements Unbinder {
  private SearchBottomAdapter.SearchBottomViewHolder target;

  @UiThread
  public SearchBottomAdapter$SearchBottomViewHolder_ViewBinding(
      SearchBottomAdapter.SearchBottomViewHolder target, View source) {
    this.target = target;

    // No type is given here, so any view with this id is accepted.
    target.titleBottomView2 = Utils.findRequiredView(source, R.id.title_bottom_view2, "field 'titleBottomView2'");
    target.imgNodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'imgNodata'", ImageView.class);
    target.loadMessage = Utils.findRequiredViewAsType(source, R.id.load_message, "field 'loadMessage'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
    target.searchLoadRl = Utils.findRequiredViewAsType(source, R.id.search_load_rl, "field 'searchLoadRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBottomAdapter.SearchBottomViewHolder target = this.target;
    // Throws on a second unbind, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no views once it is
    // unbound.
    target.titleBottomView2 = null;
    target.imgNodata = null;
    target.loadMessage = null;
    target.button = null;
    target.searchLoadRl = null;
  }
}
