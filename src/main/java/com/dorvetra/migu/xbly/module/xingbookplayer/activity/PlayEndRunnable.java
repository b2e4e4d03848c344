/*
 * At playback end, opens DorvetraControlActivity with the same detail, orid and sorid extras that
 * ControlOpenClickListener sends, plus playend set to true. It also hides the settings icon.
 * Unlike the click path, it does not pause the player, and it hides the icon before starting the
 * activity.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.xbly.utils.LogUtil;

class PlayEndRunnable implements Runnable {

    private final DorvetraPlayerActivity.JsObject jsObject;

    PlayEndRunnable(DorvetraPlayerActivity.JsObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void run() {
        // Every value is read through jsObject.activity at the time the runnable executes.
        Intent intent = new Intent(jsObject.activity, DorvetraControlActivity.class);
        intent.putExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA", jsObject.activity.detail);
        intent.putExtra("orid", jsObject.activity.resourceId);
        intent.putExtra("playend", true);//播放完成了
        intent.putExtra("sorid", jsObject.activity.seriesId);
        LogUtil.debugWithTag(DorvetraPlayerActivity.TAG, "------mSorid/orid--------" + jsObject.activity.seriesId + "/" + jsObject.activity.resourceId);
        //播放结束隐藏
        jsObject.activity.ivSettings.setVisibility(View.GONE);
        jsObject.activity.startActivity(intent);
    }
}
