/*
 * On each page selection, restarts auto-hide, hides the panel and asks the view model to play that
 * position.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.module.xingbookplayer.adapter.XBPlayerAdapter;

class PlayerItemCallback implements XBPlayerAdapter.PlayerItemListener {
    final BookPlayer player;

    PlayerItemCallback(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onPageSelected(int position) {
        player.resetAutoHide();
        player.hideControlPanel();
        player.viewModel.playAt(position);
        // With autoPlay set, the button is marked selected with the pause label and auto-play
        // restarts for the new page.
        if (player.autoPlay) {
            player.bookplayerControl.setSelected(true);
            player.bookplayerControlTv.setText("暂停");
            player.startAutoPlay();
        }
    }
}
