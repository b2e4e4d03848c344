/*
 * Tells the book page to replay by loading dorvetra.api.replay() through the player's web manager.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class ReplayRunnable implements Runnable {
    final BookPlayer player;

    ReplayRunnable(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.webManager.loadUrl("javascript:dorvetra.api.replay()");
    }
}
