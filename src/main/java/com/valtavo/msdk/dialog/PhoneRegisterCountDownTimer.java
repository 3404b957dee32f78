/*
 * Drives the RegisterDialog resend countdown. Each tick stores the remaining milliseconds on the
 * dialog and shows whole seconds on its send-code button, so 42500 ms shows 42s. On finish, the
 * dialog resets the countdown.
 */
package com.valtavo.msdk.dialog;

import android.os.CountDownTimer;

class PhoneRegisterCountDownTimer extends CountDownTimer {
    final RegisterDialog dialog;

    PhoneRegisterCountDownTimer(RegisterDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.resetCountDown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.countDownMillis = millisUntilFinished;
        dialog.sendCodeButton.setText((millisUntilFinished / 1000) + "s后重发");
    }
}
