package com.dorvetra.migu.xbly.module.web.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

/**
 * A page that may take the whole screen: "INTENT_LANDSCAPE" turns it sideways, and the page's
 * setWebViewTransParent hides the top bar and the status bar. Bus events are answered into the
 * page on the main thread by RxEventFullScreenSubscriber.
 */
public abstract class BaseFullScreenWebActivity extends WebHostActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("INTENT_LANDSCAPE", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setWebContentView(new RxEventFullScreenSubscriber(this));
    }

    public void enterFullScreen() {
        webTop.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
