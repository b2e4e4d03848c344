/*
 * Records the current resource in the history table. It stamps the view model's updatedDetail bean
 * with the current time and inserts it through the resourceDetailDao. A null bean is skipped. A
 * full database shows a toast, and any other exception is caught with no action.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class SaveDetailRunnable implements Runnable {

    private final DorvetraPlayerActivity.JsObject jsObject;

    SaveDetailRunnable(DorvetraPlayerActivity.JsObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void run() {
        ResourceDetailBean bean = jsObject.activity.viewModel.updatedDetail.getValue();
        if (bean != null) {
            // The timestamp is epoch milliseconds taken when the runnable executes, set on the
            // bean that updatedDetail holds.
            bean.setDate(System.currentTimeMillis());
            try {
                XbApplication.getDatabase().resourceDetailDao().insertHistory(bean);
            } catch (SQLiteFullException e) {
                // SQLiteFullException is caught before the general Exception handler, so only a
                // full database produces the toast.
                ToastUtils.show(XbApplication.getMainContext(), "存储空间已满");
            } catch (Exception e) {

            }
        }
    }
}
