/*
 * Inserts a download record, built from the bean and the value 1, into the app database. If the
 * insert throws an SQLException, the user sees a toast saying storage is full.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.database.SQLException;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class InsertDownloadRunnable implements Runnable
{
    final BookPlayer.JsObject jsObject;
    final ResourceDetailBean bean;

    InsertDownloadRunnable(BookPlayer.JsObject JsObject, ResourceDetailBean bean)
    {
        this.jsObject = JsObject;
        this.bean = bean;
    }

    @Override
    public void run()
    {

        try
        {
            // Only android.database.SQLException is caught, so any other exception from the insert
            // propagates out of run.
            XbApplication.getDatabase().downloadDao().insert(new DownLoadBean(bean, 1));
        } catch (SQLException e)
        {
            // The toast uses the application's main context, so it does not depend on the player
            // activity being alive.
            ToastUtils.show(XbApplication.getMainContext(), "存储空间已满");
        }

    }
}
