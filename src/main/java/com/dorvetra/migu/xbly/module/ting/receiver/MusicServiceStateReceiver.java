/*
 * Turns four app-specific broadcast actions into calls on a PlaybackControlListener. The three
 * playback-state actions map one-to-one onto onPause, onStart and onStop. The layout action passes
 * left and bottom margins, read from intent extras, to onLayoutParamsChange. register must run
 * before any broadcast is delivered, and unregister pairs with it on the same receiver instance.
 */
package com.dorvetra.migu.xbly.module.ting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorvetra.migu.xbly.module.ting.ui.PlayingUI;

public class MusicServiceStateReceiver extends BroadcastReceiver {
  
    private PlaybackControlListener callback = null;

    public MusicServiceStateReceiver(PlaybackControlListener callback) {
        this.callback  = callback;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.dorvetra.migu.musicservice.action.PAUSE".equals(intent.getAction())) {
            callback.onPause();
        }else if("com.dorvetra.migu.musicservice.action.START".equals(intent.getAction())){
            callback.onStart();
        }else if("com.dorvetra.migu.musicservice.action.STOP".equals(intent.getAction())) {
            callback.onStop();
        }else if ("com.dorvetra.migu.music.action.LAYOUTPARAMS_CHANGE".equals(intent.getAction())) {
            // Missing extras fall back to 0 for the left margin and 200 for the bottom margin. The
            // keys are the constants shared with PlayingUI.
            int left = intent.getIntExtra(PlayingUI.EXTRA_LEFT_MARGIN, 0);
            int bottom = intent.getIntExtra(PlayingUI.EXTRA_BOTTOM_MARGIN, 200);
            callback.onLayoutParamsChange(left, bottom);
        }
    }
    
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorvetra.migu.musicservice.action.STOP");
        intentFilter.addAction("com.dorvetra.migu.musicservice.action.START");
        intentFilter.addAction("com.dorvetra.migu.musicservice.action.PAUSE");
        intentFilter.addAction("com.dorvetra.migu.music.action.LAYOUTPARAMS_CHANGE");
        // The filter lists exactly the four actions onReceive handles, so any new action has to be
        // added in both places.
        context.registerReceiver(this, intentFilter);
    }
    
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
    public interface PlaybackControlListener {
        public void onPause();
        public void onStart();
        public void onStop();
        public void onLayoutParamsChange(int left, int bottom);
    }
}
