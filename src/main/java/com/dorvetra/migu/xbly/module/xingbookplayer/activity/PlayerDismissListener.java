/*
 * When a dialog closes, hides the control panel and resumes playback with no condition, unlike
 * PayControlDismissListener.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.DialogInterface;

class PlayerDismissListener implements DialogInterface.OnDismissListener {
    final BookPlayer player;

    PlayerDismissListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        player.hideControlPanel();
        player.resumePlayback();
    }
}
