/*
 * File helpers: two ways to download a URL into a local file, decoding a bitmap from a path,
 * recursive deletion, and reading the total and free space of external and internal data storage.
 * Downloads return true only after the whole body was copied and the output closed; errors are
 * printed and reported as false. The storage getters return human-readable strings via Formatter,
 * except getExternalStorageAvailableBytes, which returns raw bytes or -1.
 */
package com.dorvetra.migu.xbly.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.dorvetra.migu.xbly.home.XbApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    /**
     * Buffer size used by downloadFileRaw.
     */
    public static final int BUFFER_SIZE = 8192;

    public static boolean downloadFile(String sourceUri, String targetFilePath) {
        boolean isSuccess = false;
        InputStream is = null;
        OutputStream out = null;
        try {
            URL url = new URL(sourceUri);
            HttpURLConnection cn = (HttpURLConnection) url.openConnection();
            is = cn.getInputStream();
            // The connection's input stream is already open here, so the old target is deleted
            // only after the request has succeeded.
            File f = new File(targetFilePath);
            if (f.exists()) {
                f.delete();
            }
            byte[] buffer = new byte[1024];
            int len = -1;
            out = new FileOutputStream(f);

            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closed here so that a failing close counts as a failed download; the second close in
            // finally then has no effect.
            out.close();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    public static boolean downloadFileRaw(String sourceUri, String targetFilePath) {
        boolean isSuccess = false;
        File f = new File(targetFilePath);
        InputStream is = null;
        FileOutputStream fo = null;
        try {
            // Unlike downloadFile, this deletes the old target before connecting, so a failed
            // request leaves no file.
            if (f.exists()) {
                f.delete();
            }
            URL url = new URL(sourceUri);
            is = url.openStream();
            fo = new FileOutputStream(f);
            byte[] buf = new byte[BUFFER_SIZE];
            int len = 0;
            do {
                len = is.read(buf);
                // A read of 0 or -1 ends the loop.
                if (len > 0) {
                    fo.write(buf, 0, len);
                } else {
                    break;
                }
            } while (true);
            fo.close();
            isSuccess = true;
        } catch (IOException e) {
            // MalformedURLException is an IOException, so a bad URL also lands here and returns
            // false.
            e.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inTargetDensity = (int) com.qmuiteam.qmui.b.f_2.a;
        op.inPurgeable = true;
        op.inInputShareable = true;

        // With inScaled set, the decoder scales the image from its own density to inTargetDensity.
        op.inScaled = true;

        FileInputStream is = null;
        File file = new File(path);
        // A missing file returns null without touching the decoder; decodeStream also returns null
        // for data it cannot decode.
        if (file.exists() == false)
            return null;
        Bitmap bitmap = null;
        try {
            is = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(is, null, op);
            is.close();
            is = null;
        } catch (IOException e) {
            // An IOException, including one thrown by close, discards any bitmap already decoded.
            return null;
        }
        return bitmap;
    }

    /**
     * 递归的删除文件
     *
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        // Directories are emptied depth-first but not deleted themselves; only plain files are
        // removed. The walk stops at the first file that cannot be deleted and returns false.
        if (fileOrDirectory.isDirectory()) {
            String[] files = fileOrDirectory.list();
            // A directory whose contents cannot be listed counts as success.
            if (files == null) return true;
            for (int i = 0; i < files.length; i++) {
                if (!deleteRecursively(new File(fileOrDirectory, files[i]))) {
                    return false;
                }
            }
        } else if (!fileOrDirectory.delete()) {
            return false;
        }
        return true;
    }

    /**
     * 判断外部SDCard是否挂载
     *
     */
    public static boolean isExternalStorageMounted() {
        // Only storage mounted read-write counts; read-only media returns false.
        return (Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalStorageTotalSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Held in a long, so blockSize * blockCount is computed in long and cannot overflow int,
        // for example 4096 * 1,000,000 = 4,096,000,000 bytes.
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        return Formatter.formatFileSize(XbApplication.getInstance(), blockSize * blockCount);
    }

    public static String getExternalStorageFreeSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long freeBlocks = statFs.getAvailableBlocks();
        return Formatter.formatFileSize(XbApplication.getInstance(), blockSize * freeBlocks);
    }

    public static String getDataStorageTotalSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        return Formatter.formatFileSize(XbApplication.getInstance(), blockSize * blockCount);
    }

    public static String getDataStorageFreeSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long freeBlocks = statFs.getAvailableBlocks();
        return Formatter.formatFileSize(XbApplication.getInstance(), blockSize * freeBlocks);
    }

    @SuppressLint("NewApi")
    public static long getExternalStorageAvailableBytes(){
        // -1 is returned when external storage is not mounted.
        long size = -1;
        if (isExternalStorageMounted()) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdCardDir.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The long getters exist from API 18; older versions cast to long before
                // multiplying to avoid int overflow.
                size = sf.getBlockSizeLong() * sf.getAvailableBlocksLong();
            } else {
                size = (long) sf.getBlockSize() * sf.getAvailableBlocks();
            }
        }
        return size;
    }
}
