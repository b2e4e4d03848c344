/*
 * Static helpers for display text and input checks: date, relative-time and count formatting,
 * parsing that falls back to a caller default, string joining and validity tests, substring
 * extraction, and MD5 hex digests of strings or files. formatDate and formatDateTime share one
 * mutable Date and are static synchronized, so they lock on the class while setting and formatting
 * it. formatRelativeTime falls back to formatDate for older times.
 */
package com.dorvetra.migu.xbly.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {
	/**
	 * SimpleDateFormat keeps mutable state, so this shared instance is used only under the class
	 * lock in formatDate.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.getDefault());
	private static final Date reusableDate = new Date();

	public static synchronized String formatDate(long millis) {
		reusableDate.setTime(millis);
		return DATE_FORMAT.format(reusableDate);
	}

	public static synchronized String formatDateTime(final long millis) {
		reusableDate.setTime(millis);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return simpleDateFormat.format(reusableDate);
	}

	/**
	 * Parses the string as an signed decimal integer.
	 */
	public static int parseIntOrDefault(String string, int defaultValue) {
		// Null and empty input return the default; text such as " 7" or "1.5" fails parseInt and
		// also gives the default.
		if (string == null || string.equals("")) {
			return defaultValue;
		}

		try {
			return Integer.parseInt(string);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Parses the string as an signed decimal float.
	 */
	public static float parseFloatOrDefault(String string, float defaultValue) {
		if (string == null || string.equals("")) {
			return defaultValue;
		}

		try {
			return Float.parseFloat(string);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Parses the string as an signed decimal long.
	 */
	public static long parseLongOrDefault(String string, long defaultValue) {
		if (string == null || string.equals("")) {
			return defaultValue;
		}

		try {
			return Long.parseLong(string);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Parses the string as an signed decimal boolean.
	 */
	public static boolean parseBooleanOrDefault(String string,
			boolean defaultValue) {
		if (string == null || string.equals("")) {
			return defaultValue;
		}

		try {
			// Boolean.parseBoolean never throws: only "true", in any case, gives true, and other
			// non-empty text gives false, not defaultValue.
			return Boolean.parseBoolean(string);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static final char SEPARATOR_CHAR = ',';// 用于连接各个分类的名称
	/**
	 * The separator goes between elements only, so {"a","b","c"} gives "a,b,c".
	 */
	public static String joinWithComma(String[] strings) {
		if (strings == null || strings.length == 0)
			return "";

		StringBuffer joined = new StringBuffer();
		int n = strings.length;
		for (int i = 0; i < n; i++) {
			joined.append(strings[i]);
			if (i >= 0 && i < n - 1) {
				joined.append(SEPARATOR_CHAR);
			}
		}

		return joined.toString();
	}

	public final static String md5Hex(String s) {
		char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		try {
			// getBytes() uses the platform default charset; a null s throws inside the try, so the
			// method returns null.
			byte[] strTemp = s.getBytes();  
			//使用MD5创建MessageDigest对象
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended before the shift, so the 0xf mask keeps just the high
				// nibble: 0xAB gives 'a' then 'b', and 16 digest bytes give 32 lowercase chars.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}



	public static boolean isValidString (String string) {
		if(string == null || "".equals(string) || "null".equals(string)) {
			return false;
		}else {
			return true;
		}
	}

	public static String ensureValidString(String string) {
		if (isValidString(string)) {
			return string;
		}
		return "";
	}

	// 针对大文件的fileMd5
	public static String md5OfFile(String fileName) {
		MessageDigest md = null;
		DigestInputStream dis = null;
		FileInputStream fis = null;
		try {
			md = MessageDigest.getInstance("MD5");
					fis = new FileInputStream(fileName);
					dis = new DigestInputStream(fis, md);
					byte[] buffer = new byte[1024];
					while (dis.read(buffer) > 0);
					md = dis.getMessageDigest();
					String str = bytesToHex(md.digest());
					return str;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			// The empty catches also absorb the NullPointerException raised when the file failed
			// to open before dis was assigned.
			try {
				dis.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
	}

	public static String bytesToHex(byte[] bytes) {
		final char[] hexArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'A', 'B', 'C', 'D', 'E', 'F' };
		char[] hexChars = new char[bytes.length * 2];
		int v;
		int j = 0;
		for (byte b : bytes) {
			// Masking with 0xFF maps a negative byte into 0–255 so the index stays in range: -1
			// becomes 255 and prints "FF".
			v = b & 0xFF;
			hexChars[j++] = hexArray[v >>> 4];
			hexChars[j++] = hexArray[v & 0x0F];
		}
		return new String(hexChars);

	}

	/**
	 * format count
	 *
	 * @param count 次数
	 * @return 格式化数据
	 */
	public static String formatCount(int count) {
		StringBuilder result = new StringBuilder();
		// 12345 gives 1, remainder 2345, digit 2, so "1.2万"; 10500 has remainder 500 and gives
		// "1万"; exactly 10000 stays "10000".
		if (count > 10000) { //大于1W就成 xx.yy万次
			result.append((count/ 10000));
			int hwc = count % 10000;
			if (hwc >= 1000) {
				result.append(".");
				int xw = hwc / 1000;
				result.append(xw);
			}
			result.append("万");

		} else {//小于1W直接打印数值
			result.append((count));
		}
		return result.toString();
	}

	/**
	 * format time
	 *
	 * @param millis 时间
	 * @return target time
	 */
	public static String  formatRelativeTime(long millis) {
		StringBuilder result = new StringBuilder("");
		// A future time makes diff negative and skips the minute and hour branches unless it is
		// within a minute. Example: 90 minutes ago is 5,400,000 ms, too big for minutes, and
		// 5,400,000 / 3,600,000 = 1 gives "1小时前".
		long diff = System.currentTimeMillis() - millis;
		long absdiff = Math.abs(diff);
		if (absdiff < 1 * 60 *1000) {//1分钟内
			result.append("刚刚");
		}else if(diff < 60 * 60 * 1000 && diff > 0) { // 如果是往时刻i<=1小时
			long fz = diff / (60 * 1000);// 相隔分钟
			result.append(fz);
			result.append("分钟前");
		}else if (diff < 24 * 60 * 60 * 1000 && diff > 0) { //超过1小时
			long hour = diff / (60 * 60 *1000);// 相隔小时
			result.append(hour);
			result.append("小时前");

		}else {
			result.append(formatDate(millis));
		}
		return result.toString();
	}

	/**
	 * 截取位于两个标记字符串之间的子串.
	 */
	public static String substringBetween(final String str, final String _open,
										  final String _close) {
		if (str == null || _open == null || _close == null)
			return null;
		// The close marker is searched only after the first open marker ends: ("a[b]c", "[", "]")
		// gives "b"; a missing marker gives null.
		int start = str.indexOf(_open);
		if (start != -1) {
			int end = str.indexOf(_close, start + _open.length());
			if (end != -1) {
				return str.substring(start + _open.length(), end);
			}
		}
		return null;
	}

	// 对XML中不允许出现的字符返回true（NUL除外）
	public static boolean isValidXmlChar(char ch) {
		return ch != 0x0 && ch != 0x9 && ch != 0xA && ch != 0xD && (ch < 0x20 || ch > 0xD7FF)
				&& (ch < 0xE000 || ch > 0xFFFD) && (ch < 0x10000 || ch > 0x10FFFF);
	}
}
