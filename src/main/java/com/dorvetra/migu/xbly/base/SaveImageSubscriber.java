/*
 * Receives the result of the image save on the main thread and posts it to the page's JavaScript
 * callback through WebManager.postToUi. An empty result, or an error when a callback name is
 * present, sends an empty string.
 */
package com.dorvetra.migu.xbly.base;

import android.text.TextUtils;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.utils.LogUtil;

import rx.Subscriber;

class SaveImageSubscriber extends Subscriber<String> {
    final BaseNormalActivity activity;
    final String callback;
    final WebManager webView;
    final boolean toDCIM;

    SaveImageSubscriber(BaseNormalActivity activity, String callback, WebManager webView, boolean toDCIM) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.webView = webView;
        this.toDCIM = toDCIM;
    }


    @Override
    public void onCompleted() {

    }

    /**
     * Errors from the decode or save end up here instead of onNext, and the page gets an empty
     * string only when a callback name was given.
     */
    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(callback)) {
            webView.postToUi(callback, "");
        }
    }

    @Override
    public void onNext(String s) {
        deliverResult(s);
    }

    public void deliverResult(String s) {
        String tag = "XBLOG_BaseNormalActivity";
        // An empty string from the save step is passed on as an empty result; only a non-empty
        // result is logged.
        if (TextUtils.isEmpty(s)) {
            webView.postToUi(callback, "");
        } else {
            webView.postToUi(callback, s);
            LogUtil.infoWithTag(tag, "toDCIM : " + toDCIM + "  saveImage  : " + s);
        }
    }
}
