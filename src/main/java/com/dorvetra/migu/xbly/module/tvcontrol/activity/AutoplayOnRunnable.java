/*
 * Sets the autoplay label to on and selects the play button; TvEventSubscriber posts it with
 * runOnUiThread when it receives message "8".
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

class AutoplayOnRunnable implements Runnable {
    final TvEventSubscriber subscriber;

    AutoplayOnRunnable(TvEventSubscriber tvEventSubscriber) {
        this.subscriber = tvEventSubscriber;
    }

    @Override
    public void run() {
        subscriber.activity.tvAutoplay.setText("自动播放：开");
        subscriber.activity.playButton.setSelected(true);
    }
}
