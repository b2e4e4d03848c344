/*
 * Consumes clicks without acting on them. The player reference is stored but not read.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

class PlayerNoOpClickListener implements View.OnClickListener {

    private final BookPlayer player;

    PlayerNoOpClickListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        handleNoOp();
    }

    private void handleNoOp() {

    }
}
