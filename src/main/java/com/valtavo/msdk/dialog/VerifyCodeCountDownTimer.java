package com.valtavo.msdk.dialog;

import android.os.CountDownTimer;

/**
 * Drives the resend countdown on the bind dialog: each tick stores the remaining milliseconds and
 * shows whole seconds, e.g. 59400 ms shows 59, and finishing hands the reset to the dialog.
 */
class VerifyCodeCountDownTimer extends CountDownTimer {
    final BindPhoneDialog owner;

    VerifyCodeCountDownTimer(BindPhoneDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.resetCountDown();
    }

    @Override
    public void onTick(long millis) {
        owner.countDownMillis = millis;
        String str = String.format((millis / 1000) + "秒后重发");
        owner.sendCodeView.setText(str);
    }
}
