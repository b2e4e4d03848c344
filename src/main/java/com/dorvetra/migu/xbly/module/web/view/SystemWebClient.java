/*
 * Routes system WebView navigation, resource loading and page lifecycle events to WebManager and
 * its listener.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

 class SystemWebClient extends WebViewClient {
    final WebManager baseWebView;

    SystemWebClient(WebManager webView) {
        this.baseWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
        // Returning true means the WebView never navigates by itself;
        // WebManager.overrideUrlLoading alone decides what happens to the URL.
        this.baseWebView.overrideUrlLoading(webView.getContext(), url);
        return true;
    }

    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, WebResourceRequest request) {
        // The API 21+ overload funnels into the string version so both paths behave the same.
        return shouldOverrideUrlLoading(webView, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String url) {
        // Only URLs accepted by interceptUrl are answered from WebManager; others go to the
        // default handler, which loads them from the network.
        if (this.baseWebView.interceptUrl(url)) {
            return this.baseWebView.loadSystemResponseAsync(Uri.parse(url));
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, WebResourceRequest request) {
        // Same filter for the API 21+ request overload.
        if (this.baseWebView.interceptUrl(request.getUrl().toString())) {
            return this.baseWebView.loadSystemResponseAsync(request.getUrl());
        }
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public void onPageStarted(android.webkit.WebView webView, String url, Bitmap favicon) {
        if (this.baseWebView.listener != null && this.baseWebView != null) {
            this.baseWebView.listener.onPageStarted(this.baseWebView, url, favicon);
        }
    }

    @Override
    public void onPageFinished(android.webkit.WebView webView, String url) {
        if (this.baseWebView.listener != null && this.baseWebView != null) {
            this.baseWebView.listener.onPageFinished(this.baseWebView, url);
        }
        // Injection repeats on every finished page, whether or not a listener is set.
        this.baseWebView.injectBridgeScript(webView.getContext());
    }

    @Override
    public void onReceivedError(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
        // With no listener, error -2 replaces the page with an inline HTML network-failure message
        // and other codes are ignored; with a listener, the error is only forwarded.
        if (this.baseWebView.listener == null || this.baseWebView == null) {
            if (errorCode == -2) {
                this.baseWebView.loadDataWithBaseURL2(null, "网络连接失败，请检查网络……", "text/html", "utf-8", null);
                return;
            }
            return;
        }
        this.baseWebView.listener.onReceivedError(this.baseWebView, errorCode, description, failingUrl);
    }
}
