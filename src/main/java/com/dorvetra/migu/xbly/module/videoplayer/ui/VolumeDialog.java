package com.dorvetra.migu.xbly.module.videoplayer.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * The player's volume dialog; dismissed when the player goes fullscreen.
 */
public class VolumeDialog extends Dialog {

    public VolumeDialog(Context context) {
        super(context);
    }
}
