/*
 * Drives the player's progress dialog from the detail-loading status. LOADING shows it, SUCCESS
 * hides it and tells the player the detail is loaded, and ERROR only hides it. Any other status
 * changes nothing.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class LoadingStatusObserver implements Observer<NetStatus>
{
    final BookPlayer player;

    LoadingStatusObserver(BookPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onChanged(@Nullable NetStatus netStatus)
    {
        onLoadStatusChanged(netStatus);
    }


    public void onLoadStatusChanged(@Nullable NetStatus status)
    {
        if (status.equals(NetStatus.LOADING))
        {
            player.showProgressDialog("");
        } else if (status.equals(NetStatus.SUCCESS))
        {
            player.dismissProgressDialog();
            player.onDetailLoaded();
        } else if (status.equals(NetStatus.ERROR))
        {
            player.dismissProgressDialog();
        }

    }

}
