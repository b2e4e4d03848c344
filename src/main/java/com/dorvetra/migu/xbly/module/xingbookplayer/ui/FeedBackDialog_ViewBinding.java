/*
 * Binds the feedback dialog's views into its fields and clears them again, following ButterKnife's
 * Unbinder contract. The one-argument constructor searches the dialog window's decor view, so the
 * dialog's content must already be set when it runs. The two-argument constructor looks up each id
 * under the given view and stores the view in the dialog's matching field. unbind nulls those same
 * fields.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FeedBackDialog_ViewBinding implements Unbinder {
  private FeedBackDialog target;

  @UiThread
  public FeedBackDialog_ViewBinding(FeedBackDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDialog_ViewBinding(FeedBackDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.briefTv = Utils.findRequiredViewAsType(source, R.id.brief_tv, "field 'briefTv'", TextView.class);
    target.floadLayout = Utils.findRequiredViewAsType(source, R.id.fload_layout, "field 'floadLayout'", QMUIFloatLayout.class);
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'feedbackEdit'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.feedback_button, "field 'button'", QMUIRoundButton.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mainLayout = Utils.findRequiredView(source, R.id.feedback_mainLayout, "field 'mainLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDialog target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.briefTv = null;
    target.floadLayout = null;
    target.feedbackEdit = null;
    target.button = null;
    target.parent = null;
    target.mainLayout = null;
  }
}
