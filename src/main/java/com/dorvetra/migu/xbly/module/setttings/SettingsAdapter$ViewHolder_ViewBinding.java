/*
 * Binds a settings row holder's five view fields from the item view by id, and nulls them again on
 * unbind. Each lookup is required, so if the layout lacks one of the ids, binding throws with the
 * quoted field name.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class SettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.ViewHolder target;

  /**
   * rootView, textView and clickListener are not bound here; ViewHolder assigns rootView and
   * clickListener itself.
   */
  @UiThread
  public SettingsAdapter$ViewHolder_ViewBinding(SettingsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.spaceView = Utils.findRequiredView(source, R.id.spaceView, "field 'spaceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.content = null;
    target.isNew = null;
    target.line = null;
    target.spaceView = null;
  }
}
