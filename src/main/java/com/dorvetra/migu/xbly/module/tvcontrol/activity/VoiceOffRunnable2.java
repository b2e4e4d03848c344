package com.dorvetra.migu.xbly.module.tvcontrol.activity;

/**
 * Shows voice as off in both the label and the button's selected state.
 */
class VoiceOffRunnable2 implements Runnable {
    final RxEventHandler handler;
    VoiceOffRunnable2(RxEventHandler handler) {
        this.handler = handler;
    }
    public void run() {
        handler.controlActivity.tvVoice.setText("绘本声音：关");
        handler.controlActivity.voiceButton.setSelected(false);
    }
}
