/*
 * Binds the fluid layout inside a hot-key row to its holder's field, and clears that field on
 * unbind. The constructor finds the view by id. unbind can run only once.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.search.ui.FluidLayout;

public class HotKeyAdapter$HotKeyViewHold_ViewBinding implements Unbinder {
  private HotKeyAdapter.HotKeyViewHold target;

  @UiThread
  public HotKeyAdapter$HotKeyViewHold_ViewBinding(HotKeyAdapter.HotKeyViewHold target, View source) {
    this.target = target;

    target.fluidLayout = Utils.findRequiredViewAsType(source, R.id.fluid_layout, "field 'fluidLayout'", FluidLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotKeyAdapter.HotKeyViewHold target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fluidLayout = null;
  }
}
