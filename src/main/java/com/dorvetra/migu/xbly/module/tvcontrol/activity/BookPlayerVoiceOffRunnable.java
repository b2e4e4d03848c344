/*
 * Shows the book's voice as off on the remote screen by changing the voice label's text and
 * deselecting the voice button.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

class BookPlayerVoiceOffRunnable implements Runnable {
    final RxEventHandler handler;
    BookPlayerVoiceOffRunnable(RxEventHandler handler) {
        this.handler = handler;
    }
    /**
     * Reaches the views through the handler's controlActivity field.
     */
    public void run() {
        handler.controlActivity.tvVoice.setText("绘本声音：关");
        handler.controlActivity.voiceButton.setSelected(false);
    }
}
