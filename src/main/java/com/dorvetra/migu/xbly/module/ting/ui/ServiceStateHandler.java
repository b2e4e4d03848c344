package com.dorvetra.migu.xbly.module.ting.ui;

import android.widget.FrameLayout;

import com.dorvetra.migu.xbly.module.ting.receiver.MusicServiceStateReceiver;

/**
 * Shows the floating icon while the service plays, hides it on pause and stop, and moves it where
 * another screen's icon was dragged.
 */
class ServiceStateHandler implements MusicServiceStateReceiver.PlaybackControlListener {

    final PlayingUI playingUI;

    ServiceStateHandler(PlayingUI playingUI) {
        this.playingUI = playingUI;
    }

    @Override
    public void onPause() {
        playingUI.setShown(false);
    }

    @Override
    public void onStart() {
        playingUI.setShown(true);
    }

    @Override
    public void onStop() {
        playingUI.setShown(false);
    }

    @Override
    public void onLayoutParamsChange(int left, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playingUI.getLayoutParams();
        lp.leftMargin = left;
        lp.bottomMargin = bottom;
        playingUI.setLayoutParams(lp);
    }
}
