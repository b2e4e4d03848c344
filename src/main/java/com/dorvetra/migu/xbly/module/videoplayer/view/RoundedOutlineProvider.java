package com.dorvetra.migu.xbly.module.videoplayer.view;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to its bounds with corners of the given radius (0 gives square corners).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RoundedOutlineProvider extends ViewOutlineProvider {

    private final float radius;

    public RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
