/*
 * Drives uploads on the manager's "userlog" thread. Each message starts a send when logs are
 * queued and none is in flight. Otherwise it re-posts itself five seconds later. Once the manager
 * is disabled, it returns without re-posting, which ends the polling loop.
 */
package com.dorvetra.migu.xbly.module.useraction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorvetra.migu.xbly.utils.LogUtil;

class UserActionHandler extends Handler {
    final UserActionManager manager;

    UserActionHandler(UserActionManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.debugWithTag("alilog", "---MSG_UPDATE_INFO----");
        if (!manager.enabled) {
            return;
        }
        if (!manager.logs.isEmpty() && !manager.sending) {
            manager.sendLogs();
        } else {
            manager.handler.sendEmptyMessageDelayed(0, 5000);
        }
    }
}
