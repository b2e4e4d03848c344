/*
 * Receives the result of downloading a launch image for LaunchImageTask. On success it saves the
 * bitmap under the thumbnail directory and records its path, source URL, link, id and expiration
 * time in preferences. Start, failure and cancel callbacks do nothing, so a failed download leaves
 * the earlier preferences in place.
 */
package com.dorvetra.migu.xbly;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import java.io.File;
import java.io.IOException;

class LaunchImageLoadingListener implements ImageLoadingListener {
    final LaunchImageTask task;

    LaunchImageLoadingListener(LaunchImageTask launchImageTask) {
        this.task = launchImageTask;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The file name is the URL's last path segment; a URL with none, such as a bare host,
        // falls back to launchImage.jpg, so all such images share one file.
        String lastPathSegment = Uri.parse(imageUri).getLastPathSegment();
        if (lastPathSegment == null || lastPathSegment.isEmpty()) {
            lastPathSegment = "launchImage.jpg";
        }
        File file = new File(AppConfig.THUMB_DIR + lastPathSegment);
        if (!file.exists()) {
            // A failure to create the file is only printed; saveBitmap is still attempted and the
            // preferences are still written with that path.
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ImageHelper.saveBitmap(bitmap, file);
        PreferenceUtil.putString(task.activity.getApplicationContext(), "launchImageUrl", imageUri);
        PreferenceUtil.putString(task.activity.getApplicationContext(), "launchImage", AppConfig.THUMB_DIR + lastPathSegment);
        LogUtil.infoWithTag("LaunchImage", "path = " + AppConfig.THUMB_DIR + lastPathSegment + "     imageUrl = " + imageUri);
        // With no link, both launchLink and launchId are cleared, so a link left from an earlier
        // image is not paired with the new one.
        if (task.linkUrl == null || task.linkUrl.isEmpty()) {
            String empty = "";
            PreferenceUtil.putString(task.activity.getApplicationContext(), "launchLink", empty);
            PreferenceUtil.putString(task.activity.getApplicationContext(), "launchId", empty);
        } else {
            PreferenceUtil.putString(task.activity.getApplicationContext(), "launchLink", task.linkUrl);
            PreferenceUtil.putString(task.activity.getApplicationContext(), "launchId", task.linkId);
        }
        PreferenceUtil.putLong(task.activity.getApplicationContext(), "expreationTime", task.expireTime);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
