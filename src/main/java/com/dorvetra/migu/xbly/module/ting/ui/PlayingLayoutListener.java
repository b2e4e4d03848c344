package com.dorvetra.migu.xbly.module.ting.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.widget.FrameLayout;

/**
 * When the icon has snapped to an edge, its place is kept for new icons and sent to the icons of
 * the other open screens.
 */
class PlayingLayoutListener extends AnimatorListenerAdapter {

    final PlayingUI playingUI;

    PlayingLayoutListener(PlayingUI playingUI) {
        this.playingUI = playingUI;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playingUI.getLayoutParams();
        PlayingUI.savedLeftMargin = lp.leftMargin;
        PlayingUI.savedBottomMargin = lp.bottomMargin;
        Intent intent = new Intent("com.dorvetra.migu.music.action.LAYOUTPARAMS_CHANGE");
        intent.putExtra(PlayingUI.EXTRA_LEFT_MARGIN, lp.leftMargin);
        intent.putExtra(PlayingUI.EXTRA_BOTTOM_MARGIN, lp.bottomMargin);
        playingUI.getContext().sendBroadcast(intent);
    }
}
