/*
 * Routes X5 WebView navigation, resource interception and page lifecycle events to WebManager and
 * its listener, adding a delayed page-loaded step when the host is a TjDetailActivity.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorvetra.migu.xbly.module.dynamic.activity.TjDetailActivity;

 class X5WebClient extends WebViewClient {
    final WebManager baseWebView;

    X5WebClient(WebManager webView) {
        this.baseWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true keeps the engine from navigating by itself; every URL goes to
        // WebManager.overrideUrlLoading.
        this.baseWebView.overrideUrlLoading(webView.getContext(), url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // URLs accepted by interceptUrl are answered by loadResponseAsync; others fall back to the
        // default, network-loaded handling.
        if (this.baseWebView.interceptUrl(url)) {
            return this.baseWebView.loadResponseAsync(Uri.parse(url));
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        if (this.baseWebView.interceptUrl(request.getUrl().toString())) {
            return this.baseWebView.loadResponseAsync(request.getUrl());
        }
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (this.baseWebView.listener != null) {
            this.baseWebView.listener.onPageStarted(this.baseWebView, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.baseWebView.listener != null) {
            this.baseWebView.listener.onPageFinished(this.baseWebView, url);
        }
        // Injection runs after each finished page, before the optional delayed task.
        this.baseWebView.injectBridgeScript(view.getContext());
        if (this.baseWebView.activity != null && (this.baseWebView.activity instanceof TjDetailActivity)) {
            // PageLoadedTask runs on the main thread one second after the page finishes, only when
            // the host activity is a TjDetailActivity; each finished page posts a new one.
            new Handler(Looper.getMainLooper()).postDelayed(new PageLoadedTask(this, view), 1000);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // A listener receives every error; only without one does code -2 swap in the inline
        // network-failure HTML, and other codes are ignored.
        if (this.baseWebView.listener != null) {
            this.baseWebView.listener.onReceivedError(this.baseWebView, errorCode, description, failingUrl);
        } else if (errorCode == -2) {
            this.baseWebView.loadDataWithBaseURL2(null, "网络连接失败，请检查网络……", "text/html", "utf-8", null);
        }
    }
}
