/*
 * Shows book autoplay as off on the remote screen by changing the autoplay label's text and
 * deselecting the play button.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

class BookPlayerAutoplayOffRunnable implements Runnable {
    final RxEventHandler handler;
    BookPlayerAutoplayOffRunnable(RxEventHandler handler) {
        this.handler = handler;
    }
    /**
     * Reaches the views through the handler's controlActivity field.
     */
    public void run() {
        handler.controlActivity.tvAutoplay.setText("自动播放：关");
        handler.controlActivity.playButton.setSelected(false);
    }
}
