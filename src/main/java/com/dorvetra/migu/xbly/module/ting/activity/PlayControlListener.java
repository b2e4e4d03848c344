/*
 * Passes the playlist popup's callbacks on to the activity: a change of cycle mode refreshes the
 * cycle display, and an emptied list closes the player.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import com.dorvetra.migu.xbly.module.ting.ui.MusicListPopupWindow;

/** 播放列表弹窗回调监听器 */
    class PlayControlListener implements MusicListPopupWindow.PopupCallback {

        final MiguTingPlayAct activity;

        PlayControlListener(MiguTingPlayAct activity) {
            this.activity = activity;
        }

        @Override
        public void onCycleChanged() {
            activity.refreshCycleMode();
        }

        @Override
        public void onEmpty() {
            // With no items left there is nothing to play, so the screen exits.
            activity.exitPlayer();
        }

    }
