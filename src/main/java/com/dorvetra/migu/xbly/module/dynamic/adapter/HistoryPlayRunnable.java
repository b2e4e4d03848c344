/*
 * Plays a tapped audio history entry as part of a series built from the whole audio history. run
 * loads every AUDIO history entry and finds the tapped resource by id. It wraps the list in a
 * ResourceSeriesBean and starts playback at that index. It then logs a PlayAudio action with the
 * same click-position string that the item listener sends. An empty history shows a toast instead.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;


import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class HistoryPlayRunnable implements Runnable {

    final HistoryItemClickListener itemListener;

    HistoryPlayRunnable(HistoryItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void run() {
        ArrayList<ResourceDetailBean> allAudios = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("AUDIO");
        allAudios.addAll(XbApplication.getDatabase().resourceDetailDao().getHistoryByResTypes(list));
        // An empty history takes the toast branch instead of starting playback.
        if (allAudios != null && allAudios.size() > 0) {
            int playIndex = 0;
            // playIndex stays 0 when the tapped id is absent: with ids a, b, c and a tap on b it
            // is 1; with a tap on d, playback starts at a.
            for (int i = 0; i < allAudios.size(); i++) {
                ResourceDetailBean audio = allAudios.get(i);
                // audio.getId() must not be null, because equals is called on it.
                if (audio.getId().equals(itemListener.resource.getId())) {
                    playIndex = i;
                    break;
                }
            }
            ResourceSeriesBean series = new ResourceSeriesBean("AUDIO", "f2bad3d750e04cfc9907284c5d381d38", "历史记录");
            series.addItems(allAudios);
            // Playback starts from the owner adapter's context, at the index found above.
            MiguTingPlayAct.playSeries(series, playIndex, itemListener.parent.holder.owner.context,false,true);
            //上报
            UserActionManager.getInstance().addLog(
                    new AliLogBean()
                            .setCurrent(UserActionManager.getPageName(itemListener.parent.holder.owner.context))
                            .setType("PlayAudio")
                            .setCurrentId(itemListener.resource.getId())
                            .setOthers(MoreLinkHelper.getClickPositionString(itemListener.parent.holder.owner.position,"History",itemListener.position + 1))
            );
        } else {
            ToastUtils.show(itemListener.parent.holder.owner.context, "获取历史音频失败");
        }
    }
}
