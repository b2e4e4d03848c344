/*
 * Connects the activity to the bound UPnP service. On connect it unwraps the local binder, gives
 * the service to the shared DlnaController, registers event and device listeners, and starts the
 * controller. On disconnect it clears the service.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.ClingUpnpService;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager.DlnaController;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager.DlnaEventCallback;

@SuppressWarnings("all")
class UpnpServiceConnection implements ServiceConnection {
    final VideoPlayActivity activity;

    UpnpServiceConnection(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Log.e("XBLOG_VideoPlayActivity", "mUpnpServiceConnection onServiceConnected");
        // The cast only works for the in-process LocalBinder, so the service must be bound from
        // this process.
        ClingUpnpService clingUpnpService = ((ClingUpnpService.LocalBinder)binder).getService();
        DlnaController dlnaDevController = DlnaController.getInstance();
        dlnaDevController.setService(clingUpnpService);
        dlnaDevController.setListener(new DlnaEventCallback());
        dlnaDevController.getRegistry().addListener(this.activity.dlnaDeviceManager);
        // start comes after the service and both listeners are set.
        dlnaDevController.start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e("XBLOG_VideoPlayActivity", "mUpnpServiceConnection onServiceDisconnected");
        DlnaController.getInstance().setService(null);
    }
}
