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
    public void onReceivedTitle(WebManager webManager, String s) {
        // A null title leaves the previous title on the top bar.
        if (s != null) {
            activity.webTop.a(s);
        }
        // closeButton appears only while the page has history, giving an exit without stepping
        // back through each page.
        if (webManager.canGoBack2()) {
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            activity.closeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onProgressChanged(WebManager webManager, int i) {

    }

    @Override
    public void onReceivedError(WebManager webManager, int i, String s, String s1) {

    }

    @Override
    public void onPageFinished(WebManager webManager, String s) {

    }

    @Override
    public void onPageStarted(WebManager webManager, String s, Bitmap bitmap) {

    }
}
