package com.dorvetra.migu.xbly.module.migu.sunpay;

import com.migu.sdk.api.MiguSdk;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.migu.MiguConfig;

/**
 * Starts the Migu SDK off the main thread, records whether it is ready, and reports back on this
 * thread.
 */
final class PayCheckTask implements Runnable {
    final MiguPayManager.PayCheckCallback callback;

    PayCheckTask(MiguPayManager.PayCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MiguConfig.sdkReady = MiguSdk.init(XbApplication.getMainContext());
        MiguConfig.exitOnDestroy = MiguConfig.sdkReady;
        if (callback == null) {
            return;
        }
        if (MiguConfig.sdkReady) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
