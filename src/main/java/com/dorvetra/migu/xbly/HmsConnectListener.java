/*
 * Receives the result code of a connection attempt and does nothing with it; it only keeps the
 * activity.
 */
package com.dorvetra.migu.xbly;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;

class HmsConnectListener implements ConnectHandler {
    final HomeActivity activity;
    HmsConnectListener(final HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConnect(int rst) {
    }
}
