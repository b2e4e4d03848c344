/*
 * Receives DLNA position events for the activity: each full response is logged and handed to
 * ElapsedUpdateRunnable on the UI thread, which refreshes the seek bar, the time labels and
 * pageIndex; success and failure events are only logged.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.DlnaEventCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaPositionResponse;

class DlnaResponseCallback implements DlnaEventCallback {
    final VideoPlayActivity activity;

    DlnaResponseCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(DlnaMessage dlnaMessage) {
        // Every message passed here must be a DlnaPositionResponse, or the cast throws
        // ClassCastException.
        DlnaPositionResponse message = (DlnaPositionResponse) dlnaMessage;
        Log.d("XBLOG_VideoPlayActivity", "--receive-response--" + message.getPositionInfo().toString());
        activity.runOnUiThread(new ElapsedUpdateRunnable(this, message));
    }

    @Override
    public void onSuccessReceived(DlnaMessage dlnaMessage) {
        // The same cast rule holds; only the elapsed percent is logged.
        DlnaPositionResponse message = (DlnaPositionResponse) dlnaMessage;
        Log.d("XBLOG_VideoPlayActivity", "--receive-success--" + message.getPositionInfo().getElapsedPercent());
    }

    @Override
    public void onFailResponse(DlnaMessage dlnaMessage) {

        Log.d("XBLOG_VideoPlayActivity","--fail-response--"+dlnaMessage);
    }
}
