package com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;

/**
 * Result of one action sent to the cast renderer.
 */
public interface ActionCallback {

    void onSuccess(DlnaMessage message);

    void onFail(DlnaMessage message);
}
