/*
 * Starts a download inside the player's web page by calling the page's JavaScript trigger function
 * through the web manager, and does nothing while webManager is null.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class DownloadTriggerRunnable implements Runnable {
    final BookPlayer player;

    DownloadTriggerRunnable(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.webManager != null) {
            player.webManager.loadUrl("javascript:dorvetra.api.triggerDownload()");
        }
    }
}
