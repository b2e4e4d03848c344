/*
 * Binds a history row's key and delete TextViews to its holder by id. unbind clears both fields
 * and can run only once.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class SearchHistoryAdapter$SearchHistoryViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.SearchHistoryViewHolder target;

  @UiThread
  public SearchHistoryAdapter$SearchHistoryViewHolder_ViewBinding(
      SearchHistoryAdapter.SearchHistoryViewHolder target, View source) {
    this.target = target;

    // Both lookups are required and cast to TextView, so a layout that is missing either id fails
    // as soon as it is bound.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.SearchHistoryViewHolder target = this.target;
    // Because the target was nulled on the first call, a repeat unbind throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.key = null;
  }
}
