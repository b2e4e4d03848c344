/*
 * ijkplayer info listener that forwards selected info codes to MedalManager as play start, pause
 * and stop calls.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.dorvetra.migu.xbly.module.medal.MedalManager;

class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
    final VideoPlayActivity activity;

    PlayerInfoListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case 332:
            case 335:
                MedalManager.getInstance().onPlayPaused();
                break;
            case 334:
                // A start is reported only when the activity has a current item, because the id
                // comes from it.
                if (this.activity.currentDetail != null) {
                    MedalManager.getInstance().onPlayStarted(this.activity.currentDetail.getId());
                    break;
                }
                break;
            case 336:
                MedalManager.getInstance().onPlayStopped(true);
                break;
        }
        // Returning false marks the info as not consumed; codes not listed are ignored.
        return false;
    }
}
