/*
 * Starts an upgrade check through the Bugly Beta library each time the attached view is tapped.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.view.View;

import com.tencent.bugly.beta.Beta;

class UpdateCheckClickListener implements View.OnClickListener {

    final UpdateInfoActivity activity;

    UpdateCheckClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Beta.checkUpgrade(true, false);
    }
}
