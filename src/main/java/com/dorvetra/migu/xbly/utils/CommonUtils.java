/*
 * Static helpers that keep no state of their own: status-bar translucency, the distribution
 * channel id, storage paths, random strings, phone-number checks, WebView cookie syncing, package
 * lookup and number formatting. The path helpers read directories through the application context
 * from XbApplication, so that context must be set up before they are called.
 */
package com.dorvetra.migu.xbly.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.dorvetra.migu.xbly.config.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	// 沉浸式状态栏
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setTranslucentStatus(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
	/**
	 * Below KitKat this is false. From KitKat on it is true when either QMUI call returns true or
	 * the device runs Lollipop or later.
	 */
	public static boolean supportsTranslucentStatus() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		}
		if (com.qmuiteam.qmui.b.d_2.i()) {
			return true;
		}
		if (com.qmuiteam.qmui.b.d_2.b()) {
			return true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return true;
		}
		return false;
	}
	public static String getChannelId(Context context)
	{
		if(AppConfig.debugMode){
			return AppConfig.pid;
		}
		else {
			// Otherwise the id comes from the first file in assets/channel whose name splits into
			// exactly two parts around cid_, taking the part after it; e.g. cid_1234 gives 1234. A
			// name with no cid_, or with cid_ twice, is skipped, and 0000 remains when nothing
			// matches or listing fails.
			String result = "0000";
			AssetManager am = context.getAssets();
			try {
				String[] names = am.list("channel");
				for (int i = 0; i < names.length; i++) {
					String[] ns = names[i].split("cid_");
					if (ns.length == 2) {
						result = ns[1];
						break;
					}
				}
			} catch (IOException e) {
				// 读取失败时使用默认渠道
			}
			return result;
		}
	}
	public static String getInternalFilesPath()
	{
		return XbApplication.getMainContext().getFilesDir().getAbsolutePath();
	}
	public static String getCachePath()
	{
		return XbApplication.getMainContext().getCacheDir().getAbsolutePath();
	}
	public static String getExternalStoragePath()
	{
		String path;
		// The app's external files dir is used only when storage is mounted and writable.
		// Otherwise, or if that dir is null, the system data directory path is returned.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
				Environment.getExternalStorageDirectory().canWrite()) {
			File file = XbApplication.getMainContext().getExternalFilesDir(null);
			if(file == null) {
				path = Environment.getDataDirectory().getAbsolutePath();
			} else {
				path = file.getAbsolutePath();
			}
		} else {
			path = Environment.getDataDirectory().getAbsolutePath();
		}
		return path;
	}
	public static String getExternalCachePath()
	{
		File file = XbApplication.getMainContext().getExternalCacheDir();
		if(file == null) {
			file = XbApplication.getMainContext().getCacheDir();
		}
		return file.getAbsolutePath();
	}
	/**
	 * 获取随机数字字母组合字符串
	 *
	 * @param length
	 *            字符串长度
	 */
	public static String randomString(int length) {
		Random randGen = new Random();
		StringBuffer retStr = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// Each character is uppercase, lowercase or a digit with equal chance. Letters come
			// from Math.round(random*25 plus 65 or 97), so A and Z are half as likely as inner
			// letters; e.g. 0.5 gives 77.5, rounded to 78, which is N.
			switch(randGen.nextInt(3))
			{
				case 0:
					retStr.append(String.valueOf((char) (int) Math.round(Math.random() * 25.0D + 65.0D)));
					break;
				case 1:
					retStr.append(String.valueOf((char) (int) Math.round(Math.random() * 25.0D + 97.0D)));
					break;
				case 2:
					Random rand = new Random();
					retStr.append(String.valueOf(rand.nextInt(10)));
					break;
			}
		}
		return retStr.toString();
	}
	public static boolean isPhoneNumber(String phone) {
		// Needs exactly 11 digits, with a leading 1 and a second digit from 3 to 9, e.g.
		// 13812345678.
		Pattern pattern = Pattern.compile("^1[3456789]\\d{9}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}
	public static String getFilesPath(){
		return  XbApplication.getMainContext().getFilesDir().getAbsolutePath();
	}

	public static void syncCookies(Context context, String uri){

		if(uri==null || uri.isEmpty()){
			return;
		}

		// Each string stored under the key cookie in the cookie preferences is set on the uri in
		// the WebView CookieManager, then flushed. createInstance must run before
		// CookieSyncManager.getInstance is called at the end.
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		//get cookies
		SharedPreferences prefs = context.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		HashSet<String> cookies = (HashSet<String>) prefs.getStringSet("cookie", new HashSet<String>());
		for (String cookie : cookies) {
			//save cookies in the cookie manager
			cookieManager.setCookie(uri, cookie);
			LogUtil.debugWithTag("synCookies", "Adding Header cookie");
		}
		CookieSyncManager.getInstance().sync();
	}

	public static boolean isPackageInstalled(Context context,String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Turns a non-negative amount in hundredths into a decimal string without trailing zeros: 1200
	 * gives 12, 1250 gives 12.5, 1205 gives 12.05.
	 */
	public static String formatDecimal(int source) {
		int i1 = source / 100;
		int f1 = source % 100;
		if(f1 == 0){
			return String.valueOf(i1);
		}
		int f2 = f1 % 10;
		if(f2 == 0){
			return String.valueOf(i1) + "." + f1 / 10;
		}else{
			return String.valueOf(i1) + "." + f1/ 10 + f2;
		}
	}

	public static int getDimenPixels(int id){
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10.6 gives 11.
		return (int)(XbApplication.getInstance().getResources().getDimension(id) + 0.5);
	}
	public static void setBold(TextView textView) {
		if (textView != null) {
			textView.getPaint().setFakeBoldText(true);
		}
	}
}
