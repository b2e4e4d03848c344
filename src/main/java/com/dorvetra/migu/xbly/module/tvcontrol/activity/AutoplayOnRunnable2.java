package com.dorvetra.migu.xbly.module.tvcontrol.activity;

/**
 * Shows autoplay as on in both the label and the button's selected state.
 */
class AutoplayOnRunnable2 implements Runnable {
    final RxEventHandler handler;
    AutoplayOnRunnable2(RxEventHandler handler) {
        this.handler = handler;
    }
    public void run() {
        handler.controlActivity.tvAutoplay.setText("自动播放：开");
        handler.controlActivity.playButton.setSelected(true);
    }
}
