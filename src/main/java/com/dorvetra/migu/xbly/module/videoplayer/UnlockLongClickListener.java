/*
 * Long-press handler that leaves unlock mode: it restores the layout, clears unlockMode, hides the
 * unlock overlay and stops its animation.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;

class UnlockLongClickListener implements View.OnLongClickListener {
    final VideoPlayActivity activity;

    UnlockLongClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        this.activity.restoreLayout();
        this.activity.unlockMode = false;
        this.activity.mRltvUnlock.setVisibility(View.GONE);
        this.activity.mIvTvUnlock.clearAnimation();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
