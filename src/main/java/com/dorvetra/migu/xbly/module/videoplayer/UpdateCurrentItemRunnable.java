/*
 * UI-thread step of RefreshCurrentItemTask. It highlights and scrolls to the given index and sets
 * the collect icon from currentDetail's collect flag. When the more dialog is showing, it also
 * updates the MoreViewHolder's icon and label.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.R;

class UpdateCurrentItemRunnable implements Runnable {
    /**
     * Index in episodeList found by the posting task; it serves as both the adapter position and
     * the list selection.
     */
    final int index;
    final RefreshCurrentItemTask task;

    UpdateCurrentItemRunnable(RefreshCurrentItemTask refreshCurrentItemTask, int i) {
        this.task = refreshCurrentItemTask;
        this.index = i;
    }

    @Override
    public void run() {
        this.task.activity.contentAdapter.setSelectedPosition(this.index);
        // notifyDataSetChanged follows setSelectedPosition so the rows redraw with the new
        // selection.
        this.task.activity.contentAdapter.notifyDataSetChanged();
        this.task.activity.mLvList.setSelection(this.index);
        if (this.task.activity.currentDetail.isCollectFlag()) {
            this.task.activity.mIvCollect.setText(this.task.activity.getString(R.string.xb_collected));
        } else {
            this.task.activity.mIvCollect.setText(this.task.activity.getString(R.string.xb_uncollect));
        }
        if (this.task.activity.isMoreDialogShowing()) {
            if (this.task.activity.currentDetail.isCollectFlag()) {
                this.task.activity.moreViewHolder.ivCollect.setBackgroundResource(R.drawable.video_colleted);
                this.task.activity.moreViewHolder.mTvTvtitleCollect.setText("已收藏");
                return;
            }
            this.task.activity.moreViewHolder.mTvTvtitleCollect.setText("收藏");
            this.task.activity.moreViewHolder.ivCollect.setBackgroundResource(R.drawable.video_nocollect);
        }
    }
}
