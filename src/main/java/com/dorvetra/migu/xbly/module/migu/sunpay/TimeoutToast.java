/*
 * A Runnable that TimeoutTask posts to the UI thread when an SDK call without a handler times out;
 * it shows a toast on the task's activity.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import com.dorvetra.migu.xbly.utils.ToastUtils;

class TimeoutToast implements Runnable{
    final MiguPayManager.TimeoutTask timeoutTask;
    TimeoutToast(MiguPayManager.TimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void run() {
        ToastUtils.show(timeoutTask.activity, "");
    }
}
