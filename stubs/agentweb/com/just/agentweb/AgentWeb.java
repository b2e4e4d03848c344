// Stand-in for AgentWeb: builds a system WebView into a parent view and drives it.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.b_2;

public class AgentWeb implements b_2 {

    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final Creator creator = new Creator();
    private final Loader loader = new Loader();
    private final LifeCycle lifeCycle = new LifeCycle();

    /** Starts the builder. */
    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.indicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        (builder.settings != null ? builder.settings : new WebDefaultSettingsManager()).toSetting(webView);
        // The given web client decides how URLs load, other apps and unknown schemes included.
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        webView.setWebChromeClient(new ChromeClient(builder.chromeClient, builder.titleCallback));
        if (builder.layoutParams != null) {
            builder.parent.addView(frame, builder.layoutParams);
        } else {
            builder.parent.addView(frame);
        }
    }

    public Creator getWebCreator() {
        return creator;
    }

    public Loader getLoader() {
        return loader;
    }

    public LifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    /** Loads the URL. */
    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public a_2 getWebViewType() {
        return a_2.WEBVIEW;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history; true when it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** A file chooser's result; the pages get no file chooser here, so nothing waits for one. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
    }

    /** Takes the WebView out of its parent and destroys it. */
    public void destroy() {
        webView.stopLoading();
        if (frame.getParent() != null) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        webView.destroy();
    }

    public class Creator {
        public WebView get() {
            return webView;
        }
    }

    public class Loader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void loadData(String data, String mimeType, String encoding) {
            webView.loadData(data, mimeType, encoding);
        }

        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        public void stopLoading() {
            webView.stopLoading();
        }

        public void reload() {
            webView.reload();
        }
    }

    public class LifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            destroy();
        }
    }

    public enum SecurityType {
        strict
    }

    /** The built AgentWeb, ready to load a URL. */
    public static class PreAgentWeb {
        public final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            return mAgentWeb.go(url);
        }
    }

    /** Hands the given chrome client its calls; feeds the progress bar and the title callback. */
    private final class ChromeClient extends WebChromeClient {
        private final WebChromeClient client;
        private final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;

        ChromeClient(WebChromeClient client, ChromeClientCallbackManager.ReceivedTitleCallback titleCallback) {
            this.client = client;
            this.titleCallback = titleCallback;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
            if (client != null) {
                client.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (client != null) {
                client.onReceivedTitle(view, title);
            }
            if (titleCallback != null) {
                titleCallback.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return client != null ? client.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return client != null ? client.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return client != null ? client.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private AgentWebSettings settings;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The parent the WebView goes into, with its layout params (of the parent's kind). */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress bar. */
        public AgentBuilder closeProgressBar() {
            this.indicator = false;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            this.indicator = true;
            return this;
        }

        /** The progress bar in its default colour. */
        public AgentBuilder defaultProgressBarColor() {
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback titleCallback) {
            this.titleCallback = titleCallback;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setAgentWebSettings(AgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** Strict is the only way here: JS interfaces go on as the app adds them. */
        public AgentBuilder setSecutityType(SecurityType type) {
            return this;
        }

        /** Accepted; the web client given reports errors, no error page is laid over it here. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            return this;
        }

        /** Accepted; the pages start no downloads here. */
        public AgentBuilder openParallelDownload() {
            return this;
        }

        /** Accepted; the pages start no downloads here. */
        public AgentBuilder setNotifyIcon(int icon) {
            return this;
        }

        /** Accepted; the web client given decides about other apps. */
        public AgentBuilder setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays ways) {
            return this;
        }

        /** Accepted; the web client given decides about unknown schemes. */
        public AgentBuilder interceptUnkownScheme() {
            return this;
        }

        /** Builds the WebView into the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
