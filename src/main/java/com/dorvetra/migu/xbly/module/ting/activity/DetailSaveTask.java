package com.dorvetra.migu.xbly.module.ting.activity;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

/**
 * Stores a changed collect flag in the play history, off the main thread.
 */
class DetailSaveTask implements Runnable {

    final CollectCallback callback;
    final ResourceDetailBean detail;

    DetailSaveTask(CollectCallback callback, ResourceDetailBean detail) {
        this.callback = callback;
        this.detail = detail;
    }

    @Override
    public void run() {
        try {
            XbApplication.getDatabase().resourceDetailDao().updateCollectFlag(detail.getId(), detail.isCollectFlag());
        } catch (Exception e) {
            // a full or missing database leaves the history as it was
        }
    }
}
