package com.dorvetra.migu.xbly.module.migu.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the dialog body from reaching the dim backdrop, whose click closes the dialog.
 */
class LayoutTouchListener implements View.OnTouchListener {
    final SunPayDetailUI ui;

    LayoutTouchListener(SunPayDetailUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
