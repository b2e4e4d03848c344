/*
 * Shows the book's voice as on on the remote screen by changing the voice label's text and
 * selecting the voice button.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

class BookPlayerVoiceOnRunnable implements Runnable {
    final RxEventHandler handler;
    BookPlayerVoiceOnRunnable(RxEventHandler handler) {
        this.handler = handler;
    }
    /**
     * Reaches the views through the handler's controlActivity field.
     */
    public void run() {
        handler.controlActivity.tvVoice.setText("绘本声音：开");
        handler.controlActivity.voiceButton.setSelected(true);
    }
}
