package com.dorvetra.migu.xbly.module.web.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

/**
 * b hides closeButton and the Bitmap overload shows loadingView; nothing in this listener hides
 * loadingView again.
 */
class ReadingPlanWebViewCallback implements WebViewListener {
    final ReadingPlanActivity activity;

    ReadingPlanWebViewCallback(ReadingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(WebManager webManager, int i) {

    }

    @Override
    public void b(WebManager webManager, String s) {
        activity.closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(WebManager webManager, int i, String s, String s1) {

    }

    @Override
    public void a(WebManager webManager, String s, Bitmap bitmap) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(WebManager webManager, String s) {

    }
}
