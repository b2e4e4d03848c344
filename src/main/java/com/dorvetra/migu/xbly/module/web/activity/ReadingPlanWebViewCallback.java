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
    final ReadingPlanActivity activity;

    ReadingPlanWebViewCallback(ReadingPlanActivity activity) {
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

    }

    @Override
    public void onPageStarted(WebManager webManager, String s, Bitmap bitmap) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebManager webManager, String s) {

    }
}
