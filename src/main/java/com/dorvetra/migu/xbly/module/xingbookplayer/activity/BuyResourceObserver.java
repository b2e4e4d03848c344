/*
 * Handles NetStatus updates for a resource purchase on DorvetraPlayerActivity. On SUCCESS it sends
 * the updated detail's permit value to the web page as JSON through callJs, restarts the read
 * timer and hides loading. On ERROR it only clears needPayShown. LOADING does nothing.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BuyResourceObserver implements Observer {

    private final DorvetraPlayerActivity activity;

    BuyResourceObserver(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // LiveData delivers plain Objects, so the cast assumes the observed data holds NetStatus
        // values.
        handleStatus((NetStatus) o);
    }

    public void handleStatus(@Nullable NetStatus netStatus) {
        if (netStatus.equals(NetStatus.LOADING)) {

        } else if (netStatus.equals(NetStatus.SUCCESS)) {
            // Without an AgentWeb there is no page to notify, so only the pay-shown flag is
            // cleared.
            if (activity.agentWeb == null) {
                activity.needPayShown = false;
                return;
            }

            // Ready for javascript
            Map<String, String> valueMap = new HashMap<>();
            // The permit is turned into a string, so the JSON carries a string value, e.g. 1
            // becomes {"permit":"1"}.
            valueMap.put("permit", String.valueOf(activity.viewModel.updatedDetail.getValue().getPermit()));
            LogUtil.infoWithTag("guowetst==EVEN_BUY_RESOURCE_SUC=", valueMap.toString());

            activity.callJs(new JSONObject(valueMap).toString());
            activity.needPayShown = false;
            // Stopping and then starting gives a fresh read timer run after the purchase.
            activity.stopReadTimer();
            activity.startReadTimer();
            activity.hideLoading();
        } else if (netStatus.equals(NetStatus.ERROR)) {
            activity.needPayShown = false;

        }
    }
}
