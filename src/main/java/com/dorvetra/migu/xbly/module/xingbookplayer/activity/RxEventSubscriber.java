/*
 * Dispatches RxBus events to the player by numeric event code. Each code is checked in its own if,
 * and each compares against one value, so a single event matches at most one branch.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.LogUtil;

import rx.functions.Action1;

class RxEventSubscriber implements Action1<RxEven>
{
    final BookPlayer player;

    RxEventSubscriber(BookPlayer player)
    {
        this.player = player;
    }

    @Override
    public void call(RxEven rxEven)
    {
        if (rxEven.getEven() == 540014)

        {
            player.refreshView();

        }

        if (rxEven.getEven() == 540009)

        {
            player.finish();
        }

        if (rxEven.getEven() == 540010)
        {
            player.onLoginSuccess();
            player. viewModel.refreshCurrent();
        }

        // The buy flag is set on the cached detail before refreshCurrent is called, and the pay
        // control is hidden at once rather than after the refresh.
        if (rxEven.getEven() == 550002)
        {
            if (player.viewModel.currentDetail.getValue() != null)
            {
                player.viewModel.currentDetail.getValue().setBuyFlag(true);
            }
            player.viewModel.refreshCurrent();
            player.rlPaycontrol.setVisibility(View.GONE);
        }

        // Either code closes the pay dialog, if one has been created.
        if (rxEven.getEven() == 540028 || rxEven.getEven() == 540039 )
        {
            if (player.payDialog != null)
                player.payDialog.dismiss();
        }
        if (rxEven.getEven() == 540035)

        {
            LogUtil.debugWithTag("XBLOG_BookPlayer","=====EVEN_SHARE_SUCCESS=====");
            // The player is told about the share first, then the pay dialog and the pay control
            // are both closed.
            player.onShareSuccess();
            if (player.payDialog != null)
                player.payDialog.dismiss();
            player.rlPaycontrol.setVisibility(View.GONE);


        }
        if (rxEven.getEven() == 550003 || rxEven.getEven() == 540026)
        {

            // Unlike the 550002 branch, this one also upgrades the current user to VIP before
            // marking the detail as bought.
            UserManager.getInstance().upgradeToVip();
            player.viewModel.currentDetail.getValue().setBuyFlag(true);

            player.viewModel.refreshCurrent();
            player.rlPaycontrol.setVisibility(View.GONE);


        }

    }
}
