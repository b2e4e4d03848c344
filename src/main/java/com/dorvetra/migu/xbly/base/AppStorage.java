/*
 * Creates each directory named in config2.AppConfig, along with any missing parents. The boolean
 * that mkdirs returns is ignored, so a directory that already exists or can't be created is passed
 * over without error.
 */
package com.dorvetra.migu.xbly.base;

import com.dorvetra.migu.xbly.config2.AppConfig;

import java.io.File;

/**
 * Creates the app's directories named in config2.AppConfig.
 */
public class AppStorage {
    private static final AppStorage instance = new AppStorage();

    public static AppStorage getInstance() {
        return instance;
    }

    public void init() {
        String[] dirs = {AppConfig.THUMB_DIR, AppConfig.CACHE_DIR, AppConfig.CAMERA_DIR,
                AppConfig.ICON_DIR, AppConfig.DOWNLOAD_DIR, AppConfig.WEB_CACHE_DIR};
        for (String dir : dirs) {
            new File(dir).mkdirs();
        }
    }
}
