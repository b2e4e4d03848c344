/*
 * Handles a tap on the cast device list: it records the chosen device, shows the busy indicator,
 * hands the device to the shared DlnaController, then casts the current play URL and marks the row
 * selected. Two validity checks guard the flow, and the progress save at the end runs only when
 * both pass.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;
import android.widget.AdapterView;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.entity.DlnaDeviceItem;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.util.DlnaHelper;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager.DlnaController;

import org.fourthline.cling.model.meta.Device;

@SuppressWarnings("all")
class CastDeviceClickListener implements AdapterView.OnItemClickListener {
    final VideoPlayActivity activity;

    CastDeviceClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.currentDevice = (DlnaDeviceItem)this.activity.devicesAdapter.getItem(position);
        // Invalid entries stop here before any UI or controller state changes, though
        // currentDevice has already been overwritten.
        if (DlnaHelper.isInvalidDevice(this.activity.currentDevice)) {
            return;
        }
        this.activity.refreshText.setText("\u6b63\u5728\u6295\u5c4f\u4e2d...");
        this.activity.scanLayout.setVisibility(View.VISIBLE);
        this.activity.refreshIcon.startAnimation(this.activity.scanAnimation);
        DlnaController.getInstance().selectDevice(this.activity.currentDevice);
        Device device = this.activity.currentDevice.getDevice();
        if (DlnaHelper.isInvalidDevice(device)) {
            return;
        }
        // Casting uses the play URL of the item loaded in the player; the timestamp and
        // saveProgress below follow only a cast attempt.
        this.activity.castPlayUrl(this.activity.currentDetail.getPlayUrl());
        this.activity.mTvDeviceName.setText(device.getDetails().getFriendlyName());
        this.activity.devicesAdapter.setSelectedPosition(position);
        this.activity.devicesAdapter.notifyDataSetChanged();
        this.activity.currentDetail.setDate(System.currentTimeMillis());
        this.activity.saveProgress();
    }
}
