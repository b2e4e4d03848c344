/*
 * Posted by ClearCacheTask through runOnUiThread once cache files are deleted, it dismisses the
 * activity's tip dialog, then toasts success.
 */
package com.dorvetra.migu.xbly.module.setttings;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class ClearCacheDoneTask implements Runnable {
    final ClearCacheTask task;

    ClearCacheDoneTask(ClearCacheTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.activity.tipDialog.dismiss();
        ToastUtils.show(XbApplication.getInstance(), "清除缓存成功");
    }
}
