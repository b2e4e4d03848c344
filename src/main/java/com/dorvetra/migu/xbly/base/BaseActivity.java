package com.dorvetra.migu.xbly.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * Root of the app's activities. A subclass sets isShowStatusBar to false before super.onCreate
 * to run full screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected boolean isShowStatusBar = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!isShowStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
    }
}
