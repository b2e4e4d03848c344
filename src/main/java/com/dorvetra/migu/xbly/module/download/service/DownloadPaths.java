package com.dorvetra.migu.xbly.module.download.service;

import android.net.Uri;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

import java.io.File;

/**
 * Where downloads live: under DOWNLOAD_DIR, mirroring the URL's path, e.g.
 * http://host/media/a/v.mp4 gives DOWNLOAD_DIR/media/a/v.mp4; the file is written to ".tmp" next
 * to it and renamed when complete.
 */
public class DownloadPaths {

    public static String getFinalPath(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        if (path == null) {
            path = "";
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return new File(AppConfig.DOWNLOAD_DIR, path).getPath();
    }

    public static String getTempPath(String url) {
        return getFinalPath(url) + ".tmp";
    }

    /** The downloaded file of a row: the file of its play URL. */
    public static String getFilePath(DownLoadBean bean) {
        return getFinalPath(bean.getPlayUrl());
    }

    public static boolean isDownloaded(String url) {
        return new File(getFinalPath(url)).isFile();
    }

    public static String getLocalPath(String url) {
        return getFinalPath(url);
    }
}
