/*
 * Shows a non-cancelable registration-success card built in code. It stacks a top strip, a
 * message, a success icon, an explanation text and a confirm button vertically. The card is sized
 * from the shorter screen side, and every child's size, margin and text size is a fraction of the
 * card. onCreate builds the views before binding the button listener. Confirming dismisses the
 * card and then calls the optional callback.
 */
package com.valtavo.msdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

/**
 * 注册成功弹框
 */
public class RegisterSuccessDialog extends Dialog {
    /**
     * May be null. The click listener checks for null before calling onConfirm.
     */
    DialogCallback callback;
    private Activity activity;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private ActionButton confirmButton;

    public RegisterSuccessDialog(@NonNull Activity context, DialogCallback callback) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        activity = context;
        this.callback = callback;
    }

    private View createView() {
        int rootWidth, rootHeight;
        rootLayout = new RelativeLayout(activity);
        rootLayout.setClickable(true);
        contentLayout = new LinearLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int screenWidth = DeviceUtil.getScreenWidth(activity);
        int screenHeight = DeviceUtil.getScreenHeight(activity);
        // Both dimensions come from the shorter side. A 1080x1920 or 1920x1080 screen gives a 961
        // x 786 card.
        if (screenWidth > screenHeight) {
            rootHeight = (int) (screenHeight * 0.728);
            rootWidth = (int) (screenHeight * 0.89);
        } else {
            rootWidth = (int) (screenWidth * 0.89);
            rootHeight = (int) (screenWidth * 0.728);
        }
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(rootWidth, rootHeight);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(rootParams);
        View topView = new View(activity);
        topView.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_login_top_view"));
        // Top strip is 4% of the card height, 31 px for 786.
        LinearLayout.LayoutParams topViewParams = new LinearLayout.LayoutParams(rootWidth, (int) (rootHeight * 0.04));
        contentLayout.addView(topView, topViewParams);

        // 83% of the card width (797 px for 961). It caps the explanation text's width so long
        // text wraps.
        int distance = (int) (rootWidth * 0.83);
        TextView messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_register_success")));
        messageView.setIncludeFontPadding(false);
        // Raw-pixel text at 4.5% of the card width, 43 px for 961, independent of the user's font
        // scale.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (rootWidth * 0.045));
        messageView.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For a 786 px card the message sits 60 px below the strip. The icon gets 51 px above and
        // 57 px below.
        messageParams.topMargin = (int) (rootHeight * 0.077);
        contentLayout.addView(messageView, messageParams);
        ImageView confirmIcon = new ImageView(activity);
        // Set as a background with WRAP_CONTENT, so the icon takes the drawable's intrinsic size.
        confirmIcon.setBackgroundResource(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_register_success"));
        LinearLayout.LayoutParams confirmIconParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        confirmIconParams.topMargin = (int) (rootHeight * 0.066);
        confirmIconParams.bottomMargin = (int) (rootHeight * 0.073);
        contentLayout.addView(confirmIcon, confirmIconParams);
        TextView cardInfoTextView = new TextView(activity);
        cardInfoTextView.setGravity(Gravity.CENTER);
        cardInfoTextView.setIncludeFontPadding(false);
        cardInfoTextView.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_register_content")));
        // 3.6% of the card width, 34 px for 961.
        cardInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (rootWidth * 0.036));
        cardInfoTextView.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams cardInfoParams = new LinearLayout.LayoutParams(distance, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(cardInfoTextView, cardInfoParams);

        confirmButton = new ActionButton(activity);
        confirmButton.setBaseWidth(rootWidth)
                .setBaseHeight(rootHeight)
                .setButtonText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_space_confirm")))
                .rebuild();
        // Button spans the card width and is 141 px tall with a 78 px top margin for a 786 px
        // card.
        LinearLayout.LayoutParams orderButtonParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (rootHeight * 0.18));
        orderButtonParams.topMargin = (int) (rootHeight * 0.1);
        contentLayout.addView(confirmButton, orderButtonParams);

        rootLayout.addView(contentLayout);
        return rootLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before bindListeners attaches the listener to confirmButton.
        setContentView(createView());
        bindListeners();
        // The back key and outside touches do not close the card. Only the confirm button closes
        // it.
        setCancelable(false);
    }

    @Override
    public void show() {
        try {
            // Registers with DialogManager and then shows. Exceptions from either step are
            // swallowed.
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new RegisterSuccessClickListener(this));
    }
}
