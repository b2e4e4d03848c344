/*
 * An Android bound service that owns a Cling UpnpServiceImpl from onCreate until onDestroy. It
 * exposes the registry and the control point of that stack to local clients through LocalBinder.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Hosts the Cling UPnP stack while the player is bound to it.
 */
public class ClingUpnpService extends Service {

    private final LocalBinder binder = new LocalBinder();
    private UpnpServiceImpl upnpService;

    @Override
    public void onCreate() {
        super.onCreate();
        // The stack exists only between onCreate and onDestroy, so getRegistry and getControlPoint
        // rely on onCreate having run.
        upnpService = new UpnpServiceImpl();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Shut down before super.onDestroy so that the stack's work ends while the service is
        // still alive.
        upnpService.shutdown();
        super.onDestroy();
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService.getControlPoint();
    }

    /**
     * Returned from onBind, so a client in the same process can cast the IBinder and call
     * getService for a direct reference.
     */
    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
