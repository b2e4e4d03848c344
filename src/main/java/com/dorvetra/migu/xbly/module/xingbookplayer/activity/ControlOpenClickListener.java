/*
 * Opens DorvetraControlActivity when clicked, passing the activity's detail, resource id and
 * series id as extras. It then hides the settings icon and pauses playback. PlayEndRunnable builds
 * the same intent with an extra playend flag.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.xbly.utils.LogUtil;

class ControlOpenClickListener implements View.OnClickListener {

    private final DorvetraPlayerActivity activity;

    ControlOpenClickListener(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        openControl(view);
    }

    private void openControl(View view) {
        Intent intent = new Intent(activity, DorvetraControlActivity.class);
        // The three extras are detail, orid for resourceId and sorid for seriesId.
        intent.putExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA", activity.detail);
        intent.putExtra("orid", activity.resourceId);
        intent.putExtra("sorid", activity.seriesId);
        LogUtil.debugWithTag(DorvetraPlayerActivity.TAG, "------mSorid/orid--------" + activity.seriesId + "/" + activity.resourceId);
        activity.startActivity(intent);
        // The settings icon is hidden and the player paused only after startActivity has been
        // called.
        activity.ivSettings.setVisibility(View.GONE);
        activity.pausePlayer();
    }
}
