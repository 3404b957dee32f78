/*
 * Runs the mini-game countdown on the UI thread. Tick messages update timeText, and a timeout
 * shows MiniGameDialog with this handler as its callback. Both confirm and cancel of that dialog
 * dismiss it and finish the page.
 */
package com.valtavo.msdk.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.dialog.MiniGameDialog;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * Mini-game countdown on the UI thread: ticks go to timeText, the timeout shows MiniGameDialog,
 * whose confirm closes the page.
 */
class TimerHandler extends Handler implements DialogCallback {

    /**
     * These codes must match what TaskListener sends; any other code is ignored.
     */
    static final int MSG_TICK = 1;
    static final int MSG_TIMEOUT = 2;

    final BrowserActivity activity;

    TimerHandler(BrowserActivity activity) {
        super(activity.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The text is the hint, then the seconds, then the unit string; for example arg1=30 shows
        // hint + 30 + unit. The text is skipped when timeText is null.
        if (msg.what == MSG_TICK && activity.timeText != null) {
            activity.timeText.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_mini_game_countdown_hint"))
                    + msg.arg1 + activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_time_second")));
        } else if (msg.what == MSG_TIMEOUT && !activity.isFinishing()) {
            // Reached only when the page is not finishing, so no dialog is shown over a page that
            // is closing.
            new MiniGameDialog(activity, this).show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancel is routed to confirm, so any way out of the dialog closes the page.
        onConfirm(dialogInterface);
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
