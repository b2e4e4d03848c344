/*
 * Hands a picked device to TvControlActivity. The tapped row's device is stored on the activity
 * and the device dialog closes. The new screen gets the play id, sorid, resource id, token, device
 * and the whole detail bean.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorvetra.migu.xbly.module.tvcontrol.activity.TvControlActivity;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.utils.LogUtil;

import java.util.List;

class ControlDeviceItemClickListener implements AdapterView.OnItemClickListener{


    final DorvetraControlActivity activity;
    final List devices;

    ControlDeviceItemClickListener(DorvetraControlActivity dorveTraControlActivity, List list) {
        this.activity=dorveTraControlActivity;
        this.devices=list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes devices directly, so the list must be in the adapter's order.
        this.activity.selectedDevice = (DeviceBean) this.devices.get(position);

        this.activity.deviceDialog.dismiss();

        Intent intent = new Intent(this.activity, TvControlActivity.class);

        Bundle bundle = new Bundle();


        // detailData must be set before a tap; it is read here and for every extra below.
        LogUtil.debugWithTag("devtest", "------data----" + this.activity.detailData.toString());
        bundle.putString("orid", this.activity.detailData.getDorveTraPlayId());

        bundle.putString("sorid", this.activity.sorid);

        bundle.putString("resid", this.activity.detailData.getId());
        bundle.putString("token", this.activity.detailData.getToken());
        bundle.putParcelable("devices", this.activity.selectedDevice);
        intent.putExtras(bundle);

        // The full detail bean also goes in as a Serializable extra beside the bundle.
        intent.putExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA", this.activity.detailData);

        this.activity.startActivity(intent);
    }
}
