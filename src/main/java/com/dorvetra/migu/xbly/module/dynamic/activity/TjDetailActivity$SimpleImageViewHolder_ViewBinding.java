/*
 * Binds the six views of TjDetailActivity.SimpleImageViewHolder from its item view and clears them
 * again in unbind.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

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

public class TjDetailActivity$SimpleImageViewHolder_ViewBinding implements Unbinder {
  private TjDetailActivity.SimpleImageViewHolder target;

  @UiThread
  public TjDetailActivity$SimpleImageViewHolder_ViewBinding(TjDetailActivity.SimpleImageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name is used in that error message.
    target.dynamicIcon = Utils.findRequiredViewAsType(source, R.id.dynamic_icon, "field 'dynamicIcon'", ImageView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.brief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'brief'", TextView.class);
    target.dynamicTjNormalRl = Utils.findRequiredViewAsType(source, R.id.dynamic_tj_normal_rl, "field 'dynamicTjNormalRl'", RelativeLayout.class);
    target.tjTextLl = Utils.findRequiredViewAsType(source, R.id.tj_text_ll, "field 'tjTextLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjDetailActivity.SimpleImageViewHolder target = this.target;
    // target is read and nulled before the fields are cleared, so a second unbind call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the holder's view fields are null, so bindData must not run on an unbound holder.
    target.dynamicIcon = null;
    target.subTitle = null;
    target.name = null;
    target.brief = null;
    target.dynamicTjNormalRl = null;
    target.tjTextLl = null;
  }
}
