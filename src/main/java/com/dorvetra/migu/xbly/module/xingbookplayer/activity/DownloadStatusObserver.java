/*
 * Mirrors an observed download status onto BookPlayer's download button and label. It chooses the
 * icon text and caption from the integer code and stores the raw code on the button as a tag.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.R;

class DownloadStatusObserver implements Observer {

    private final BookPlayer player;

    DownloadStatusObserver(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        handleDownloadStatus((Integer) o);
    }

    public void handleDownloadStatus(@Nullable Integer integer) {
        // Status 4 gets the completed glyph and status 1 a busy caption. Null and any other value,
        // e.g. 0, fall through to the plain download icon and caption.
        if (integer != null && integer == 4) {
            player.buttonDown.setText(player.getString(R.string.icon_player_download_completed));
            player.textDown.setText("已下载");
        } else if (integer != null && integer == 1) {
            player.buttonDown.setText(player.getString(R.string.icon_player_download));
            player.textDown.setText("下载中");
        } else {
            player.buttonDown.setText(player.getString(R.string.icon_player_download));
            player.textDown.setText("下载");
        }
        //绑定状态
        player.buttonDown.setTag(R.id.button_down, integer);
    }
}
