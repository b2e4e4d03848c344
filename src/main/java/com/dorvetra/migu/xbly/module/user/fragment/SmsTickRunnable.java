package com.dorvetra.migu.xbly.module.user.fragment;

/**
 * Shows the seconds left of the SMS countdown on the code button.
 */
class SmsTickRunnable implements Runnable {
    final SmsCountDownTimer timer;
    final long millisUntilFinished;

    SmsTickRunnable(SmsCountDownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public void run() {
        timer.fragment.tvSmsCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }
}
