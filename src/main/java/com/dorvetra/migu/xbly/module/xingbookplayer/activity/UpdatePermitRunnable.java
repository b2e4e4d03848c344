/*
 * Sends a permit string to the book page's updatePermit script call, in single quotes; a permit of
 * x gives javascript:dorvetra.api.updatePermit('x').
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class UpdatePermitRunnable implements Runnable {
    final BookPlayer player;
    final String permit;

    UpdatePermitRunnable(BookPlayer player, String permit) {
        this.player = player;
        this.permit = permit;
    }

    @Override
    public void run() {
        player.webManager.loadUrl("javascript:dorvetra.api.updatePermit('" + permit + "')");
    }
}
