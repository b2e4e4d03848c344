/*
 * Hides the activity's refreshLayout when HomeHelper reports no content and shows it again when
 * content arrives; each callback only toggles visibility.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.view.View;

import com.dorvetra.migu.xbly.home.HomeHelper;

class RefreshVisibilityListener implements HomeHelper.HomeHelperStateListener {

  final DynamicpageActivity activity;

  RefreshVisibilityListener(DynamicpageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onEmpty() {

    activity.refreshLayout.setVisibility(View.GONE);
  }

  @Override
  public void onNotEmpty() {

    activity.refreshLayout.setVisibility(View.VISIBLE);
  }
}
