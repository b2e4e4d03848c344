package com.dorvetra.migu.xbly.module.web.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.dorvetra.migu.R;

/**
 * A screen holding one H5 page under a top bar, with the "kx" bridge registered on it. Bus events
 * (login, pay, share) are answered into the page on the main thread by RxEventWebSubscriber.
 */
public abstract class BaseWebActivity extends WebHostActivity {

    public ImageView ivSettings;
    public AlertDialog mAlertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWebContentView(new RxEventWebSubscriber(this));
        ivSettings = findViewById(R.id.iv_settings);
    }

    public void setWebViewTransparent() {
        if (webViewFactory != null) {
            webViewFactory.getView().setBackgroundColor(Color.TRANSPARENT);
        }
        webContent.setBackgroundColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
