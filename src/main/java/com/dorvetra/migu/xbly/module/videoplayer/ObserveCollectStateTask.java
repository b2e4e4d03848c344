/*
 * Runnable that fetches the download state LiveData for the current item's id, stores it on the
 * activity and binds the activity's stateObserver to it under the activity's lifecycle.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.home.XbApplication;

class ObserveCollectStateTask implements Runnable {
    final VideoPlayActivity activity;

    ObserveCollectStateTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        this.activity.stateLiveData = XbApplication.getDatabase().downloadDao().getDownState(this.activity.currentDetail.getId());
        this.activity.stateLiveData.observe(this.activity, this.activity.stateObserver);
    }
}
