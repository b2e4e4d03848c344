/*
 * Closes the scan screen when its back control is clicked, by finishing the CaptureActivity it was
 * built with.
 */
package com.dorvetra.migu.xbly.module.zxing;

import android.view.View;

class CaptureBackClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    CaptureBackClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    // 防连点和点击音效由切面在编译时织入
    @Override
    public void onClick(View view) {
        finishActivity();
    }

    private void finishActivity() {
        activity.finish();
    }
}
