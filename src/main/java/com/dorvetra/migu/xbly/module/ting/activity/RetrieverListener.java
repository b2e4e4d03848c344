/*
 * When playlist retrieval finishes, sends message 1 to the activity's detailHandler and refreshes
 * the playlist popup if one exists.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.os.Message;

import com.dorvetra.migu.xbly.module.ting.receiver.TingRetrieverReceiver;

/** 播放列表检索回调 */
    class RetrieverListener implements TingRetrieverReceiver.RetrieverCallback {

        final MiguTingPlayAct activity;

        RetrieverListener(MiguTingPlayAct activity) {
            this.activity = activity;
        }

        @Override
        public void onRetrieved() {
            // Message.obtain takes a pooled Message, and sendToTarget queues it on the handler's
            // looper.
            Message.obtain(activity.detailHandler, 1).sendToTarget();
            // The popup may not exist yet, so it is refreshed only when it does.
            if (activity.playlistPopup != null) {
                activity.playlistPopup.refresh();
            }
        }

    }
