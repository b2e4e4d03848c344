/*
 * Drives the SMS resend countdown for LoginFragment by posting tick and finish runnables to the
 * activity's UI thread. It skips the post when the fragment has no activity.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {

    final LoginFragment fragment;

    SmsCountDownTimer(LoginFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new SmsTickRunnable(this, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // The flag is reset before the activity check so that it clears even when the fragment is
        // detached.
        fragment.smsCounting = false;
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new SmsFinishRunnable(this));
    }
}
