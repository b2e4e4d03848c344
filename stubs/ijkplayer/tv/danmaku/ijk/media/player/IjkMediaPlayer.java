// Stand-in for ijkplayer's IjkMediaPlayer: there is no native library here, playback runs on Android's own player.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    /** Loads the native libraries once; here there are none to load. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    /** Starts the native profiler of the named library; there is no profiler here. */
    public static void native_profileBegin(String libName) {
    }
}
