/*
 * X5 counterpart of SystemChromeClient: progress goes to WebManager, and alert and confirm open
 * the same two-button dialog, resolved by X5JsAlertListener or X5JsConfirmListener. Prompts are
 * cancelled at once, and geolocation requests keep the default behaviour.
 */
package com.dorvetra.migu.xbly.module.web.view;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;

 class X5ChromeClient extends WebChromeClient {
    final WebManager baseWebView;

    X5ChromeClient(WebManager webView) {
        this.baseWebView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.baseWebView.onProgressChanged(view.getContext(), newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Without a host activity no dialog can be shown, so false hands the alert to the engine's
        // default handling; true commits to resolving the result from a button.
        if (this.baseWebView.activity == null) {
            return false;
        }
        new DialogHelper().showTwoButtonDialog(this.baseWebView.activity, "来自彩虹屋的提示", message, "取消", "确定", new X5JsAlertListener(this, result), 2, 1.0f);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Same rule as alerts; the chosen button decides what confirm() returns.
        if (this.baseWebView.activity == null) {
            return false;
        }
        new DialogHelper().showTwoButtonDialog(this.baseWebView.activity, "来自彩虹屋的提示", message, "取消", "确定", new X5JsConfirmListener(this, result), 2, 1.0f);
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // Only defers to the base class and adds no permission decision of its own.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompts are swallowed; cancelling lets the page's prompt() return (null).
        result.cancel();
        return true;
    }
}
