/*
 * Unpacks a zip archive from the app's assets into a directory on disk, creating that directory
 * first. Entries are read in order. Files are streamed through one shared 1 MB buffer and
 * directories are made with mkdir. The zip stream is closed in a finally block even when a read or
 * write throws.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetZipExtractor {

    public static void extractAssetZip(Context context, String fileName, String path) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        InputStream inputStream = context.getAssets().open(fileName);
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        byte[] buffer = new byte[1024 * 1024];
        int count = 0;
        while (zipEntry != null) {
            if (!zipEntry.isDirectory()) {
                // Entry names are joined to the target path unchanged, so a nested file needs its
                // directory entry to come earlier in the archive.
                File file = new File(path + File.separator + zipEntry.getName());
                file.createNewFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    while ((count = zipInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                }
            }
            else {
                File file = new File(path + File.separator + zipEntry.getName());
                file.mkdir();
            }
            zipEntry = zipInputStream.getNextEntry();
        }
        } finally {
            zipInputStream.close();
        }
    }
}
