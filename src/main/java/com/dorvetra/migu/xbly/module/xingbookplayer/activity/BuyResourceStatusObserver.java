/*
 * Handles NetStatus updates in the same way as BuyResourceObserver, with two differences. On
 * SUCCESS it leaves the loading indicator as it is. On ERROR it also dismisses the activity's
 * tipDialog. On SUCCESS the page receives the permit as JSON through callJs and the read timer is
 * restarted.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BuyResourceStatusObserver implements Observer {

    private final DorvetraPlayerActivity activity;

    BuyResourceStatusObserver(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        handleStatus((NetStatus) o);
    }

    public void handleStatus(@Nullable NetStatus netStatus) {
        if (netStatus.equals(NetStatus.LOADING)) {

        } else if (netStatus.equals(NetStatus.SUCCESS)) {
            // An AgentWeb that is not yet set means no page can receive the result, so the method
            // only resets the flag and returns.
            if (activity.agentWeb == null) {
                activity.needPayShown = false;
                return;
            }

            // Ready for javascript
            Map<String, String> valueMap = new HashMap<>();
            // The value is read from the view model's updatedDetail at the moment SUCCESS arrives,
            // and stored as a string in the map.
            valueMap.put("permit", String.valueOf(activity.viewModel.updatedDetail.getValue().getPermit()));
            LogUtil.infoWithTag("guowetst==EVEN_BUY_RESOURCE_SUC=", valueMap.toString());

            activity.callJs(new JSONObject(valueMap).toString());
            activity.needPayShown = false;
            // Stop before start, so the timer begins again after the purchase.
            activity.stopReadTimer();
            activity.startReadTimer();

        } else if (netStatus.equals(NetStatus.ERROR)) {
            activity.needPayShown = false;
            // Along with clearing the flag, the error path closes the tip dialog.
            activity.tipDialog.dismiss();
        }
    }
}
