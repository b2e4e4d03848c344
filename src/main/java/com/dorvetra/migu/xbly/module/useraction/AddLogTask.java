/*
 * Fills in an action log bean and queues it, off the main thread. It runs on the IO executor via
 * UserActionManager.addLog. It stamps the current user's subscriber id and a VIP tier string onto
 * the bean, then appends it to the manager's shared list under the manager's monitor. At most once
 * per five seconds it also posts an immediate message to the manager's handler, which starts an
 * upload.
 */
package com.dorvetra.migu.xbly.module.useraction;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.useraction.event.ActionNames;

class AddLogTask implements Runnable {

    /**
     * Owns the shared log list, the handler and the throttle timestamp that run() reads and
     * writes.
     */
    final UserActionManager manager;
    /**
     * Changed in place before it is queued, so the caller's reference sees the stamped fields.
     */
    final AliLogBean bean;

    AddLogTask(UserActionManager manager, AliLogBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Both the holder and its value must be non-null; otherwise both stamped fields become
        // empty strings in the else branch.
        if (UserManager.getInstance().getUserData() != null &&
                UserManager.getInstance().getUserData().getValue() != null) {
            // Login events keep whatever suberId the caller set; every other type gets the current
            // user's id.
            if (!ActionNames.LOGIN.equals(bean.getType())) {
                bean.setSuberId(UserManager.getInstance().getUserData().getValue().getSuberId());
            }
            // Any exception while classifying leaves vipState empty instead of ending the task, so
            // the bean is still queued.
            try {
                UserInfo userInfo = UserManager.getInstance().getUserData().getValue();
                // Only vipFlag 1 counts as VIP; forever is checked before year, so a user with
                // both flags is "lifevip".
                if (userInfo.getVipFlag() == 1) {
                    if (userInfo.isForeverVip()) {
                        bean.setVipState("lifevip");
                    } else if (userInfo.isYearVip()) {
                        bean.setVipState("svip");
                    } else {
                        bean.setVipState("vip");
                    }
                } else {
                    bean.setVipState("");
                }
            } catch (Exception e) {
                bean.setVipState("");
            }
        } else {
            bean.setSuberId("");
            bean.setVipState("");
        }
        // Same monitor that sendLogs and RemoveSentLogsTask use, so an add never interleaves with
        // a snapshot or a removal.
        synchronized (manager) {
            manager.logs.add(bean);
        }

        // lastSendTime starts at 0, so the first add always triggers; adds within 5000 ms of the
        // last trigger only enqueue and wait for a later trigger.
        if ((System.currentTimeMillis() - manager.lastSendTime) > 5000) {
            manager.lastSendTime = System.currentTimeMillis();
            // handler is null until start() runs, so nothing is posted then, though lastSendTime
            // has already been updated.
            if (!manager.logs.isEmpty() && manager.handler != null) {
                manager.handler.sendEmptyMessageDelayed(0, 0);
            }
        }
    }
}
