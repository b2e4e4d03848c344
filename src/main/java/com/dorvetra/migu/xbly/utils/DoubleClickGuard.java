package com.dorvetra.migu.xbly.utils;

/**
 * To use it when you are inside an OnClickListener, add to the first lines: if
 * (DoubleClickGuard.isFastClick()) return; If the last click was no more than CLICK_INTERVAL
 * milliseconds before the current call to onClick(), it will be skipped by the return instruction.
 */
public class DoubleClickGuard {
  private static final int CLICK_INTERVAL = 500;
  private static long lastClickTime;

  /**
   * One static timestamp is shared by all callers, so a click on one view can block a different
   * view.
   */
  public synchronized static boolean isFastClick() {
    long currentTime = System.currentTimeMillis();
    boolean isFastClick = (currentTime - lastClickTime) <= CLICK_INTERVAL;
    // This updates even on a rejected click, so taps kept under 500 ms apart are all rejected. The
    // first call always passes.
    lastClickTime = currentTime;
    return isFastClick;
  }
}
