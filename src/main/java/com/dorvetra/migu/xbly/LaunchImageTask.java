/*
 * Holds one launch image request; run starts an ImageLoader download whose
 * LaunchImageLoadingListener reads the link, id and expiration from these fields to store them
 * once the image arrives.
 */
package com.dorvetra.migu.xbly;

import com.nostra13.universalimageloader.core.ImageLoader;

class LaunchImageTask implements Runnable {
    final StartActivity activity;
    final String imageUrl;
    final String linkUrl;
    final String linkId;
    final long expireTime;

    LaunchImageTask(StartActivity startActivity, String image, String link, String id, long expiration) {
        this.activity = startActivity;
        this.imageUrl = image;
        this.linkUrl = link;
        this.linkId = id;
        this.expireTime = expiration;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().loadImage(imageUrl, new LaunchImageLoadingListener(this));
    }
}
