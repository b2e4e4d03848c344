/*
 * Reacts to purchase status changes. On SUCCESS it reads the permit of the current detail and
 * wraps it in a one-key JSON object. It passes that to the player, then has the player refresh its
 * play state and run its permit-updated step, in that order. All other statuses are ignored.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BuySuccessObserver implements Observer<NetStatus>
{
    final BookPlayer player;

    BuySuccessObserver(BookPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onChanged(@Nullable NetStatus netStatus)
    {
        onBuyStatusChanged(netStatus);
    }

    public void onBuyStatusChanged(@Nullable NetStatus status)
    {
        if (status.equals(NetStatus.SUCCESS))
        {
            // Without a web view there is nothing to push the permit into, and without a detail
            // there is no permit to read, so either case returns before anything is sent.
            if (player.webView == null || player.viewModel.currentDetail.getValue() == null)
            {
                return;
            }
            Map<String, String> data = new HashMap();
            // The permit goes through String.valueOf before it is stored, so a permit of 2 is sent
            // as {"permit":"2"}, a string value rather than a number.
            data.put("permit", String.valueOf(player.viewModel.currentDetail.getValue().getPermit()));
            LogUtil.infoWithTag("kestreltst==EVEN_BUY_RESOURCE_SUC=", data.toString());
            player.updatePermit(new JSONObject(data).toString()) ;
            player.refreshPlayState();
            player.onPermitUpdated();

        }
    }

}
