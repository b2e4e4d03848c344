/*
 * Reacts to WebManager page events for a ReadingPlanActivity by changing the visibility of its
 * closeButton and loadingView; progress, errors and page finish are left unhandled.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

/**
 * A title hides closeButton and a page start shows loadingView; nothing in this listener hides
 * loadingView again.
 */
class ReadingPlanWebViewCallback implements WebViewListener {
    /**
     * Its closeButton and loadingView are read on each event, so they must be set on the activity
     * before the first title or page start arrives.
     */
    final ReadingPlanActivity activity;

    ReadingPlanWebViewCallback(ReadingPlanActivity activity) {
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

    }

    @Override
    public void onPageStarted(WebManager webManager, String url, Bitmap favicon) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebManager webManager, String url) {

    }
}
