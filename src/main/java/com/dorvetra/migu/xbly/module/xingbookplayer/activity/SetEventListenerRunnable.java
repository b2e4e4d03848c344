/*
 * Registers the name 'eventListener' with the book page's script API as the page's event listener,
 * through the player's web manager.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class SetEventListenerRunnable implements Runnable {
    final BookPlayer player;

    SetEventListenerRunnable(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.webManager.loadUrl("javascript:dorvetra.api.setEventListener('eventListener')");
    }
}
