/*
 * Sets the autoplay label to off and deselects the play button; TvEventSubscriber posts it with
 * runOnUiThread when it receives message "9".
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

class AutoplayOffRunnable implements Runnable {
    final TvEventSubscriber subscriber;

    AutoplayOffRunnable(TvEventSubscriber tvEventSubscriber) {
        this.subscriber = tvEventSubscriber;
    }

    @Override
    public void run() {
        subscriber.activity.tvAutoplay.setText("自动播放：关");
        subscriber.activity.playButton.setSelected(false);
    }
}
