/*
 * Hides the device search indicator and stops its animation; CastSearchClickListener posts it on
 * the activity handler three seconds after starting a scan.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

@SuppressWarnings("all")
class HideCastSearchTask implements Runnable {
    final CastSearchClickListener searchListener;

    HideCastSearchTask(CastSearchClickListener castSearchClickListener) {
        this.searchListener = castSearchClickListener;
    }

    @Override
    public void run() {
        this.searchListener.activity.scanLayout.setVisibility(android.view.View.GONE);
        this.searchListener.activity.refreshIcon.clearAnimation();
    }
}
