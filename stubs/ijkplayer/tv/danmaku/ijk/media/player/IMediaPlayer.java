// Stand-in for ijkplayer's IMediaPlayer: the player type and its info listener.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnInfoListener {
        /** An info code (state change) from the player; true when handled. */
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
