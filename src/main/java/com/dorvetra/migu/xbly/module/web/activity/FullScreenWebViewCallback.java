/*
 * Ties web page events from a WebManager to the top-bar buttons of a WebFullScreenActivity,
 * changing only their visibility; progress updates are ignored.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

/**
 * backButton is shown when a page starts and hidden when it finishes or fails. A title always
 * hides closeButton.
 */
class FullScreenWebViewCallback implements WebViewListener {
    /**
     * The buttons are read from this activity at callback time, not at construction, so the
     * activity may assign closeButton and backButton after creating this listener, as long as it
     * does so before the first event.
     */
    final WebFullScreenActivity activity;

    FullScreenWebViewCallback(WebFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebManager webManager, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebManager webManager, String title) {
        activity.closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedError(WebManager webManager, int errorCode, String description, String failingUrl) {
        activity.backButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebManager webManager, String url, Bitmap favicon) {
        activity.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebManager webManager, String url) {
        activity.backButton.setVisibility(View.INVISIBLE);
    }
}
