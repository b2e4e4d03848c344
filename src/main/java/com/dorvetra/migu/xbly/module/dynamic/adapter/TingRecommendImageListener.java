/*
 * Routes image-loading callbacks for a TingRecommendAdapter row into its holder's icon. The loaded
 * bitmap is shown when one arrives. The erge_normal drawable is shown when loading starts, on
 * failure, on cancel, and when completion brings a null bitmap.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorvetra.migu.R;

class TingRecommendImageListener implements ImageLoadingListener {
    final TingRecommendAdapter adapter;
    /**
     * Row whose icon every callback writes to; the view passed into each callback is not used.
     */
    final TingRecommendAdapter.TingRecommendViewHolder holder;

    TingRecommendImageListener(TingRecommendAdapter adapter, TingRecommendAdapter.TingRecommendViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The placeholder goes up at the start, so a recycled row does not keep showing its
        // previous image while this one loads.
        holder.icon.setImageResource(R.drawable.erge_normal);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.icon.setImageResource(R.drawable.erge_normal);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load can still carry no bitmap, so null falls back to the same drawable as a
        // failure.
        if (loadedImage == null)
            holder.icon.setImageResource(R.drawable.erge_normal);
        else
            holder.icon.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        holder.icon.setImageResource(R.drawable.erge_normal);
    }
}
