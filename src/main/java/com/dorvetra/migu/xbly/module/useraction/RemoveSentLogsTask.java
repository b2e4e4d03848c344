/*
 * Runs on the manager's handler thread after a successful upload. It removes the sent snapshot
 * from the live list under the manager's monitor, then clears the sending flag so the next upload
 * can start.
 */
package com.dorvetra.migu.xbly.module.useraction;

class RemoveSentLogsTask implements Runnable {

    final SendLogCallback callback;

    RemoveSentLogsTask(SendLogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.manager.logs.isEmpty()) {
            synchronized (callback.manager) {
                // removeAll matches by equals, so beans added after the snapshot was taken stay
                // queued.
                callback.manager.logs.removeAll(callback.logs);
            }
        }

        callback.manager.sending = false;
    }
}
