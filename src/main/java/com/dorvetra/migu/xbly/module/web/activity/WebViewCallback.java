/*
 * Updates a WebActivity's top bar from web page titles and ignores the other page events.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

class WebViewCallback implements WebViewListener {
    final WebActivity activity;

    WebViewCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebManager webManager, String title) {
        // A null title is not passed on.
        if (title != null) {
            activity.webTop.a(title);
        }
        // The close button is shown only while the WebManager has history to go back to, and this
        // is checked again on each new title, so it is hidden on the first page.
        if (webManager.canGoBack2()) {
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            activity.closeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onProgressChanged(WebManager webManager, int newProgress) {

    }

    @Override
    public void onReceivedError(WebManager webManager, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageFinished(WebManager webManager, String url) {

    }

    @Override
    public void onPageStarted(WebManager webManager, String url, Bitmap favicon) {

    }
}
