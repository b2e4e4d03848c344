/*
 * Shows the title received from HomeHelper in the activity's title layout; null or invalid strings
 * are skipped, so the previous title stays.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import com.dorvetra.migu.xbly.home.HomeHelper;
import com.dorvetra.migu.xbly.utils.CommonUtil;

class TitleListener implements HomeHelper.HomeHelperTextListener {

  final DynamicpageActivity activity;

  TitleListener(DynamicpageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextReceived(String title) {

    if (CommonUtil.isValidString(title)) {
      activity.titleLayout.a(title);
    }
  }
}
