/*
 * Reacts to the status of an invite-code exchange by driving the activity's tip dialog. On success
 * it also closes the invite dialog, refills the shared item list and redraws the adapter.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.List;

class ExchangeStatusObserver implements Observer {
    final SettingsActivity activity;
    /**
     * List handed to activity.fillItems, refilled before the adapter is told its data changed.
     */
    final List list;
    final SettingsAdapter adapter;

    ExchangeStatusObserver(SettingsActivity activity,List list, SettingsAdapter adapter) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable Object netStatus) {
        handleExchangeStatus((NetStatus) netStatus);
    }

    public void handleExchangeStatus(@Nullable NetStatus netStatus) {
        if (netStatus.equals(NetStatus.LOADING)) {
            activity.showTip("正在提交邀请码");
        } else if (netStatus.equals(NetStatus.SUCCESS)) {
            ToastUtils.show(XbApplication.getInstance(),"兑换成功");
            activity.inviteDialog.dismiss();
            // The items are rebuilt with false before notifyDataSetChanged, so the redraw sees the
            // refilled list.
            activity.fillItems(list,false);
            adapter.notifyDataSetChanged();
            // The tip opened at LOADING is closed on both SUCCESS and ERROR; any other status
            // leaves the screen unchanged.
            activity.tipDialog.dismiss();
        } else if (netStatus.equals(NetStatus.ERROR)) {
            activity.tipDialog.dismiss();
        }
    }
}
