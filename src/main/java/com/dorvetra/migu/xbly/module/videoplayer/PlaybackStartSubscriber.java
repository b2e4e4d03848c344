/*
 * Same playback start as PlayUrlSubscriber, but it sets the collect label instead of cover and
 * title and plays the URL as given. It applies the pending skip position, picks the local file
 * when DownloadPaths reports the URL downloaded, starts playback and saves the position.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.download.service.DownloadPaths;

import rx.Observer;

@SuppressWarnings("all")
class PlaybackStartSubscriber implements Observer<Integer> {
    final VideoPlayActivity activity;
    final String playUrl;

    PlaybackStartSubscriber(VideoPlayActivity videoPlayActivity, String string) {
        this.activity = videoPlayActivity;
        this.playUrl = string;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Integer playPositionFromDb) {
        if (this.activity.currentDetail.isCollectFlag()) {
            this.activity.mIvCollect.setText(this.activity.getString(R.string.xb_collected));
        } else {
            this.activity.mIvCollect.setText(this.activity.getString(R.string.xb_uncollect));
        }
        this.activity.mPlayerView.setSkipPosition(this.activity.pendingIndex);
        this.activity.clearLiveDataObservers();
        // A URL that DownloadPaths reports as downloaded is replaced by its local path; otherwise
        // the URL itself goes to the player.
        if (DownloadPaths.isDownloaded(this.playUrl)) {
            this.activity.mPlayerView.setVideoPath(DownloadPaths.getLocalPath(this.playUrl)).start();
        } else {
            this.activity.mPlayerView.setVideoPath(this.playUrl).start();
        }
        this.activity.saveSkipPosition(this.activity.pendingIndex);
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
