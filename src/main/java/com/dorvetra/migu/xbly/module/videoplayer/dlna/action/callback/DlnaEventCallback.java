package com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;

/**
 * Receives the renderer's position reports (DlnaPositionResponse) while a cast plays.
 */
public interface DlnaEventCallback {

    void onResponseReceived(DlnaMessage message);

    void onSuccessReceived(DlnaMessage message);

    void onFailResponse(DlnaMessage message);
}
