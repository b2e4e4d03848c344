package com.dorvetra.migu.xbly.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

/**
 * Bitmap helpers: display options, rounding, base64 decoding and saving.
 */
public class BitmapUtils {

    /** UIL options that show resId while loading, on failure and for an empty url. */
    public static DisplayImageOptions getDisplayOptions(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageOnFail(resId)
                .showImageForEmptyUri(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** Scales src to size x size with corners of the given radius; recycles src if asked. */
    public static Bitmap createRoundBitmap(Bitmap src, int radius, int size, boolean recycleSource) {
        Bitmap scaled = Bitmap.createScaledBitmap(src, size, size, true);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        if (recycleSource && src != scaled) {
            src.recycle();
        }
        return out;
    }

    public static Bitmap decodeBase64(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Saves the bitmap as a JPEG in the public DCIM folder (then announced to the gallery) or in
     * CAMERA_DIR, and recycles it. Returns the file's path, or "" when nothing was written.
     */
    public static String saveImage(Bitmap bitmap, boolean toDCIM) {
        File dir = toDCIM ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) : new File(AppConfig.CAMERA_DIR);
        dir.mkdirs();
        File file = new File(dir, "xb_" + System.currentTimeMillis() + ".jpg");
        ImageHelper.saveBitmap(bitmap, file);
        if (!file.exists()) {
            return "";
        }
        if (toDCIM) {
            XbApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file.getAbsolutePath();
    }
}
