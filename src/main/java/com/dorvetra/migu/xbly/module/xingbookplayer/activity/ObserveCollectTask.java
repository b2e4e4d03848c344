/*
 * Fetches the collected-state LiveData for the player's current detail id from the database. It
 * stores the LiveData on the player and observes it, with the player as lifecycle owner and
 * player.observer as the callback.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.home.XbApplication;

class ObserveCollectTask implements Runnable {

    final BookPlayer player;

    ObserveCollectTask(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.collectLiveData = XbApplication.getDatabase().resourceDetailDao()
                .getCollectLiveData(player.viewModel.currentDetail.getValue().getId());
        player.collectLiveData.observe(player, player.observer);
    }
}
