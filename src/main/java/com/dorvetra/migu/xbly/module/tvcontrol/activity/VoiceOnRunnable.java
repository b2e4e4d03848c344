/*
 * Sets the voice label to on and selects the voice button; TvEventSubscriber posts it with
 * runOnUiThread when it receives message "6".
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

class VoiceOnRunnable implements Runnable {
    final TvEventSubscriber subscriber;

    VoiceOnRunnable(TvEventSubscriber tvEventSubscriber) {
        this.subscriber = tvEventSubscriber;
    }

    @Override
    public void run() {
        subscriber.activity.tvVoice.setText("绘本声音：开");
        subscriber.activity.voiceButton.setSelected(true);
    }
}
