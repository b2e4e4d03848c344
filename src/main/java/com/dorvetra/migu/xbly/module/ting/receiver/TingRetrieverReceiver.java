/*
 * Passes each ACTION_RETRIEVED broadcast, which TingRetriever sends when its series, current item
 * or list changes, to a single RetrieverCallback. register and unregister must be paired on the
 * same Context.
 */
package com.dorvetra.migu.xbly.module.ting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its callback when TingRetriever's series or current item changed.
 */
public class TingRetrieverReceiver extends BroadcastReceiver {

    public static final String ACTION_RETRIEVED = "com.dorvetra.ting.play.retriever.action.RETRIEVED";

    private final RetrieverCallback listener;

    public TingRetrieverReceiver(RetrieverCallback listener) {
        this.listener = listener;
    }

    public RetrieverCallback getListener() {
        return listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (ACTION_RETRIEVED.equals(intent.getAction())) {
            listener.onRetrieved();
        }
    }

    public void register(Context context) {
        // A receiver registered this way runs on the main thread, so onRetrieved may touch views
        // directly.
        context.registerReceiver(this, new IntentFilter(ACTION_RETRIEVED));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public interface RetrieverCallback {
        void onRetrieved();
    }
}
