/*
 * Holds the cast session as a process-wide singleton. It keeps the ClingUpnpService given to
 * setService, the selected renderer, at most one transport-state subscription, and the listener
 * and context used to deliver events. DlnaPlayer asks it for the AVTransport and control point on
 * every action, so a new selection takes effect on the next call. Selecting a different device, or
 * calling release, ends the subscription; start(Context) creates it again.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager;

import android.content.Context;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.device.DlnaDevice;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.entity.DlnaDeviceItem;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.ClingUpnpService;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.util.DlnaHelper;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.support.model.TransportState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The cast session: the bound Cling service, the renderers it found, the one selected, and the
 * subscription to that renderer's transport state.
 */
public class DlnaController {

    private static DlnaController instance;

    private ClingUpnpService service;
    private DlnaEventCallback listener;
    private DlnaDevice selectedDevice;
    private SubscriptionCallback subscription;
    private Context context;

    /**
     * Created lazily on first use. The synchronized keyword prevents two threads from each
     * creating an instance.
     */
    public static synchronized DlnaController getInstance() {
        if (instance == null) {
            instance = new DlnaController();
        }
        return instance;
    }

    public void setService(ClingUpnpService service) {
        this.service = service;
    }

    public void setListener(DlnaEventCallback listener) {
        this.listener = listener;
    }

    public Registry getRegistry() {
        return service.getRegistry();
    }

    public ControlPoint getControlPoint() {
        // Returns null until setService is called and after release. DlnaPlayer treats null as "no
        // renderer".
        return service == null ? null : service.getControlPoint();
    }

    /** Starts looking for renderers. */
    public void start() {
        searchDevices();
    }

    public void searchDevices() {
        // Without a service the search is skipped and nothing is reported.
        if (service != null) {
            service.getControlPoint().search();
        }
    }

    /** The renderers known so far; null without the service. */
    public Collection<DlnaDevice> getDevices() {
        if (service == null) {
            return null;
        }
        List<DlnaDevice> devices = new ArrayList<>();
        for (Device device : service.getRegistry().getDevices()) {
            // A fresh item is made for each device on every call. Because items are equal for the
            // same Device, a previous selection can still be matched against them.
            if (!DlnaHelper.isInvalidDevice(device)) {
                devices.add(new DlnaDeviceItem(device));
            }
        }
        return devices;
    }

    public void selectDevice(DlnaDevice device) {
        // The subscription ends when the selection is cleared or changes. Reselecting an equal
        // item for the same renderer keeps it.
        if (device == null || !device.equals(selectedDevice)) {
            endSubscription();
        }
        selectedDevice = device;
    }

    /** The selected renderer's AVTransport, or null. */
    public Service getAVTransport() {
        if (DlnaHelper.isInvalidDevice(selectedDevice)) {
            return null;
        }
        return selectedDevice.getDevice().findService(Service.AV_TRANSPORT);
    }

    /** Subscribes to the selected renderer's transport state, which the listener broadcasts. */
    public void start(Context context) {
        this.context = context;
        Service avTransport = getAVTransport();
        ControlPoint controlPoint = getControlPoint();
        // At most one subscription exists at a time. A second call only updates the context. With
        // no renderer or no service, the method returns without subscribing.
        if (subscription != null || avTransport == null || controlPoint == null) {
            return;
        }
        subscription = new SubscriptionCallback(avTransport) {
            @Override
            public void eventReceived(TransportState state) {
                // The listener and context are read when each event arrives, so setListener or
                // attach after subscribing still take effect. An event is dropped if either is
                // null.
                DlnaEventCallback listener = DlnaController.this.listener;
                Context context = DlnaController.this.context;
                if (listener != null && context != null) {
                    listener.onTransportStateChanged(context, state);
                }
            }
        };
        controlPoint.execute(subscription);
    }

    /** The context the transport states are broadcast with. */
    public void attach(Context context) {
        this.context = context;
    }

    public void release() {
        // Also drops the selected device, the service and the context, so a later session must
        // call setService again. The listener is kept.
        endSubscription();
        selectedDevice = null;
        service = null;
        context = null;
    }

    private void endSubscription() {
        if (subscription != null) {
            // The field is nulled after end() so that the next start(Context) can subscribe again.
            subscription.end();
            subscription = null;
        }
    }
}
