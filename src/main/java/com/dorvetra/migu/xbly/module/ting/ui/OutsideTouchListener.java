/*
 * Consumes every touch on the popup's content view. When the finger lifts, it dismisses the popup
 * if the raw screen Y is above the title bar's top edge, which is read afresh with
 * getLocationOnScreen on each event.
 */
package com.dorvetra.migu.xbly.module.ting.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 标题栏上方区域抬起时关闭弹出框
 */
class OutsideTouchListener implements View.OnTouchListener {
    final MusicListPopupWindow popup;

    OutsideTouchListener(MusicListPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int[] location = new int[2];
        popup.titleLayout.getLocationOnScreen(location);
        int titleTop = location[1];
        int ty = (int) event.getRawY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (ty < titleTop) {
                popup.dismiss();
            }
        }
        return true;
    }
}
