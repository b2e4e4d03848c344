/*
 * Connects the views of one search-result row to the matching fields of SearchListViewHolder, by
 * resource id, and later disconnects them. The constructor finds each id inside the row's root
 * view and stores it in the holder, cast to the field's declared type. unbind sets every one of
 * those fields back to null and forgets the holder. A binding can be cleared only once; after
 * that, both the holder's view fields and the binding's target are null.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;

public class SearchListAdapter$SearchListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value means the bindings are already
   * cleared.
   */
  private SearchListAdapter.SearchListViewHolder target;

  @UiThread
  public SearchListAdapter$SearchListViewHolder_ViewBinding(SearchListAdapter.SearchListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has a different type. Because of that, a layout missing any one of these
    // ids makes the holder fail to construct.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", SelectableRoundedImageView.class);
    target.seriesIcon = Utils.findRequiredViewAsType(source, R.id.series_icon, "field 'seriesIcon'", QMUIRoundButton.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemBrief = Utils.findRequiredViewAsType(source, R.id.item_brief, "field 'itemBrief'", TextView.class);
    target.sumNum = Utils.findRequiredViewAsType(source, R.id.sum_num, "field 'sumNum'", TextView.class);
    target.clickNum = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'clickNum'", TextView.class);
    target.contentTitle1 = Utils.findRequiredViewAsType(source, R.id.content_title_1, "field 'contentTitle1'", TextView.class);
    target.contentClickNum1 = Utils.findRequiredViewAsType(source, R.id.content_click_num_1, "field 'contentClickNum1'", TextView.class);
    // The three content rows and their title and count views are looked up for every row,
    // including rows that later hide them, so the layout must always contain them.
    target.contentRl1 = Utils.findRequiredViewAsType(source, R.id.content_rl_1, "field 'contentRl1'", RelativeLayout.class);
    target.contentTitle2 = Utils.findRequiredViewAsType(source, R.id.content_title_2, "field 'contentTitle2'", TextView.class);
    target.contentClickNum2 = Utils.findRequiredViewAsType(source, R.id.content_click_num_2, "field 'contentClickNum2'", TextView.class);
    target.contentRl2 = Utils.findRequiredViewAsType(source, R.id.content_rl_2, "field 'contentRl2'", RelativeLayout.class);
    target.contentTitle3 = Utils.findRequiredViewAsType(source, R.id.content_title_3, "field 'contentTitle3'", TextView.class);
    target.contentClickNum3 = Utils.findRequiredViewAsType(source, R.id.content_click_num_3, "field 'contentClickNum3'", TextView.class);
    target.contentRl3 = Utils.findRequiredViewAsType(source, R.id.content_rl_3, "field 'contentRl3'", RelativeLayout.class);
    target.seriesContentLl = Utils.findRequiredViewAsType(source, R.id.series_content_ll, "field 'seriesContentLl'", LinearLayout.class);
    // mainLayout and iconCorner are needed by bindData and bindHolder for padding and the corner
    // badge, so they cannot be left unbound.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.iconCorner = Utils.findRequiredViewAsType(source, R.id.icon_corner, "field 'iconCorner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the binding can drop its own reference before the
    // fields are cleared.
    SearchListAdapter.SearchListViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder's view fields are null, and any bind that runs afterwards would
    // throw NullPointerException.
    target.itemImg = null;
    target.seriesIcon = null;
    target.itemTitle = null;
    target.itemBrief = null;
    target.sumNum = null;
    target.clickNum = null;
    target.contentTitle1 = null;
    target.contentClickNum1 = null;
    target.contentRl1 = null;
    target.contentTitle2 = null;
    target.contentClickNum2 = null;
    target.contentRl2 = null;
    target.contentTitle3 = null;
    target.contentClickNum3 = null;
    target.contentRl3 = null;
    target.seriesContentLl = null;
    target.mainLayout = null;
    target.iconCorner = null;
  }
}
