/*
 * Shows the reading-plan H5 page from AppConfig.H5_HOST under a titled top bar whose right action
 * shares. Before the page loads it adds a hidden close button and a centred progress view into the
 * web content. Page events go to ReadingPlanWebViewCallback, and a data refresh reloads the same
 * page.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

/**
 * The reading-plan page (xbmg://readingplan), with a share of the child's reading record. The
 * loading view sits under the web view, which covers it once the page draws.
 */
public class ReadingPlanActivity extends BaseWebActivity {

    public Button closeButton;
    public View loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The left listener is null here, so only the share listener is handed to the base's top
        // bar setup.
        initQMUITopBarLayout(webTop, null, new ReadingPlanShareClickListener(this));
        webTop.a("阅读计划");
        closeButton = webTop.a("关闭", R.id.topbar_close_text);
        closeButton.setVisibility(View.INVISIBLE);

        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        webContent.addView(loadingView, params);
        // initWeb has to come after the view setup: it reads getUrl() and getWebViewHander() and
        // builds the web view inside webContent.
        initWeb();
    }

    @Override
    protected WebViewListener getWebViewHander() {
        return new ReadingPlanWebViewCallback(this);
    }

    @Override
    public String getUrl() {
        return AppConfig.H5_HOST + "readplan/index.html";
    }

    @Override
    public void needRefershData() {
        // A refresh that arrives before initWeb has built the page does nothing.
        if (webViewFactory != null) {
            webViewFactory.reload2();
        }
    }
}
