// Stand-in for a Cling device service. An "AVTransport" service plays like a media renderer: it
// takes a URI, plays, pauses, stops and seeks it, reports its position (time passes while it
// plays), and tells its subscribers each new transport state. Any other service refuses actions.
package org.fourthline.cling.model.meta;

import android.os.SystemClock;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.support.model.TransportState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the part of a media renderer's AVTransport service in process: invoke changes the URI,
 * state and elapsed time under the object's lock, and setState tells every subscriber when the
 * state changes. Cling's Service only describes a remote device's service and holds no playback
 * state, but this stub answers actions itself, with no network.
 */
public class Service {

    public static final String AV_TRANSPORT = "AVTransport";

    private final String serviceType;
    private final List<SubscriptionCallback> subscribers = new CopyOnWriteArrayList<>();
    private TransportState state = TransportState.NO_MEDIA_PRESENT;
    private String uri;
    private String metaData;
    private long elapsedMs;
    private long playingSince;

    public Service(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    /** The URI last set with SetAVTransportURI. */
    public synchronized String getTransportURI() {
        return uri;
    }

    /** The metadata (DIDL-Lite) that came with it. */
    public synchronized String getTransportURIMetaData() {
        return metaData;
    }

    public synchronized TransportState getTransportState() {
        return state;
    }

    /** Runs an action; returns its output arguments, or throws IllegalStateException when refused. */
    public synchronized Map<String, String> invoke(String action, Map<String, String> input) {
        if (!AV_TRANSPORT.equals(serviceType)) {
            throw new IllegalStateException("No such action: " + action);
        }
        Map<String, String> output = new HashMap<>();
        switch (action) {
            case "SetAVTransportURI":
                uri = input.get("CurrentURI");
                metaData = input.get("CurrentURIMetaData");
                elapsedMs = 0;
                setState(TransportState.STOPPED);
                break;
            case "Play":
                checkMedia();
                if (state != TransportState.PLAYING) {
                    playingSince = SystemClock.uptimeMillis();
                    setState(TransportState.PLAYING);
                }
                break;
            case "Pause":
                if (state != TransportState.PLAYING) {
                    throw new IllegalStateException("Transition not available");
                }
                elapsedMs = elapsed();
                setState(TransportState.PAUSED_PLAYBACK);
                break;
            case "Stop":
                if (uri != null) {
                    elapsedMs = 0;
                    setState(TransportState.STOPPED);
                }
                break;
            case "Seek":
                checkMedia();
                elapsedMs = ModelUtil.fromTimeString(input.get("Target")) * 1000;
                playingSince = SystemClock.uptimeMillis();
                break;
            case "GetPositionInfo":
                output.put("TrackURI", uri == null ? "" : uri);
                // The duration is always zero here, where a real renderer reports the current
                // track's length.
                output.put("TrackDuration", ModelUtil.toTimeString(0));
                output.put("RelTime", ModelUtil.toTimeString(elapsed() / 1000));
                break;
            default:
                throw new IllegalStateException("No such action: " + action);
        }
        return output;
    }

    public void subscribe(SubscriptionCallback callback) {
        subscribers.add(callback);
        callback.eventReceived(getTransportState());
    }

    public void unsubscribe(SubscriptionCallback callback) {
        subscribers.remove(callback);
    }

    private void checkMedia() {
        if (uri == null) {
            throw new IllegalStateException("No media present");
        }
    }

    private long elapsed() {
        return state == TransportState.PLAYING ? elapsedMs + SystemClock.uptimeMillis() - playingSince : elapsedMs;
    }

    private void setState(TransportState newState) {
        if (state != newState) {
            state = newState;
            for (SubscriptionCallback callback : subscribers) {
                callback.eventReceived(newState);
            }
        }
    }
}
