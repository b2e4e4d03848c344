/*
 * Shows percent out of total as a truncated whole percentage; for example, 7 of 9 gives 77%. Float
 * division means a total of 0 throws no exception.
 */
package com.dorvetra.migu.xbly.module.download;

class PercentProgressTask implements Runnable {
    final DownLoadView view;
    final int percent;
    final int total;

    PercentProgressTask(DownLoadView view, int percent, int total) {
        this.view = view;
        this.percent = percent;
        this.total = total;
    }

    @Override
    public void run() {
        view.downPro.setText(((int) (percent * 100f / total)) + "%");
    }
}
