/*
 * Sizes the detail page's web view to the full screen width, once both the web helper and
 * jsFunction exist.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.widget.FrameLayout;

    class WebViewLayoutRunnable implements Runnable {

        final float ratio;
        final TjDetailActivity.ProgressBridge controller;

        WebViewLayoutRunnable(TjDetailActivity.ProgressBridge controller, float ratio) {
            this.controller = controller;
            this.ratio = ratio;
        }

        @Override
        public void run() {
            // Height is ratio times display density in pixels, so ratio acts as a dp height: ratio
            // 300 at density 2.0 gives 600 px.
            if (controller.activity.webHelper != null
                    && controller.activity.jsFunction != null)
                controller.activity.webHelper.getView().setLayoutParams(new FrameLayout.LayoutParams(controller.activity.getResources().getDisplayMetrics().widthPixels, (int) (ratio * controller.activity.getResources().getDisplayMetrics().density)));
        }
    }
