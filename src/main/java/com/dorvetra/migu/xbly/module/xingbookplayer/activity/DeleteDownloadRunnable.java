/*
 * Deletes the bean's download record from the app database by the bean's id, packaged as a
 * Runnable for whichever thread or executor the caller hands it to.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

class DeleteDownloadRunnable implements Runnable
{
final BookPlayer.JsObject jsObject;
final ResourceDetailBean bean;

        DeleteDownloadRunnable(BookPlayer.JsObject JsObject, ResourceDetailBean bean)
        {
        this.jsObject = JsObject;
        this.bean = bean;
        }

@Override
public void run()
        {
        XbApplication.getDatabase().downloadDao().deleteById(bean.getId());

        }
        }
