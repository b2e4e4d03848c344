package com.dorvetra.migu.xbly.module.web.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.web.js.BaseJsFunction;
import com.dorvetra.migu.xbly.module.web.view.AgentWebView;
import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * What BaseWebActivity and BaseFullScreenWebActivity share: one H5 page in activity_web under a
 * top bar, with the "kx" bridge on it, and the page's lifecycle. The two stay apart because
 * BaseJsFunction tells them apart.
 */
public abstract class WebHostActivity extends BaseNormalActivity {

    public QMUITopBarLayout webTop;
    public RelativeLayout webContent;
    public WebManager webViewFactory;
    public BaseJsFunction jsFunction;
    public boolean isDuibaLogin;
    private Subscription webEventSubscription;

    /** Shows activity_web; bus events are handed to the given subscriber on the main thread. */
    protected void setWebContentView(Action1<RxEven> events) {
        setContentView(R.layout.activity_web);
        webTop = findViewById(R.id.web_top);
        webContent = findViewById(R.id.web_content);
        webEventSubscription = RxBus.getInstance().toObservable(RxEven.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events);
    }

    protected abstract WebViewListener getWebViewHander();

    public abstract String getUrl();

    public abstract void needRefershData();

    /**
     * Builds the page with its "kx" bridge the first time; every call loads getUrl(), with the
     * stored cookies synced to it.
     */
    protected void initWeb() {
        if (webViewFactory == null) {
            webViewFactory = AgentWebView.create2();
            webViewFactory.init(webContent, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), this, getWebViewHander());
            jsFunction = new BaseJsFunction(this, webViewFactory);
            webViewFactory.addJsInterface(jsFunction, "kx");
        }
        webViewFactory.loadUrl2(getUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the page history first.
        if (webViewFactory != null && webViewFactory.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseJsFunction.REQUEST_CODE_ALBUM) {
            // The page gets the picked image's content URI, which its WebView can load.
            if (resultCode == RESULT_OK && data != null && data.getData() != null && jsFunction != null) {
                webViewFactory.postToUi(jsFunction.chooseImageCallback, data.getData().toString());
            }
        } else if (webViewFactory != null) {
            webViewFactory.uploadFileResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webViewFactory != null) {
            webViewFactory.onResume2();
        }
    }

    @Override
    protected void onPause() {
        if (webViewFactory != null) {
            webViewFactory.onPause2();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webEventSubscription != null && !webEventSubscription.isUnsubscribed()) {
            webEventSubscription.unsubscribe();
        }
        if (webViewFactory != null) {
            webViewFactory.onDestroy2();
        }
        super.onDestroy();
    }
}
