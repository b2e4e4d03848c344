package com.dorvetra.migu.xbly.module.migu.ui;

import android.os.CountDownTimer;

/**
 * Counts down on the get-code link while an SMS code is on its way, then makes it clickable again.
 */
class VerifyCountDownTimer extends CountDownTimer {
    final SunPayDetailUI ui;

    VerifyCountDownTimer(SunPayDetailUI ui, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ui = ui;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ui.getCodeView.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        ui.getCodeView.setText("获取验证码");
        ui.getCodeView.setClickable(true);
    }
}
