/*
 * Saves the currently playing detail to history, stamped with the current time. Nothing is written
 * when no detail is loaded. A full database shows a "storage full" toast, and any other exception
 * is swallowed.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class SaveHistoryRunnable implements Runnable
{
final BookPlayer.JsObject jsObject;

        SaveHistoryRunnable(BookPlayer.JsObject JsObject)
        {
        jsObject = JsObject;
        }

@Override
public void run()
        {
        ResourceDetailBean bean = jsObject.player.viewModel.currentDetail.getValue();

        if (bean != null)
        {
        // The bean from the LiveData is changed in place, so the player's current detail also
        // carries this save time.
        bean.setDate(System.currentTimeMillis());
        try
        {
        XbApplication.getDatabase().resourceDetailDao().insertHistory(bean);
        } catch (SQLiteFullException e)
        {
        ToastUtils.show(XbApplication.getMainContext(), "存储空间已满");
        } catch (Exception e)
        {
        }
        }
        }
        }
