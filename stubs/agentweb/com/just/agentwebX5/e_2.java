// Stand-in for AgentWebX5's AgentWeb (e_2): builds an X5 WebView (tbssdk) into a parent view and drives it.
package com.just.agentwebX5;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.b_2;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class e_2 implements b_2 {

    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final cu settings;
    private final Creator creator = new Creator();
    private final Loader loader = new Loader();
    private final LifeCycle lifeCycle = new LifeCycle();

    /** Starts the builder. */
    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    private e_2(CommonBuilder builder) {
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
        settings = (builder.settings != null ? builder.settings : new cl()).a(webView);
        // The given web client decides how URLs load, other apps and unknown schemes included.
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        webView.setWebChromeClient(new ChromeClient(builder.chromeClient, builder.titleCallback));
        if (builder.layoutParams != null) {
            builder.parent.addView(frame, builder.layoutParams);
        } else {
            builder.parent.addView(frame);
        }
    }

    /** The settings the WebView was set up with. */
    public cu h() {
        return settings;
    }

    /** Holds the WebView. */
    public Creator f() {
        return creator;
    }

    /** Loads into the WebView. */
    public Loader k() {
        return loader;
    }

    /** The host's lifecycle calls. */
    public LifeCycle b() {
        return lifeCycle;
    }

    /** Loads the URL. */
    public e_2 a(String url) {
        webView.loadUrl(url);
        return this;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public a_2 getWebViewType() {
        return a_2.X5;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean e() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history; true when it did. */
    public boolean a(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && e();
    }

    /** A file chooser's result; the pages get no file chooser here, so nothing waits for one. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** Takes the WebView out of its parent and destroys it. */
    public void l() {
        webView.stopLoading();
        if (frame.getParent() != null) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        webView.destroy();
    }

    public class Creator {
        /** The WebView. */
        public WebView e() {
            return webView;
        }
    }

    public class Loader {
        /** Loads the URL. */
        public void a(String url) {
            webView.loadUrl(url);
        }

        /** loadData. */
        public void a(String data, String mimeType, String encoding) {
            webView.loadData(data, mimeType, encoding);
        }

        /** loadDataWithBaseURL. */
        public void a(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        /** Stops loading. */
        public void b() {
            webView.stopLoading();
        }

        /** Reloads. */
        public void a() {
            webView.reload();
        }
    }

    public class LifeCycle {
        /** Host resumed. */
        public void a() {
            webView.onResume();
        }

        /** Host paused. */
        public void b() {
            webView.onPause();
        }

        /** Host destroyed. */
        public void c() {
            l();
        }
    }

    /** Security type. */
    public enum i {
        strict
    }

    /** The built AgentWeb (field a), ready to load a URL. */
    public static class h {
        public final e_2 a;

        h(e_2 agentWeb) {
            this.a = agentWeb;
        }

        /** Ready. */
        public h a() {
            return this;
        }

        /** Loads the URL. */
        public e_2 a(String url) {
            return a.a(url);
        }
    }

    /** Hands the given chrome client its calls; feeds the progress bar and the title callback. */
    private final class ChromeClient extends WebChromeClient {
        private final WebChromeClient client;
        private final p.c_2 titleCallback;

        ChromeClient(WebChromeClient client, p.c_2 titleCallback) {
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
                titleCallback.a(view, title);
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

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            if (client != null) {
                client.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }
    }

    /** Builder: the parent first, then the progress bar. */
    public static class Builder {
        private final CommonBuilder common;

        Builder(Activity activity) {
            this.common = new CommonBuilder(activity);
        }

        /** The parent the WebView goes into, with its layout params (of the parent's kind). */
        public Builder a(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            common.parent = parent;
            common.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public IndicatorBuilder a() {
            common.indicator = true;
            return new IndicatorBuilder(common);
        }

        /** No progress bar. */
        public CommonBuilder b() {
            common.indicator = false;
            return common;
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(CommonBuilder common) {
            this.common = common;
        }

        /** The progress bar in its default colour. */
        public CommonBuilder a() {
            return common;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private p.c_2 titleCallback;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private cu settings;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The title callback. */
        public CommonBuilder a(p.c_2 titleCallback) {
            this.titleCallback = titleCallback;
            return this;
        }

        public CommonBuilder a(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public CommonBuilder a(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** The settings. */
        public CommonBuilder a(cu settings) {
            this.settings = settings;
            return this;
        }

        /** Accepted; the web client given decides about other apps. */
        public CommonBuilder a(af.b_2 ways) {
            return this;
        }

        /** Accepted; the web client given decides about unknown schemes. */
        public CommonBuilder b() {
            return this;
        }

        /** Strict is the only way here: JS interfaces go on as the app adds them. */
        public CommonBuilder a(i type) {
            return this;
        }

        /** Builds the WebView into the parent. */
        public h d() {
            return new h(new e_2(this));
        }
    }
}
