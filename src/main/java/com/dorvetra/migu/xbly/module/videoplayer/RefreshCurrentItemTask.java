/*
 * Runnable that finds the episodeList entry with the current item's id, replaces currentDetail
 * with it and posts UpdateCurrentItemRunnable to the UI thread with its index.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.Iterator;

class RefreshCurrentItemTask implements Runnable {
    final VideoPlayActivity activity;

    RefreshCurrentItemTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        Iterator it = this.activity.episodeList.iterator();
        while (it.hasNext()) {
            ResourceDetailBean resourceDetailBean = (ResourceDetailBean) it.next();
            if (resourceDetailBean.getId() != null) {
                if (resourceDetailBean.getId().equals(this.activity.currentDetail.getId())) {
                    // currentDetail is swapped before posting, so the UI runnable reads the list's
                    // copy, including its collect flag. No match leaves currentDetail unchanged
                    // and posts nothing.
                    this.activity.currentDetail = resourceDetailBean;
                    this.activity.runOnUiThread(new UpdateCurrentItemRunnable(this, this.activity.episodeList.indexOf(resourceDetailBean)));
                    return;
                }
            } else {
                // An entry without an id is skipped. Later entries are still checked.
                continue;
            }
        }
    }
}
