/*
 * Static wrappers around android.util.Log that write only while debugEnabled is true, using either
 * the fixed TAG or a tag the caller supplies.
 */
package com.dorvetra.migu.xbly.utils;

import android.util.Log;

public class LogUtil {

  private static final String TAG = "LogUtil";

  /**
   * Every method checks this gate; while it is false, each call returns without logging.
   */
  private static boolean debugEnabled = false;

  private LogUtil() {
    // Throwing here also blocks instantiation through reflection, not just ordinary construction.
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  public static void info(String message) {
    if (debugEnabled) {
      Log.i(TAG, message);
    }
  }

  public static void debug(String message) {
    if (debugEnabled) {
      Log.d(TAG, message);
    }
  }

  public static void error(String message) {
    if (debugEnabled) {
      Log.e(TAG, message);
    }
  }

  public static void verbose(String message) {
    if (debugEnabled) {
      Log.v(TAG, message);
    }
  }

  public static void infoWithTag(String tag, String message) {
    if (debugEnabled) {
      Log.i(tag, message);
    }
  }

  public static void debugWithTag(String tag, String message) {
    if (debugEnabled) {
      Log.i(tag, message);
    }
  }

  public static void errorWithTag(String tag, String message) {
    if (debugEnabled) {
      Log.i(tag, message);
    }
  }

  public static void verboseWithTag(String tag, String message) {
    if (debugEnabled) {
      Log.i(tag, message);
    }
  }

}
