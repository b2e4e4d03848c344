/*
 * Checks two account-settings actions reached through the settings link. Logging out must reset
 * UserManager's current user to the default one (not logged in, state 0, no phone number), call
 * the logout endpoint and show its success toast. Clearing the cache must delete both a file
 * placed in AppConfig.CACHE_DIR and a page file in the app's files directory, then show its own
 * success toast.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    private static SettingsActivity openSettings() throws InterruptedException {
        return openLink(SettingsActivity.class, "xbmg://accountmanage");
    }

    @Test
    public void logoutReturnsToDefaultUser() throws Exception {
        login("13900000031");
        SettingsActivity a = openSettings();
        a.findViewById(R.id.exit).performClick();
        await("default user", () -> {
            UserInfo u = UserManager.getInstance().getUserData().getValue();
            return !u.isLogin() && u.getUserState() == 0 && u.getMdn() == null;
        });
        assertTrue(server.requests().contains("GET mgxbapp/user/loginout"));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheEmptiesCacheDirectory() throws Exception {
        File cached = new File(AppConfig.CACHE_DIR, "img-1");
        // mkdirs ensures the cache directory exists so the empty file can be created; the file
        // only needs to exist for the deletion check.
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "home.ser"); // pages kept by CacheUtils
        new FileOutputStream(saved).close();
        SettingsActivity a = openSettings();
        RecyclerView list = a.findViewById(R.id.list);
        View clear = null;
        // The clear-cache row is picked by its text rather than by its position among the visible
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("清除缓存")) clear = list.getChildAt(i);
        }
        clear.performClick();
        await("cache cleared", () -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertFalse(saved.exists());
    }
}
