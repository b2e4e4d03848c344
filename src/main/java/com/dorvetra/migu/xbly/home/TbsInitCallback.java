/*
 * Receives QbSdk's pre-init callbacks and records in XbApplication that the view init has
 * finished.
 */
package com.dorvetra.migu.xbly.home;

import android.util.Log;

/** x5内核初始化回调*/
class TbsInitCallback implements com.tencent.smtt.sdk.QbSdk.PreInitCallback {
    final com.dorvetra.migu.xbly.home.InitServices services;

    TbsInitCallback(com.dorvetra.migu.xbly.home.InitServices services) {
        super();
        this.services = services;
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        Log.e("apptbs", " onViewInitFinished is " + isX5Core);
        // sXbSuccess is set to true whether or not the X5 core loaded; isX5Core only goes to the
        // log.
        com.dorvetra.migu.xbly.home.XbApplication.sXbSuccess = true;
    }
}
