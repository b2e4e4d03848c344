/*
 * Sends every click to BookPlayer.performPlayerAction, whichever view was clicked.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

class PlayerActionClickListener implements View.OnClickListener {

    private final BookPlayer player;

    PlayerActionClickListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        runPlayerAction();
    }

    private void runPlayerAction() {
        player.performPlayerAction();
    }
}
