/*
 * Tells the book page to start playing by loading dorvetra.api.play() through the player's web
 * manager.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class PlayRunnable implements Runnable {
    final BookPlayer player;

    PlayRunnable(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.webManager.loadUrl("javascript:dorvetra.api.play()");
    }
}
