package com.dorvetra.migu.xbly.module.ting.play;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * The sleep timer: when it fires, playback stops on the main thread.
 */
class SleepTimerTask extends TimerTask {

    private final MusicService service;

    SleepTimerTask(MusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.sleepTime = 0;
                service.stop();
            }
        });
    }
}
