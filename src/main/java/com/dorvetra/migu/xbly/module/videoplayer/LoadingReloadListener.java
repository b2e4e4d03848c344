/*
 * Forwards the loading UI's reload action to the activity, which reloads the series through
 * loadSeriesByRes(false) each time.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.home.ui.LoadingUI;

class LoadingReloadListener implements LoadingUI.LoadingUIListener {
    final VideoPlayActivity activity;

    LoadingReloadListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void reload() {
        this.activity.loadSeriesByRes(false);
    }
}
