/*
 * Shows book autoplay as on on the remote screen by changing the autoplay label's text and
 * selecting the play button.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

class BookPlayerAutoplayOnRunnable implements Runnable {
    final RxEventHandler handler;
    BookPlayerAutoplayOnRunnable(RxEventHandler handler) {
        this.handler = handler;
    }
    /**
     * Reaches the views through the handler's controlActivity field.
     */
    public void run() {
        handler.controlActivity.tvAutoplay.setText("自动播放：开");
        handler.controlActivity.playButton.setSelected(true);
    }
}
