/*
 * Tells the book page to pause by loading dorvetra.api.pause() through the player's web manager.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class PauseRunnable implements Runnable {
    final BookPlayer player;

    PauseRunnable(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.webManager.loadUrl("javascript:dorvetra.api.pause()");
    }
}
