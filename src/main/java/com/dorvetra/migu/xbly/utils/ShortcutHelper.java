/*
 * Creates home-screen shortcuts that open a given Uri and checks whether one already exists,
 * picking the mechanism by API level. From Android O on, createPinnedShortcut asks ShortcutManager
 * to pin a shortcut whose ID is its name, and isShortcutExist matches pinned IDs against that
 * name. Below O, installShortcutLegacy broadcasts the launcher INSTALL_SHORTCUT intent, and
 * isShortcutExist queries the launcher's favorites content provider by title, with the provider
 * Uri found once by getFavoritesUri and kept in cachedFavoritesUri.
 */
package com.dorvetra.migu.xbly.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建快捷入口相关类
 */

public class ShortcutHelper {

    /**
     * 创建快捷方式
     *
     * @param context       上下文
     * @param shortcutname  快捷方式名
     * @param shortcuticon  快捷方式图标
     */
    public static void createShortcut(Activity context, String shortcutname, Bitmap shortcuticon, Uri uri) {
        // Arguments are checked before permission; a null icon is allowed and later replaced by
        // the launcher icon.
        if (context == null || TextUtils.isEmpty(shortcutname) || uri == null) {
            ToastUtils.show(XbApplication.getInstance(), "参数异常");
            return;
        }
        String[] mPermission = {Manifest.permission.INSTALL_SHORTCUT};
        List<String> mPermissionList = new ArrayList<String>();
        // 初始化权限
        mPermissionList.clear();
        for (int i = 0; i < mPermission.length; i++) {
            if (ContextCompat.checkSelfPermission(context, mPermission[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(mPermission[i]);
            }
        }

        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            // Pinning through ShortcutManager exists from API 26; older devices use the launcher
            // broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createPinnedShortcut(context, shortcutname, shortcuticon, uri);
            } else {
                installShortcutLegacy(shortcutname, shortcuticon, uri);
            }
        } else {//请求权限方法
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            // Requesting permission returns without creating the shortcut; the caller has to call
            // createShortcut again after the grant arrives with request code 1.
            ActivityCompat.requestPermissions(context, permissions, 1);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createPinnedShortcut(Activity context, String shortcutname, Bitmap shortcuticon, Uri uri) {
        final ShortcutManager shortMgr = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // When the launcher cannot pin, isRequestPinShortcutSupported is false and only a toast is
        // shown.
        if (shortMgr != null && shortMgr.isRequestPinShortcutSupported()) {
            Intent untitledIntent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the shortcut start the viewing activity from the launcher, outside any
            // task of this app.
            untitledIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ShortcutInfo pinShortcutInfo;
            if (shortcuticon == null) {
                // The shortcut ID is the label itself, which isShortcutExist later compares with
                // getId; a second request with the same name reuses that ID.
                pinShortcutInfo =
                        new ShortcutInfo.Builder(context, shortcutname)
                                .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher)).setShortLabel(shortcutname).setIntent(untitledIntent).build();
            } else {
                // Icons are scaled to 128x128 with filtering, whatever the source size.
                Bitmap bitmap = Bitmap.createScaledBitmap(shortcuticon, 128, 128, true);
                pinShortcutInfo =
                        new ShortcutInfo.Builder(context, shortcutname)
                                .setIcon(Icon.createWithBitmap(bitmap)).setShortLabel(shortcutname).setIntent(untitledIntent).build();
            }
            // The system sends successCallback when the pin succeeds, carrying the intent built by
            // createShortcutResultIntent.
            final Intent pinnedShortcutCallbackIntent = shortMgr.createShortcutResultIntent(pinShortcutInfo);
            final PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                    pinnedShortcutCallbackIntent, 0);
            shortMgr.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
        } else {
            ToastUtils.show("无法创建快捷方式");
        }
    }

    /**
     * 创建传统方式的快捷方式.
     *
     * @param shortcutname 快捷方式名称
     * @param shortcuticon 图标Bitmap
     * @param uri          动作指向的地址
     */
    private static void installShortcutLegacy(String shortcutname, Bitmap shortcuticon, Uri uri) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra("duplicate", false); // 是否允许重复创建桌面快捷
        // 快捷方式的名称
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutname);
        if (shortcuticon == null) {//本地图标
            // Without a bitmap the legacy icon is the app launcher mipmap, passed as a resource
            // reference built from the application context.
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(XbApplication.getInstance(), R.mipmap.ic_launcher));
        } else {
            Bitmap bitmap = Bitmap.createScaledBitmap(shortcuticon, 128, 128, true);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap); // 快捷方式的图标
        }

        Intent iSGSmallQA = new Intent();
        iSGSmallQA.setData(uri);
        iSGSmallQA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", iSGSmallQA);

        // 发送广播
        XbApplication.getInstance().sendBroadcast(shortcutIntent);
    }

    private static String cachedFavoritesUri;// 缓存查询到得Uri

    //判断快捷方式是否存在
    public static boolean isShortcutExist(Context context, String shortcutname) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortMgr = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            if (shortMgr == null)
                return false;
            // Only pinned shortcuts are checked, and matching is by ID, so a shortcut whose ID
            // differs from its name is not found.
            final List<ShortcutInfo> pinnedShortcuts = shortMgr.getPinnedShortcuts();
            for (ShortcutInfo shortcut : pinnedShortcuts) {
                if (shortcut.getId().equals(shortcutname)) {
                    return true;
                }
            }
        } else {
            if (context == null || TextUtils.isEmpty(shortcutname)) {
                return false;
            }
            boolean isInstallShortcut = false;
            if (TextUtils.isEmpty(cachedFavoritesUri)) {
                String favoritesUri = getFavoritesUri(context);
                // 查找Uri
                cachedFavoritesUri = favoritesUri;
            }
            final ContentResolver cr = context.getContentResolver();
            if (!TextUtils.isEmpty(cachedFavoritesUri)) {
                try {
                    // Looks for any favorites row whose title equals the name; any exception from
                    // the query is logged and the answer stays false.
                    Cursor cursor = cr.query(Uri.parse(cachedFavoritesUri),
                            new String[]{"title", "iconResource"}, "title=?",
                            new String[]{shortcutname}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        isInstallShortcut = true;
                    }
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    Log.e("isShortCutExist", e.getMessage());
                }
            }
            return isInstallShortcut;
        }
        return false;
    }

    /**
     * 获取默认launcher应用包名
     * @param context 上下文
     * @return 包名
     */
    public static String getDefaultLauncherPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // resolveActivity returns the default home activity; a result from package "android" is
        // treated as no launcher and gives "".
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (null != resolveInfo && null != resolveInfo.activityInfo) {
            if (resolveInfo.activityInfo.packageName.equals("android")) {
                return "";
            }
            return resolveInfo.activityInfo.packageName;
        }
        return "";
    }

    /**
     * 按launcher的READ_SETTINGS权限查找URI资源
     *
     * @param context 上下文
     * @return URIString
     */
    public static String findLauncherAuthority(Context context) {
        // Example: a provider whose read permission is this string and whose authority contains
        // .launcher.settings, such as com.android.launcher3.settings, is returned.
        String permission = "com.android.launcher.permission.READ_SETTINGS";
        return findAuthorityByPermission(context, permission);
    }

    /**
     * 获取URI资源
     *
     * @param context    上下文
     * @param permission 权限
     * @return URIString
     */
    public static String findAuthorityByPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return "";
        }
        try {
            // Walks every installed package's providers and returns the first authority whose read
            // or write permission equals permission and that contains ".launcher.settings"; no
            // match or any exception gives "".
            List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packageInfoList == null) {
                return "";
            }
            for (PackageInfo packageInfo : packageInfoList) {
                ProviderInfo[] providers = packageInfo.providers;
                if (null == providers) {
                    continue;
                }
                for (ProviderInfo providerInfo : providers) {
                    if (permission.equals(providerInfo.readPermission) || permission.equals(providerInfo.writePermission)) {
                        if (!TextUtils.isEmpty(providerInfo.authority) && providerInfo.authority.contains(".launcher.settings")) {
                            return providerInfo.authority;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据手机获取当前系统Uri
     *
     * @param context 上下文
     * @return 对应系统Uri
     */
    public static String getFavoritesUri(Context context) {
        // 查找Uri
        String authority = findLauncherAuthority(context);
        // 手机自带launcher权限设置
        if (null == authority || authority.trim().equals("")) {
            // Second try uses the default launcher's own permission: package com.example.home
            // gives com.example.home.permission.READ_SETTINGS; an empty package yields the bare
            // .permission.READ_SETTINGS.
            String packName = getDefaultLauncherPackage(context);
            authority = findAuthorityByPermission(context, packName + ".permission.READ_SETTINGS");
        }

        // Last resort picks a stock authority by API level: below 8 launcher, below 19 launcher2,
        // otherwise launcher3.
        if (TextUtils.isEmpty(authority)) {
            // 最终查找
            authority = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? "com.android.launcher.settings"
                    : (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? "com.android.launcher2.settings"
                    : "com.android.launcher3.settings");
        }
        String favoritesUri = "content://" + authority + "/favorites?notify=true";
        return favoritesUri;
    }
}
