/*
 * Runnable that finds the position of the episodeList entry whose id equals the activity's orId
 * and sends it to the activity handler as arg1 of a message with what 166.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.os.Message;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.Iterator;

class FindCurrentIndexTask implements Runnable {
    final VideoPlayActivity activity;

    FindCurrentIndexTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        boolean found;
        Iterator it = this.activity.episodeList.iterator();
        // An entry without an id is skipped; no match falls back to index 0.
        while (true) {
            if (it.hasNext()) {
                ResourceDetailBean resourceDetailBean = (ResourceDetailBean) it.next();
                if (resourceDetailBean.getId() != null) {
                    // With ids [null, "a", "b"] and orId "b", the null entry is passed over and
                    // arg1 is 2.
                    if (resourceDetailBean.getId().equals(this.activity.orId)) {
                        // indexOf returns the first element equal to the match, which is the
                        // iterated one unless an earlier entry compares equal to it.
                        int indexOf = this.activity.episodeList.indexOf(resourceDetailBean);
                        // Message.obtain(handler) sets the handler as target, so the message
                        // reaches that same handler.
                        Message message = Message.obtain(this.activity.handler);
                        message.arg1 = indexOf;
                        message.what = 166;
                        this.activity.handler.sendMessage(message);
                        found = true;
                        break;
                    }
                }
                continue;
            }
            found = false;
            break;
        }
        // Reached when no id matched. Index 0 is sent, so exactly one 166 message always goes out.
        if (!found) {
            Message message = Message.obtain(this.activity.handler);
            message.arg1 = 0;
            message.what = 166;
            this.activity.handler.sendMessage(message);
        }
    }
}
