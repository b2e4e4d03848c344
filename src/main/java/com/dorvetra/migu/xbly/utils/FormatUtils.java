/*
 * Provides text helpers for display: a clock-style duration built from the chosen hour, minute and
 * second fields, a yyyy-MM-dd date in the default locale and time zone, and a filter that keeps
 * only allowed characters.
 */
package com.dorvetra.migu.xbly.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {
  /**
   * 格式化时间段，如04:25；1:04:25
   *
   * @param showHours 设为true时输出小时
   * @param showMinutes 设为true时输出分钟
   * @param showSeconds 设为true时输出秒
   */
  public static String formatDuration(long milliseconds, boolean showHours, boolean showMinutes,
      boolean showSeconds) {
    String hourStr = null;
    String secondStr = null;
    String minuteStr = null;

    if (showSeconds) {
      long secondLong = milliseconds / 1000L;
      if (showMinutes) {
        // Seconds wrap at 60 only when minutes are also shown; otherwise the total seconds are
        // printed, so 125000 ms gives 125.
        secondLong %= 60L;
      }

      secondStr = secondLong < 10L ? "0" + secondLong : String.valueOf(secondLong);
    }

    if (showMinutes) {
      long minuteLong = milliseconds / 60000L;
      if (showHours) {
        minuteLong %= 60L;
      }
      if (minuteLong < 10L) {
        minuteStr = "0" + minuteLong;
      } else {
        minuteStr = String.valueOf(minuteLong);
      }
    }

    if (showHours) {
      // Hours are neither wrapped nor padded. For 3865000 ms with all fields shown: hours are 1,
      // minutes are 64 % 60 = 04 and seconds are 3865 % 60 = 25, giving 1:04:25.
      long hourLong = milliseconds / 3600000L;
      hourStr = String.valueOf(hourLong);
    }

    StringBuilder builder = new StringBuilder();
    if (hourStr != null) {
      builder.append(hourStr).append(showMinutes ? ":" : "");
    }
    if (minuteStr != null) {
      builder.append(minuteStr).append(showSeconds ? ":" : "");
    }
    if (showSeconds) {
      builder.append(secondStr);
    }

    return builder.toString();
  }

  public static String formatDate(long milliseconds) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    return sdf.format(milliseconds);
  }

  public static String filterText(String text) {
    StringBuilder sb = new StringBuilder();
    Pattern pattern = Pattern.compile("^[ a-zA-Z\\u4e00-\\u9fa5,_0-9]{0,15}+$");
    int N = text.length();
    // Each character is matched on its own, so the pattern acts as a per-character whitelist of
    // spaces, ASCII letters, digits, commas, underscores and the basic CJK range; for example,
    // a-b!c becomes abc.
    for (int i = 0; i < N; i++) {
      String s = "" + text.charAt(i);
      Matcher m = pattern.matcher(s);
      if (m.matches()) {
        sb.append(s);
      }
    }
    return sb.toString();
  }
}
