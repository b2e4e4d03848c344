/*
 * Keeps the play screen's cover image filled while Universal Image Loader fetches it. The
 * erge_normal drawable is shown on start, on failure, on cancel and for a null bitmap; the loaded
 * bitmap is shown only after a successful load. Every callback writes to the activity's
 * contentImg, not to the view passed in.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorvetra.migu.R;

/** 内容图片加载监听器 */
    class ContentImageLoadingListener implements ImageLoadingListener {

        final MiguTingPlayAct activity;

        ContentImageLoadingListener(MiguTingPlayAct activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // Shows the default drawable at once so an earlier cover does not stay visible during
            // the load.
            activity.contentImg.setImageResource(R.drawable.erge_normal);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            activity.contentImg.setImageResource(R.drawable.erge_normal);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A completed load can still hand over null, which falls back to the default drawable.
            if (loadedImage == null) {
                activity.contentImg.setImageResource(R.drawable.erge_normal);
            } else {
                activity.contentImg.setImageBitmap(loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            activity.contentImg.setImageResource(R.drawable.erge_normal);
        }

    }
