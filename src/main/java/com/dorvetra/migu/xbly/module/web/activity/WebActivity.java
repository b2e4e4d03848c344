package com.dorvetra.migu.xbly.module.web.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

/**
 * An H5 page at INTENT_URL, titled by the page. The top bar's back steps back through the page
 * history, else finishes; "关闭", shown while there is history, finishes. Sharing is offered
 * unless INTENT_NEED_SHARE is false.
 */
public class WebActivity extends BaseWebActivity {
    public static final String INTENT_URL = "WebActivity.INTENT_URL";
    public static final String INTENT_NEED_SHARE = "INTENT_NEED_SHARE";

    public Button closeButton;
    String url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(INTENT_URL)) {
            url = intent.getStringExtra(INTENT_URL);
        }
        boolean needShare = intent.getBooleanExtra(INTENT_NEED_SHARE, true);

        // The listeners are named the other way round: WebCloseClickListener steps back,
        // WebBackClickListener finishes.
        initQMUITopBarLayout(webTop, new WebCloseClickListener(this), needShare ? new WebShareClickListener(this) : null);
        closeButton = webTop.a("关闭", R.id.topbar_close_text);
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setTypeface(XbApplication.sTypeFace);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_15));
        closeButton.setOnClickListener(new WebBackClickListener(this));
        initWeb();
    }

    @Override
    protected WebViewListener getWebViewHander() {
        return new WebViewCallback(this);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void needRefershData() {
        if (webViewFactory != null) {
            webViewFactory.reload2();
        }
    }
}
