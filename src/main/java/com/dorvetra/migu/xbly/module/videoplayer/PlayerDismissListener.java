/*
 * Refreshes the play-mode and collect labels, using the stored preference and the current item,
 * after a dialog closes. Then, depending on the two constructor flags, it either ends unlock mode
 * or resumes local playback and applies a pending lock request.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.content.DialogInterface;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

// 回调：播放界面消失后调用
class PlayerDismissListener implements DialogInterface.OnDismissListener {

    final VideoPlayActivity activity;
    final boolean fromUser;
    final boolean autoPlay;

    PlayerDismissListener(VideoPlayActivity activity, boolean fromUser, boolean autoPlay) {
        this.activity = activity;
        this.fromUser = fromUser;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any stored value other than 0 shows the single-cycle label.
        activity.playMode = PreferenceUtil.getInt4(activity, "playMode");
        if (activity.playMode == 0) {
            activity.mIvPlaymode.setText(R.string.xb_list_loop);
        } else {
            activity.mIvPlaymode.setText(R.string.xb_single_cycle);
        }

        // currentDetail must be non-null when the dialog closes.
        if (activity.currentDetail.isCollectFlag()) {
            activity.mIvCollect.setText(activity.getString(R.string.xb_collected));
        } else {
            activity.mIvCollect.setText(activity.getString(R.string.xb_uncollect));
        }
        // A dismissal not flagged fromUser always turns unlock mode off.
        if (!fromUser) {
            activity.unlockMode = false;
        }
        // Local playback resumes only when not casting and both flags are true, so a cast session
        // is never restarted on the phone here.
        if (!activity.isCasting && autoPlay && fromUser) {
            activity.mPlayerView.g();
            if (activity.lockRequested)
                activity.a();
        }
        // Cleared on every dismissal, so a lock request applies to at most the next dismissal.
        activity.lockRequested = false;
    }
}
