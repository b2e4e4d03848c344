/*
 * Wires the six views of a PopupDialog into its fields and clears them again. Each view is looked
 * up under the given root view and checked against its expected type. A missing view or a wrong
 * type throws at once instead of leaving a null field. unbind drops the dialog reference and every
 * field, and may run only once.
 */
package com.dorvetra.migu.xbly.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;

public class PopupDialog_ViewBinding implements Unbinder {
  private PopupDialog target;

  @UiThread
  public PopupDialog_ViewBinding(PopupDialog target) {
    // With no root given, the lookups use the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupDialog_ViewBinding(PopupDialog target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when the view is missing or has
    // the wrong type.
    target.popBg = Utils.findRequiredViewAsType(source, R.id.pop_bg, "field 'popBg'", SelectableRoundedImageView.class);
    target.popClose = Utils.findRequiredViewAsType(source, R.id.pop_close, "field 'popClose'", ImageView.class);
    target.popTextBottom = Utils.findRequiredViewAsType(source, R.id.pop_text_bottom, "field 'popTextBottom'", TextView.class);
    target.popTextBrief = Utils.findRequiredViewAsType(source, R.id.pop_text_brief, "field 'popTextBrief'", TextView.class);
    target.popTextSec = Utils.findRequiredViewAsType(source, R.id.pop_text_sec, "field 'popTextSec'", TextView.class);
    target.popTextTitle = Utils.findRequiredViewAsType(source, R.id.pop_text_title, "field 'popTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupDialog target = this.target;
    // A second unbind fails here, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popBg = null;
    target.popClose = null;
    target.popTextBottom = null;
    target.popTextBrief = null;
    target.popTextSec = null;
    target.popTextTitle = null;
  }
}
