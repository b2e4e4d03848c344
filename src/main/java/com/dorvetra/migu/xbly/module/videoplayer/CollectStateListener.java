/*
 * Sets the collect button label on the activity to the collected or uncollected string, depending
 * on the boolean passed back through CollectCallback.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.R;

@SuppressWarnings("all")
class CollectStateListener implements VideoPlayActivity.CollectCallback {
    final VideoPlayActivity activity;

    CollectStateListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onCollectResult(boolean collect) {
        if (collect) {
            this.activity.mIvCollect.setText(this.activity.getString(R.string.xb_collected));
        } else {
            this.activity.mIvCollect.setText(this.activity.getString(R.string.xb_uncollect));
        }
    }
}
