/*
 * Maps each renderer transport state to an app-local broadcast whose action is a fixed prefix
 * followed by the state name in lower case.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager;

import android.content.Context;
import android.content.Intent;

import org.fourthline.cling.support.model.TransportState;

import java.util.Locale;

/**
 * Broadcasts each transport state of the cast renderer, as
 * com.zhexinit.module.videoplayer.dlna.action.playing, .paused_playback, .stopped, .transitioning.
 */
public class DlnaEventCallback {

    public static final String ACTION_PREFIX = "com.zhexinit.module.videoplayer.dlna.action.";

    public void onTransportStateChanged(Context context, TransportState state) {
        // For example, PAUSED_PLAYBACK becomes the prefix plus "paused_playback". Locale.US keeps
        // the lower-casing the same under every device locale.
        Intent intent = new Intent(ACTION_PREFIX + state.name().toLowerCase(Locale.US));
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
