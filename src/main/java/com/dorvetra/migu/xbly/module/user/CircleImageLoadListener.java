/*
 * Image-loader listener that draws a user avatar as a bordered circle into one ImageView. The
 * fallback bitmap is shown while loading and on failure, cancellation or a null result; a loaded
 * bitmap replaces it on success. Every case goes through UserManager.showCircleBitmap with the
 * same two numbers given to the constructor.
 */
package com.dorvetra.migu.xbly.module.user;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class CircleImageLoadListener implements ImageLoadingListener {


    CircleImageLoadListener(ImageView iv, Bitmap newBitmap, int roundingRadius, int frameColor) {
        this.view = iv;
        this.defaultBitmap = newBitmap;
        this.strokeWidth = roundingRadius;
        this.strokeColor = frameColor;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The view argument is ignored; drawing always targets the ImageView stored by the
        // constructor.
        UserManager.showCircleBitmap(this.view, defaultBitmap, strokeWidth, strokeColor);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        UserManager.showCircleBitmap(this.view, defaultBitmap, strokeWidth, strokeColor);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load can still deliver a null bitmap, in which case the fallback is kept.
        if (null != loadedImage) {
            UserManager.showCircleBitmap(this.view, loadedImage, strokeWidth, strokeColor);
        } else {
            UserManager.showCircleBitmap(this.view, defaultBitmap, strokeWidth, strokeColor);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        UserManager.showCircleBitmap(this.view, defaultBitmap, strokeWidth, strokeColor);
    }

    final ImageView view;
    final int strokeWidth;
    final int strokeColor;
    final Bitmap defaultBitmap;
}
