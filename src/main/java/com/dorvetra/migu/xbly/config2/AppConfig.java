package com.dorvetra.migu.xbly.config2;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import java.io.File;

/**
 * Hosts, channel, device values and the app's directories (each ending in "/").
 */
public class AppConfig {

    /** Base URL: system property xbmg.host when set, else the built-in host. */
    public static String HOST;

    /** Answers h5host/apihost, which HostConfigCallback stores for the next start. */
    public static String HOST_CONFIG_URL;

    /** Stored h5host/apihost when set, else HOST. */
    public static String H5_HOST;
    public static String API_HOST;

    public static final String CHANNEL_CODE = CommonUtils.getChannelId(XbApplication.getMainContext());

    public static String THUMB_DIR;
    public static String CACHE_DIR;
    public static String CAMERA_DIR;
    public static String ICON_DIR;
    public static String DOWNLOAD_DIR;
    public static String WEB_CACHE_DIR;

    static {
        refreshHosts();
        refreshPaths();
    }

    /** Reads the hosts again; the Application calls it at each start. */
    public static void refreshHosts() {
        HOST = withSlash(System.getProperty("xbmg.host", "https://app.books.example/"));
        HOST_CONFIG_URL = HOST + "mgxbapp/host/config";
        H5_HOST = storedHost("h5host");
        API_HOST = storedHost("apihost");
    }

    /** Recomputes the directories under the app's storage: external files dir when mounted, else internal. */
    public static void refreshPaths() {
        Context context = XbApplication.getMainContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        String base = root.getAbsolutePath() + File.separator;
        THUMB_DIR = base + "thumb" + File.separator;
        CACHE_DIR = base + "cache" + File.separator;
        CAMERA_DIR = base + "camera" + File.separator;
        ICON_DIR = base + "icon" + File.separator;
        DOWNLOAD_DIR = base + "download" + File.separator;
        WEB_CACHE_DIR = base + "webcache" + File.separator;
    }

    private static String storedHost(String key) {
        String host = PreferenceUtil.getString4(XbApplication.getMainContext(), key);
        return CommonUtil.isValidString(host) ? host : HOST;
    }

    private static String withSlash(String host) {
        return host.endsWith("/") ? host : host + "/";
    }

    /** Values sent as device headers. */
    public static class DeviceInfo {
        public static final String OS_VERSION = Build.VERSION.RELEASE;
        public static final String DEVICE_MODEL = Build.MODEL;
        public static final String DEVICE_BRAND = Build.BRAND;
        public static final int screenWidth;
        public static final int screenHeight;

        static {
            DisplayMetrics metrics = XbApplication.getMainContext().getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
    }
}
