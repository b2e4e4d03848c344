package com.dorvetra.migu.xbly.module.user.fragment;

/**
 * Ends the SMS countdown: the code button gets its text back and can be tapped again.
 */
class SmsFinishRunnable implements Runnable {
    final SmsCountDownTimer timer;

    SmsFinishRunnable(SmsCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.fragment.tvSmsCode.setText("获取验证码");
        timer.fragment.tvSmsCode.setClickable(true);
    }
}
