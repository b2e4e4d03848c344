/*
 * Supplies Lottie with image assets by reading files from a folder of assets. The default skin
 * reads from the application context's assets, and other skins read from the assets returned
 * through the skin.support call chain. Decoding treats each file as 160 dpi, so bitmaps are scaled
 * to the device density.
 */
package com.dorvetra.migu.xbly.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;

import java.io.IOException;
import java.io.InputStream;

public class LottieImageLoader implements ImageAssetDelegate {

    String imagesFolder = "";

    public LottieImageLoader(String imagesFolder) {
        this.imagesFolder = imagesFolder;

        // Adds a trailing slash so the folder can be joined directly with each asset's file name.
        // For example, "images" becomes "images/".
        if (!TextUtils.isEmpty(imagesFolder) && this.imagesFolder.charAt(this.imagesFolder.length() - 1) != '/') {
            this.imagesFolder = imagesFolder + '/';
        }
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        // An invalid folder string, as judged by CommonUtil.isValidString, yields null, so Lottie
        // gets no bitmap for this asset.
        if (CommonUtil.isValidString(imagesFolder)) {
            return decodeAsset(asset);
        }
        return null;
    }

    /******
     * 从path中获取图片
     */
    private Bitmap decodeAsset(LottieImageAsset asset) {
        InputStream is = null;
        try {
            if (TextUtils.isEmpty(imagesFolder)) {
                throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
            }
            if (LottieSkinHelper.isDefaultSkin()) {
                is = XbApplication.getMainContext().getAssets().open(imagesFolder + asset.getFileName());
            } else {
                is = skin.support.b.a.a_2.a().c().getAssets().open(imagesFolder + asset.getFileName());
            }

        } catch (IOException e) {
            Log.w("dev", "Unable to open asset.", e);
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = true;
        // inScaled with inDensity 160 makes BitmapFactory scale the image from mdpi to the
        // device's density.
        opts.inDensity = 160;
        try {
            return BitmapFactory.decodeStream(is, null, opts);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
