/*
 * Sends AVTransport actions to the selected renderer through Cling. Each action method builds its
 * argument map and hands it to send. send looks up the AVTransport and the control point from
 * DlnaController on every call and reports the outcome as a DlnaMessage to an ActionCallback.
 * Position polling is a separate loop on a main-thread handler: it requests GetPositionInfo, waits
 * for the answer, and only then schedules the next request one second later. currentState changes
 * only through setCurrentState; no action here updates it.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.control;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.ActionCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.DlnaEventCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaPositionResponse;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager.DlnaController;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends AVTransport actions to the selected renderer. The state (1 playing, 2 paused, 3 stopped)
 * is the one the player last learned.
 */
public class DlnaPlayer {

    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;
    private static final long POSITION_INTERVAL_MS = 1000;

    /**
     * Bound to the main looper, so the poller runs on the main thread, and failure results are
     * posted back to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentState = STOP;
    /**
     * The poller currently allowed to reschedule itself. Replacing or clearing it makes any answer
     * still in flight for an older poller stop the loop.
     */
    private Runnable positionPoller;

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int state) {
        currentState = state;
        // STOP also ends polling, so the caller does not have to call stop() separately once it
        // learns the cast ended.
        if (state == STOP) {
            stopPositionUpdates();
        }
    }

    /** Gives the renderer a new video (its title in the metadata) and plays it. */
    public void playNew(String url, final ActionCallback callback, String title) {
        Map<String, String> input = new HashMap<>();
        input.put("CurrentURI", url);
        // The URI is sent twice: as CurrentURI and inside the DIDL-Lite metadata that carries the
        // title.
        input.put("CurrentURIMetaData", metaData(url, title));
        send("SetAVTransportURI", input, new ActionCallback() {
            @Override
            public void onSuccess(DlnaMessage message) {
                // Play is sent only after the renderer accepts the URI, and it reports to the
                // caller's callback. The caller therefore gets one result: a failure from either
                // step, or Play's success.
                play(callback);
            }

            @Override
            public void onFail(DlnaMessage message) {
                callback.onFail(message);
            }
        });
    }

    public void play(ActionCallback callback) {
        send("Play", new HashMap<String, String>(), callback);
    }

    public void pause(ActionCallback callback) {
        send("Pause", new HashMap<String, String>(), callback);
    }

    public void stop(ActionCallback callback) {
        // Polling stops before Stop is sent, so no position request follows it even if Stop fails.
        stopPositionUpdates();
        send("Stop", new HashMap<String, String>(), callback);
    }

    public void seek(int positionMs, ActionCallback callback) {
        Map<String, String> input = new HashMap<>();
        input.put("Unit", "REL_TIME");
        // Milliseconds are cut to whole seconds by integer division. For example, 90,500 ms gives
        // 90 seconds as the REL_TIME target.
        input.put("Target", ModelUtil.toTimeString(positionMs / 1000));
        send("Seek", input, callback);
    }

    /** Reports the renderer's position to the callback every second until the cast stops. */
    public void play(final DlnaEventCallback callback) {
        // Any earlier poller is cancelled first, so calling this twice leaves one loop. The old
        // poller's pending answer fails the positionPoller == poller check and does not
        // reschedule.
        stopPositionUpdates();
        positionPoller = new Runnable() {
            @Override
            public void run() {
                requestPosition(this, callback);
            }
        };
        handler.post(positionPoller);
    }

    private void requestPosition(final Runnable poller, final DlnaEventCallback callback) {
        final Service avTransport = DlnaController.getInstance().getAVTransport();
        ControlPoint controlPoint = DlnaController.getInstance().getControlPoint();
        // Without a renderer the loop ends at once with a failure instead of retrying.
        if (avTransport == null || controlPoint == null) {
            stopPositionUpdates();
            callback.onFailResponse(new DlnaMessage("GetPositionInfo: no renderer"));
            return;
        }
        controlPoint.execute(new org.fourthline.cling.controlpoint.ActionCallback(avTransport, "GetPositionInfo", new HashMap<String, String>()) {
            @Override
            public void success(Map<String, String> output) {
                callback.onResponseReceived(new DlnaPositionResponse(new PositionInfo(output.get("TrackDuration"), output.get("RelTime"))));
                // The next request is queued only after an answer arrives, so requests never
                // overlap. A poller that was stopped or replaced meanwhile is not requeued.
                if (positionPoller == poller) {
                    handler.postDelayed(poller, POSITION_INTERVAL_MS);
                }
            }

            @Override
            public void failure(final String message) {
                // The stop-and-report step is run on the handler, the same thread that schedules
                // the poller.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (positionPoller == poller) {
                            stopPositionUpdates();
                            callback.onFailResponse(new DlnaMessage("GetPositionInfo: " + message));
                        }
                    }
                });
            }
        });
    }

    private void stopPositionUpdates() {
        if (positionPoller != null) {
            // removeCallbacks drops a queued run. Clearing the field also stops a request already
            // in flight from requeueing.
            handler.removeCallbacks(positionPoller);
            positionPoller = null;
        }
    }

    private void send(final String action, Map<String, String> input, final ActionCallback callback) {
        Service avTransport = DlnaController.getInstance().getAVTransport();
        ControlPoint controlPoint = DlnaController.getInstance().getControlPoint();
        // With no renderer or no service, the failure is reported synchronously on the calling
        // thread. Otherwise Cling reports the result later.
        if (avTransport == null || controlPoint == null) {
            callback.onFail(new DlnaMessage(action + ": no renderer"));
            return;
        }
        controlPoint.execute(new org.fourthline.cling.controlpoint.ActionCallback(avTransport, action, input) {
            @Override
            public void success(Map<String, String> output) {
                // The text is the action name and "ok", for example "Play: ok". A failure gives
                // the action name followed by Cling's message.
                callback.onSuccess(new DlnaMessage(action + ": ok"));
            }

            @Override
            public void failure(String message) {
                callback.onFail(new DlnaMessage(action + ": " + message));
            }
        });
    }

    private static String metaData(String url, String title) {
        // The title and URL are HTML-encoded so characters such as & or < cannot break the XML. A
        // null title becomes an empty dc:title.
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + TextUtils.htmlEncode(title == null ? "" : title) + "</dc:title><upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:video/*:*\">" + TextUtils.htmlEncode(url) + "</res></item></DIDL-Lite>";
    }
}
