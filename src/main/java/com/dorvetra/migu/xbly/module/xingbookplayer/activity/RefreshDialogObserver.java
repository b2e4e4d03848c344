/*
 * Shows a loading tip while a refresh status is LOADING. On any other non-null status it closes
 * the tip and refreshes the player's view, list and pay state, in that order. A null status is
 * ignored.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dorvetra.migu.xbly.module.net.NetStatus;

class RefreshDialogObserver implements Observer<NetStatus>
{
    final BookPlayer player;
    /**
     * Holds the most recent tip so a later status can close it. Each LOADING builds a new tip and
     * replaces this reference without closing the previous one.
     */
    QMUITipDialog loadingDialog;

    RefreshDialogObserver(BookPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onChanged(@Nullable NetStatus netStatus)
    {
        onRefreshStatusChanged(netStatus);
    }


    public void onRefreshStatusChanged(@Nullable NetStatus status)
    {
        if (status == null)
        {
            return;
        }
        if (status.equals(NetStatus.LOADING))
        {

            loadingDialog = new QMUITipDialog.Builder(player)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("数据刷新中...").create();
            loadingDialog.show();
        } else
        {
            // A final status can arrive with no tip ever built, or with the tip already closed, so
            // the dismiss is guarded on both.
            if (loadingDialog != null && loadingDialog.isShowing())
            {
                loadingDialog.dismiss();
            }

            player. refreshView();
            player. refreshList();
            player.refreshPayState();
        }

    }

}
