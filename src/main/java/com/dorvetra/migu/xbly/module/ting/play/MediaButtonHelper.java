package com.dorvetra.migu.xbly.module.ting.play;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Makes MusicIntentReceiver the receiver of the media buttons.
 */
public class MediaButtonHelper {

    public static void registerMediaButtonReceiver(AudioManager audioManager, ComponentName receiver) {
        audioManager.registerMediaButtonEventReceiver(receiver);
    }
}
