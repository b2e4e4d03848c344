package com.dorvetra.migu.xbly.module.ting.play;

/**
 * Told by PreloadTask when the playlist is ready to play.
 */
public interface PlaybackCallback {
    void onRetrieveComplete();
}
