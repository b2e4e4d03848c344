/*
 * Receives the result of one upload started by sendLogs and keeps the snapshot that was sent. On
 * success it posts a RemoveSentLogsTask to the manager's handler, so the removal happens on that
 * thread. On failure it only clears sending, which leaves every log queued for the next attempt.
 */
package com.dorvetra.migu.xbly.module.useraction;

import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.LogUtil;

import java.util.List;

class SendLogCallback extends AbsAPICallback {
    final UserActionManager manager;
    final List logs;

    SendLogCallback(UserActionManager manager, List list) {
        this.manager = manager;
        this.logs = list;
    }

    @Override
    public void onNext(Object resultBean) {
        onSendSuccess((ResultBean) resultBean);
    }

    @Override
    protected void onError(String errorMsg) {
        manager.sending = false;
        LogUtil.infoWithTag("guowtest", "sending ali error : " + errorMsg);
    }

    public void onSendSuccess(ResultBean response) {
        manager.handler.post(new RemoveSentLogsTask(this));
        LogUtil.infoWithTag("guowtest", "sending  ali suc ");
    }
}
