/*
 * Adapts system WebView chrome events to WebManager: progress is forwarded, alert and confirm open
 * a two-button dialog whose buttons resolve the JsResult, and prompts are cancelled at once.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;

 class SystemChromeClient extends WebChromeClient {
    final WebManager baseWebView;

    SystemChromeClient(WebManager webView) {
        this.baseWebView = webView;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        this.baseWebView.onProgressChanged(view.getContext(), newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
        // Returning false without a host activity leaves the dialog to the WebView's default
        // handling; returning true after showing the dialog commits JsAlertListener to resolving
        // the result.
        if (this.baseWebView.activity == null) {
            return false;
        }
        new DialogHelper().showTwoButtonDialog(this.baseWebView.activity, "来自彩虹屋的提示", message, "取消", "确定", new JsAlertListener(this, result), 2, 1.0f);
        return true;
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
        if (this.baseWebView.activity == null) {
            return false;
        }
        // Same flow as alerts, but JsConfirmListener answers the page's confirm().
        new DialogHelper().showTwoButtonDialog(this.baseWebView.activity, "来自彩虹屋的提示", message, "取消", "确定", new JsConfirmListener(this, result), 2, 1.0f);
        return true;
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompts are swallowed; cancelling lets the page's prompt() return (null).
        result.cancel();
        return true;
    }
}
