/*
 * Receives the result of the image load that addShortcut starts for an http image, and creates the
 * shortcut either way: with the loaded bitmap on success, or with no icon on failure. Each outcome
 * posts a toast check 1000 ms later on the owner's web view, using the stored name and URL.
 */
package com.dorvetra.migu.xbly.module.web.js;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorvetra.migu.xbly.utils.ShortcutHelper;

class ShortcutImageListener implements ImageLoadingListener {

    final BaseJsFunction owner;

    final String shortcutName;

    final String shortcutUrl;

    ShortcutImageListener(BaseJsFunction owner, String shortcutName, String shortcutUrl) {
        this.owner = owner;
        this.shortcutName = shortcutName;
        this.shortcutUrl = shortcutUrl;
    }

    /**
     * Start needs no action; a cancelled load, handled below, creates no shortcut at all.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ShortcutHelper.createShortcut(owner.activity, shortcutName, null, Uri.parse(shortcutUrl));
        owner.webView.getView().postDelayed(new ShortcutFailedToast(this), 1000);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ShortcutHelper.createShortcut(owner.activity, shortcutName, loadedImage, Uri.parse(shortcutUrl));
        owner.webView.getView().postDelayed(new ShortcutLoadedToast(this), 1000);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
