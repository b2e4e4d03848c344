/*
 * Applies a loaded ResourceDetailBean to the book player: it reloads the resource, sets the title,
 * and passes the permit and collect state on, then refreshes the controls. A null bean changes
 * nothing.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;

import java.util.HashMap;

import org.json.JSONObject;

class BookPlayerResourceDetailObserver implements Observer<ResourceDetailBean> {
    final BookPlayer player;

    BookPlayerResourceDetailObserver(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(@Nullable ResourceDetailBean resourceDetailBean) {
        updateDetail(resourceDetailBean);
    }

    public void updateDetail(@Nullable ResourceDetailBean resourceDetailBean) {
        if (resourceDetailBean == null) {
            return;
        }
        // Reloads by the player's own resourceId, not by the bean's id.
        player.loadResource(player.resourceId);
        player.tvTitle.setText(resourceDetailBean.getTitle());
        HashMap<String, Object> permitMap = new HashMap<>();
        // The permit goes in as a string, so permit 3 becomes {"permit":"3"}.
        permitMap.put("permit", String.valueOf(resourceDetailBean.getPermit()));
        player.setPermitInfo(new JSONObject(permitMap).toString());
        if (resourceDetailBean.isCollectFlag()) {
            // The collect state goes out on the bus as event 540034 with "1" or "0", which
            // DorvetraPlayerEventSubscriber copies into its detail's collect flag.
            RxBus.getInstance().post(new RxEven(540034, "1"));
            player.buttonCollect.setText(R.string.xb_collected);
        } else {
            RxBus.getInstance().post(new RxEven(540034, "0"));
            player.buttonCollect.setText(R.string.xb_uncollect);
        }
        player.refreshControls();
    }
}
