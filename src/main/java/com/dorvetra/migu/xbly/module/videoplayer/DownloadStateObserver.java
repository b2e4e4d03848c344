/*
 * LiveData observer that mirrors a download state integer onto the activity's download button: 4
 * shows the completed icon, while null or any other value shows the plain download icon.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.utils.LogUtil;

class DownloadStateObserver implements Observer<Integer> {
    final VideoPlayActivity activity;

    DownloadStateObserver(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onChanged(@Nullable Integer num) {
        showDownloadState(num);
    }

    public void showDownloadState(@Nullable Integer num) {
        if (num == null || num.intValue() != 4) {
            this.activity.mButtonDown.setText(this.activity.getString(R.string.icon_player_download));
        } else {
            this.activity.mButtonDown.setText(this.activity.getString(R.string.icon_player_download_completed));
        }
        // The raw state, including null, is stored as a tag on the button under R.id.button_down
        // so it can be read back from the view.
        this.activity.mButtonDown.setTag(R.id.button_down, num);
        // Null states change the icon and tag but are not logged.
        if (num != null) {
            LogUtil.infoWithTag("XBLOG_VideoPlayActivity", "id : " + this.activity.currentDetail.getId() + " state  = " + num.toString());
        }
    }
}
