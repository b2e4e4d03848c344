package com.dorvetra.migu.xbly;

import android.view.View;

import java.util.TimerTask;

/**
 * The launch ad's countdown, run once a second from ADActivity's timer: shows the seconds left on
 * the skip button, then goes home when they run out. Stops once the screen is closing.
 */
class CountdownTask extends TimerTask {
    final ADActivity activity;

    CountdownTask(ADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(this::tick);
    }

    void tick() {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        if (activity.countdownSeconds <= 0) {
            cancel();
            activity.jumpToHome();
            return;
        }
        activity.homeButton.setVisibility(View.VISIBLE);
        activity.homeButton.setText("跳过 " + activity.countdownSeconds);
        activity.countdownSeconds--;
    }
}
