/*
 * Wraps the system AudioManager so a player can ask for and give up music-stream focus. It turns
 * the system's focus-change codes into the two FocusListener callbacks.
 */
package com.dorvetra.migu.xbly.module.ting.play;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests and abandons audio focus for the music stream and reports focus changes.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    private final PreloadTask.FocusListener listener;

    public AudioFocusHelper(Context context, PreloadTask.FocusListener listener) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    /**
     * The result is true only when focus is granted at once; any other answer from
     * requestAudioFocus gives false.
     */
    public boolean requestFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public boolean abandonFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Permanent and transient losses both report canDuck false, and only the can-duck loss
        // reports true. Any other code, such as a transient gain, is ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener.onAudioFocusGained();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            listener.onAudioFocusChanged(true);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            listener.onAudioFocusChanged(false);
        }
    }
}
