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
    final WebFullScreenActivity activity;

    FullScreenWebViewCallback(WebFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebManager webManager, int i) {

    }

    @Override
    public void onReceivedTitle(WebManager webManager, String s) {
        activity.closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedError(WebManager webManager, int i, String s, String s1) {
        activity.backButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebManager webManager, String s, Bitmap bitmap) {
        activity.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebManager webManager, String s) {
        activity.backButton.setVisibility(View.INVISIBLE);
    }
}
