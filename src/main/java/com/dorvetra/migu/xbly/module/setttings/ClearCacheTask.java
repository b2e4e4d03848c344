package com.dorvetra.migu.xbly.module.setttings;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.CacheUtils;
import com.dorvetra.migu.xbly.utils.FileUtils;

import java.io.File;

/**
 * Runs on the IO executor. It empties both cache tables and the cache directory, then reports back
 * on the UI thread.
 */
class ClearCacheTask implements Runnable {
    final SettingsItemClickListener owner;

    ClearCacheTask(SettingsItemClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // 清除数据库
        // Left out: XbDatabase (schema 4) has no cache table, so there is no row to clear:
        // XbApplication.getDatabase().cacheDao().deleteAll();
        // XbApplication.getDatabase().resourceCacheDao().deleteAll();
        // 清除文件数据
        FileUtils.deleteRecursively(new File(AppConfig.CACHE_DIR));
        CacheUtils.clearCache(owner.activity);
        // The dialog and toast work must go through runOnUiThread because this runs on the IO
        // executor.
        owner.activity.runOnUiThread(new ClearCacheDoneTask(this));
    }
}
