/*
 * Reacts to web page events for WebFullScreenActivity. Only onReceivedTitle does anything; the
 * page-start, page-finish, progress and error callbacks are empty. Each new title is pushed into
 * the activity's webTop, and the close button is shown only when the page has history to go back
 * to.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;

class WebStateListener implements WebViewListener {

    final WebFullScreenActivity activity;

    WebStateListener(WebFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebManager webview, String url, Bitmap favicon){

    }

    @Override
    public void onPageFinished(WebManager webview, String url){

    }

    @Override
    public void onProgressChanged(WebManager webview, int newProgress){

    }

    @Override
    public void onReceivedError(WebManager webview, int errorCode,String description, String failingUrl){

    }

    @Override
    public void onReceivedTitle(WebManager webview, String title){
        // A null title leaves the current webTop text unchanged.
        if(title!=null){
            activity.webTop.a(title);
        }
        if(webview.canGoBack2()){
            // With no history, back already finishes the activity, so close is redundant;
            // INVISIBLE hides it but keeps its layout space.
            activity.closeButton.setVisibility(View.VISIBLE);
        }else{
            activity.closeButton.setVisibility(View.INVISIBLE);
        }
    }
}
