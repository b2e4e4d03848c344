/*
 * Sets the progress label to a ready percentage, such as 42 becoming "42%"; it runs on the UI
 * thread through post.
 */
package com.dorvetra.migu.xbly.module.download;

class ProgressTextTask implements Runnable {
    final DownLoadView view;
    final int progress;

    ProgressTextTask(DownLoadView view, int progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public void run() {
        view.downPro.setText(progress + "%");
    }
}
