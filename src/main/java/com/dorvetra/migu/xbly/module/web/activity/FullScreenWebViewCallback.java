package com.dorvetra.migu.xbly.module.web.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

/**
 * backButton is shown only by the Bitmap overload and hidden by the other two a overloads. b
 * always hides closeButton.
 */
class FullScreenWebViewCallback implements WebViewListener {
    final FullScreenWebActivity activity;

    FullScreenWebViewCallback(FullScreenWebActivity activity) {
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
        activity.backButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(WebManager webManager, String s, Bitmap bitmap) {
        activity.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(WebManager webManager, String s) {
        activity.backButton.setVisibility(View.INVISIBLE);
    }
}
