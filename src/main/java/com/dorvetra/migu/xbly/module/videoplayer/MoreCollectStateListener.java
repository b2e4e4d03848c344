/*
 * CollectCallback that updates the MoreViewHolder's collect icon and label: true shows the
 * collected drawable and label, false shows the uncollected ones.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.R;

class MoreCollectStateListener implements VideoPlayActivity.CollectCallback {
    final VideoPlayActivity.MoreViewHolder holder;

    MoreCollectStateListener(VideoPlayActivity.MoreViewHolder moreViewHolder) {
        this.holder = moreViewHolder;
    }

    @Override
    public void onCollectResult(boolean collected) {
        // These are the same drawables and texts that UpdateCurrentItemRunnable sets.
        if (collected) {
            this.holder.ivCollect.setBackgroundResource(R.drawable.video_colleted);
            this.holder.mTvTvtitleCollect.setText("已收藏");
            return;
        }
        this.holder.mTvTvtitleCollect.setText("收藏");
        this.holder.ivCollect.setBackgroundResource(R.drawable.video_nocollect);
    }
}
