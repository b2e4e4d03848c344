/*
 * Starts local playback once the saved skip position has been loaded: it shows the cover and
 * title, applies the activity's pending skip position, then plays either the downloaded file or
 * the remote URL and stores the position again. Completion and errors are ignored.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.download.service.DownloadPaths;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.Observer;

@SuppressWarnings("all")
class PlayUrlSubscriber implements Observer<Integer> {
    final VideoPlayActivity activity;
    final String playUrl;

    PlayUrlSubscriber(VideoPlayActivity videoPlayActivity, String string) {
        this.activity = videoPlayActivity;
        this.playUrl = string;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Integer playPositionFromDb) {
        ImageHelper.displayImage3(this.activity.currentDetail.getCover(), this.activity.mPlayerView.a);
        this.activity.mTvTitle.setText(this.activity.albumTitle + " " + this.activity.currentDetail.getTitle());
        // The emitted value is not used; the loaders set pendingIndex before emitting, so both
        // hold the same number.
        this.activity.mPlayerView.setSkipPosition(this.activity.pendingIndex);
        // With an invalid URL only a toast is shown, after the cover, title and skip position were
        // already updated.
        if (!CommonUtil.isValidString(this.playUrl)) {
            ToastUtils.show(this.activity, "\u64ad\u653e\u5730\u5740\u4e3a\u7a7a");
            return;
        }
        this.activity.clearLiveDataObservers();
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
