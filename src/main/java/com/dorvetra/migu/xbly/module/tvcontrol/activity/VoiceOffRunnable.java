/*
 * Sets the voice label to off and deselects the voice button; TvEventSubscriber posts it with
 * runOnUiThread when it receives message "7".
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

class VoiceOffRunnable implements Runnable {
    final TvEventSubscriber subscriber;

    VoiceOffRunnable(TvEventSubscriber tvEventSubscriber) {
        this.subscriber = tvEventSubscriber;
    }

    @Override
    public void run() {
        subscriber.activity.tvVoice.setText("绘本声音：关");
        subscriber.activity.voiceButton.setSelected(false);
    }
}
