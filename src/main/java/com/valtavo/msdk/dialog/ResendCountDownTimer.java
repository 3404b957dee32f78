/*
 * Drives the ResetPasswordDialog resend countdown. Each tick saves the remaining milliseconds in
 * remainingMillis and writes whole seconds on the send-code button, so 59999 ms shows 59s. When
 * the countdown finishes it calls resetSendCodeButton.
 */
package com.valtavo.msdk.dialog;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final ResetPasswordDialog dialog;

    ResendCountDownTimer(ResetPasswordDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.resetSendCodeButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.remainingMillis = millisUntilFinished;
        dialog.sendCodeButton.setText((millisUntilFinished / 1000) + "s后重发");
    }
}
