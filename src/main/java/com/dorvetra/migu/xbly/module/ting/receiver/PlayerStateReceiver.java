/*
 * Listens for six player-state actions, each built from the shared prefix plus a suffix, and calls
 * the matching PlayerStateCallback method. register must run before anything is delivered, and
 * unregister must pair with it on the same Context.
 */
package com.dorvetra.migu.xbly.module.ting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Turns MusicService's player state broadcasts into PlayerStateCallback calls.
 */
public class PlayerStateReceiver extends BroadcastReceiver {

    /**
     * Senders must build their actions from this same prefix; if the two differ, nothing matches.
     */
    static final String PREFIX = "com.dorvetra.ting.play.musicplayer.action.";

    private final PlayerStateCallback callback;

    public PlayerStateReceiver(PlayerStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((PREFIX + "PAUSED").equals(action)) {
            callback.onPlaybackPaused();
        } else if ((PREFIX + "PLAYING").equals(action)) {
            callback.onPlaybackResumed();
        } else if ((PREFIX + "STOPPED").equals(action)) {
            callback.onPlaybackStopped();
        } else if ((PREFIX + "COMPLETION").equals(action)) {
            callback.onPlaybackCompleted();
        } else if ((PREFIX + "PREPARING").equals(action) || (PREFIX + "RETRIEVING").equals(action)) {
            callback.onPlayerIdle();
        }
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        // These six suffixes must match the ones onReceive checks; a suffix added in one place
        // needs adding in the other.
        for (String s : new String[]{"PAUSED", "PLAYING", "PREPARING", "RETRIEVING", "STOPPED", "COMPLETION"}) {
            filter.addAction(PREFIX + s);
        }
        context.registerReceiver(this, filter);
    }

    /**
     * Calling this without an earlier register, or twice, makes Context throw
     * IllegalArgumentException.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public interface PlayerStateCallback {
        void onPlaybackPaused();

        void onPlaybackResumed();

        void onPlaybackStopped();

        void onPlaybackCompleted();

        void onPlayerError();

        void onPlayerIdle();
    }
}
