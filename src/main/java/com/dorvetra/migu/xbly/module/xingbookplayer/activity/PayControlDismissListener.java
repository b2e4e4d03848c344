/*
 * When a dialog closes, resumes playback and hides the control panel, but only if the pay-control
 * overlay is GONE (8). While the overlay is visible, playback stays paused.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.DialogInterface;

class PayControlDismissListener implements DialogInterface.OnDismissListener {
    final BookPlayer player;

    PayControlDismissListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (player.rlPaycontrol.getVisibility() == 8) {
            player.resumePlayback();
            player.hideControlPanel();
        }
    }
}
