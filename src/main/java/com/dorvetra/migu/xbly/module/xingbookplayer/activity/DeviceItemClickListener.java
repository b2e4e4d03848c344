/*
 * Handles a tap in the cast-device list. It checks that a book detail is loaded, stores the tapped
 * device on the player and closes the device popup. It then opens the TV control activity with the
 * series id, the device and the detail, and finally tells the player that casting has started.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.tvcontrol.activity.BookPlayerTvControlActivity;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.List;

class DeviceItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final BookPlayer player;
    /**
     * Raw list whose element at each tapped position is cast to DeviceBean, so it must hold only
     * DeviceBean items.
     */
    final List devices;

    DeviceItemClickListener(BookPlayer player, List list)
    {
        this.player = player;
        devices = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ResourceDetailBean resourceDetailBean = player.viewModel.currentDetail.getValue();
        // With no current detail the user sees a toast and returns, and the player's selected
        // device and popup are left as they were.
        if (resourceDetailBean==null) {
            ToastUtils.show(player, "获取当前播放绘本异常,无法进行投屏。");
            return;
        }
        String resId = "";
        // If the series lookup throws, for example because no series data is set, the exception is
        // swallowed and resId stays empty, so casting still goes ahead.
        try {
            resId = player.viewModel.seriesData.getValue().getId();
        } catch (Exception e) {}

        player.selectedDevice = (DeviceBean) devices.get(position);
        player. devicePopup.dismiss();
        Intent intent = new Intent(player, BookPlayerTvControlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sorid", resId);
        bundle.putParcelable("devices", player.selectedDevice);
        intent.putExtras(bundle);
        intent.putExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA", resourceDetailBean);
        player.startActivity(intent);

        player.onCastStarted();
    }
}
