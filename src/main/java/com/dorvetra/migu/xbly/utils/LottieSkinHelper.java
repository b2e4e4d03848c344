/*
 * Loads Lottie animations, drawables and Lottie image bitmaps from one of two sources, chosen by
 * isDefaultSkin: the main application's context and resources, or the objects returned by
 * skin.support.b.a.a_2.a(). Asset JSON is opened as a stream and handed to Lottie, which reports
 * back through CompositionLoadListener. Resource lookups map a main-app resource ID to the same
 * entry name and type in the other source, and non-bitmap drawables are rasterized by
 * drawableToBitmap.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.image.ImageHelper;

import java.io.IOException;

public class LottieSkinHelper {

    public static final String START_PREFIX = "start_";
    public static final String SEC_PREFIX = "sec_";
    public static final String HOME_PREFIX = "home_";

    public static boolean isDefaultSkin() {
        return skin.support.b.a.a_2.a().e();
    }

    /**
     * load lottie animation and handle skin part if need
     * @param mainView
     * @param animationJsonName
     * @param position
     * @param readyListener
     */
    public static void loadLottieAnimation(com.airbnb.lottie.LottieDrawable mainView,
                                           String animationJsonName,
                                           int position,
                                           HomeActivity.AnimationReadyListener readyListener) {
        // Rejects null, "" and the text "null" before any asset is opened; the ready listener is
        // then never called.
        if (!CommonUtil.isValidString(animationJsonName)) {
            Log.e("DorveTra", "fileName is empty data, can not load composition ");
            return;
        }

        if (!isDefaultSkin()) {//从皮肤资源加载

            try {
                // The JSON is read from the assets of the object returned by c(), not the main
                // app; a missing file is only logged, so readyListener is not notified.
                com.airbnb.lottie.LottieComposition.Factory.fromInputStream(skin.support.b.a.a_2.a().c().getAssets().open(animationJsonName), new CompositionLoadListener(mainView, readyListener, position));
            } catch (IOException ex) {
                Log.e("cjp", "Unable to find file " + animationJsonName + ex.getMessage());
            }
        } else {//从主应用资源加载

            try {
                com.airbnb.lottie.LottieComposition.Factory.fromInputStream(XbApplication.getMainContext().getAssets().open(animationJsonName), new CompositionLoadListener(mainView, readyListener, position));
            } catch (IOException ex) {
                Log.e("cjp", "Unable to find file " + animationJsonName + ex.getMessage());
            }
        }
    }

    /**
     * 获取当前正在使用的插件资源id
     *
     * @param resId 默认包中的id
     * @return 插件中id
     */
    public static int getSkinResourceId(int resId) {
        int skinId;
        try {
            // 在主app中(apk)获取资源id
            String resName = XbApplication.getMainContext().getResources().getResourceEntryName(resId); //从默认皮肤包中获取resName
            String typeName = XbApplication.getMainContext().getResources().getResourceTypeName(resId); //从默认皮肤包中获取resType

            skinId = skin.support.b.a.a_2.a().c().getIdentifier(resName, typeName, skin.support.b.a.a_2.a().d());
        } catch (Exception e) {
            return 0;
        }
        return skinId;
    }

    public static Drawable getSkinDrawable(int resId) {

        if (isDefaultSkin()) {//使用主应用资源
            return ImageHelper.loadDrawable(XbApplication.getMainContext(), resId);
        } else {
            try {
                // Falls back to the main app's drawable if lookup or loading in the other source
                // throws.
                return ImageHelper.loadDrawable(skin.support.b.a.a_2.a().c(), getSkinResourceId(resId));
            } catch (Exception e) {
                return ImageHelper.loadDrawable(XbApplication.getMainContext(), resId);
            }
        }
    }



    /**
     * 按前缀加载lottie图片资源
     *
     * @param context
     * @param imageAsset
     * @param prefix
     * @return
     */
    public static Bitmap loadLottieImage(Context context, com.airbnb.lottie.LottieImageAsset imageAsset, String prefix) {
        Drawable drawable = null;
        try {
            // Only the text before the first dot is kept: file img_0.png with prefix home_ looks
            // up drawable home_img_0; a name with no dot gives null.
            int pos = imageAsset.getFileName().indexOf('.');
            if (pos == -1) {
                return null;
            }

            if (isDefaultSkin()) {
                int resId = context.getResources().getIdentifier(prefix + imageAsset.getFileName().substring(0, pos), "drawable", context.getPackageName());
                drawable = ImageHelper.loadDrawable(context.getResources(), resId);
            } else {
                int effectResId = skin.support.b.a.a_2.a().c().getIdentifier(prefix + imageAsset.getFileName().substring(0, pos), "drawable", skin.support.b.a.a_2.a().d());
                drawable = ImageHelper.loadDrawable(skin.support.b.a.a_2.a().c(), effectResId);
            }
            return drawable == null ? null : drawableToBitmap(drawable);
        } catch (Exception e) {
            LogUtil.infoWithTag("cjp", e.getMessage() + "\n " + prefix + imageAsset.getFileName());
            return null;
        }
    }

    /**
     * 将drawable 转化成bitmap数据
     *
     * @param drawable 待转换的drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that holds a bitmap is returned as that bitmap, with no drawing.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, such as solid colors reporting -1, get a 1x1 bitmap;
        // non-opaque drawables need ARGB_8888 for alpha, opaque ones use the smaller RGB_565.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // Setting bounds to the canvas size makes the drawable fill the bitmap exactly.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
