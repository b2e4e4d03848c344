/*
 * Reacts to player state callbacks by refreshing the activity's play state, sending a message code
 * to its progressHandler and driving the cover rotation animator. Paused and completed send code
 * 1, resumed sends 0 and stopped sends 3; error and idle do nothing. Each animator call is guarded
 * by a null check.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import com.dorvetra.migu.xbly.module.ting.receiver.PlayerStateReceiver;

/** 播放器状态变化监听器 */
    class PlayerStateListener implements PlayerStateReceiver.PlayerStateCallback {

        final MiguTingPlayAct activity;

        PlayerStateListener(MiguTingPlayAct activity) {
            this.activity = activity;
        }

        @Override
        public void onPlaybackPaused() {
            activity.refreshPlayState();
            activity.progressHandler.sendEmptyMessage(1);
            // Only an animator that is currently running is paused.
            if (activity.rotateAnimator != null && activity.rotateAnimator.isRunning()) {
                activity.rotateAnimator.pause();
            }
        }

        @Override
        public void onPlaybackResumed() {
            activity.refreshPlayState();
            activity.progressHandler.sendEmptyMessage(0);
            if (activity.rotateAnimator != null) {
                // An animator that has never started is started; a started one that reports
                // running is resumed.
                if (!activity.rotateAnimator.isStarted()) {
                    activity.rotateAnimator.start();
                } else if (activity.rotateAnimator.isRunning()) {
                    activity.rotateAnimator.resume();
                }
            }
        }

        @Override
        public void onPlaybackStopped() {
            activity.refreshPlayState();
            activity.progressHandler.sendEmptyMessage(3);
            if (activity.rotateAnimator != null) {
                // Stop ends the animation instead of pausing it, and so does completion below.
                activity.rotateAnimator.end();
            }
        }

        @Override
        public void onPlaybackCompleted() {
            activity.refreshPlayState();
            activity.progressHandler.sendEmptyMessage(1);
            if (activity.rotateAnimator != null) {
                activity.rotateAnimator.end();
            }
        }

        @Override
        public void onPlayerError() {
        }

        @Override
        public void onPlayerIdle() {
        }

    }
