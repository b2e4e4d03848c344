/*
 * Starts audio playback of the stored history as one series, beginning at the clicked entry. It
 * reads AUDIO-type history from the database, shows a toast and stops if nothing is found,
 * otherwise finds the entry matching id and hands the whole list and that index to the player,
 * which uses owner's activity.
 */
package com.dorvetra.migu.xbly.module.history;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class HistoryPlayTask implements Runnable {

    final HistoryCallback owner;
    final String id;

    HistoryPlayTask(HistoryCallback owner, String id) {
        this.owner = owner;
        this.id = id;
    }


    @Override
    public void run() {
        ArrayList<ResourceDetailBean> list = new ArrayList<>();
        List<String> all = new ArrayList<>();
        all.add("AUDIO");
        // Only the AUDIO resource type is requested, so other history entries never enter the
        // playlist.
        list.addAll(XbApplication.getDatabase().resourceDetailDao().getHistoryByResTypes(all));
        if (list == null || list.size() <= 0) {
            ToastUtils.show(owner.activity, "获取历史音频失败");
            return;
        }
        // start playback at the clicked item, or at the first one if it is not found
        int position = 0;
        // Stops at the first match, so with duplicate ids the earliest entry is chosen.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                position = i;
                break;
            }
        }
        ResourceSeriesBean series=new ResourceSeriesBean("AUDIO","f2bad3d750e04cfc9907284c5d381d38","历史记录");
        series.addItems(list);
        MiguTingPlayAct.playSeries(series,position, owner.activity, false, true);

    }
}
