package com.dorvetra.migu.xbly.module.web.view;

import android.graphics.Bitmap;

/**
 * What a page shows while it loads, reported by WebManager's web and chrome clients.
 */
public interface WebViewListener {

    void onPageStarted(WebManager webManager, String url, Bitmap favicon);

    void onPageFinished(WebManager webManager, String url);

    void onProgressChanged(WebManager webManager, int newProgress);

    void onReceivedError(WebManager webManager, int errorCode, String description, String failingUrl);

    void onReceivedTitle(WebManager webManager, String title);

    /** A link the page opens; only the book player's listener takes it. */
    default void onUrlLoading(WebManager webManager, String url) {
    }
}
