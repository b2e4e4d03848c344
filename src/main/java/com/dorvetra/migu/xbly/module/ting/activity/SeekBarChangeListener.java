/*
 * Seeks the playing MediaPlayer when the user releases the circular seek bar; progress changes
 * during the drag are ignored.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.media.MediaPlayer;

import com.dorvetra.migu.xbly.module.ting.play.MusicService;
import com.dorvetra.migu.xbly.module.ting.ui.CircularSeekBar;

/** 进度条拖动监听器 */
    class SeekBarChangeListener implements CircularSeekBar.OnSeekBarChangeListener {

        final MiguTingPlayAct activity;

        SeekBarChangeListener(MiguTingPlayAct activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(CircularSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(CircularSeekBar seekBar) {
            // Both the service instance and its player may be null, and in either case the release
            // does nothing.
            if (MusicService.instance != null) {
                MediaPlayer player = MusicService.instance.getPlayer();
                if (player != null) {
                    // Progress is truncated, e.g. 1234.9 becomes 1234, and passed to seekTo, which
                    // takes milliseconds.
                    int seekProgress = (int) seekBar.getProgress();
                    // A position past the duration is skipped; a position equal to it is allowed.
                    if (player.getDuration() >= seekProgress) {
                        MusicService.instance.getPlayer().seekTo(seekProgress);
                    }
                }
            }
        }

    }
