/*
 * Shows a fixed-size, non-cancelable prompt built entirely in code: a title, a hint and one
 * confirm button on a background drawable, centered in a relative layout. The constructor takes
 * the activity and callback, onCreate builds and installs the view, and show registers the dialog
 * with DialogManager before displaying it. The confirm button's click goes to a
 * PopupItemClickListener that is given this dialog.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

public class MiniGameDialog extends Dialog {

    private Activity activity;
    /**
     * Left package-visible, unlike the other fields, so classes in this package can reach it.
     */
    com.valtavo.msdk.callback.DialogCallback callback;
    private LinearLayout contentLayout;

    public MiniGameDialog(@NonNull Activity activity, com.valtavo.msdk.callback.DialogCallback callback) {
        super(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(createContentView());
        // Back presses and outside touches do not close it, so the confirm button is the only
        // control on the dialog.
        setCancelable(false);
    }


    @Override
    public void show() {
        // Registration with DialogManager happens before the show call; any exception from either
        // is caught and dropped, so callers never see a failure.
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
        }

    }


    private View createContentView() {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setFocusableInTouchMode(false);
        relativeLayout.setFocusable(false);
        // A clickable root takes touches on the empty area around the card.
        relativeLayout.setClickable(true);
        contentLayout = new LinearLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_mini_game"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int screenWidth = DeviceUtil.getScreenWidth(activity);
        int screenHeight = DeviceUtil.getScreenHeight(activity);
        RelativeLayout.LayoutParams contentLayoutParams;
        // Card size follows the shorter screen side: 75% of it wide and 60% of it tall, e.g.
        // 1920x1080 in landscape gives 810x648 px.
        if (screenWidth > screenHeight) {
            contentLayoutParams = new RelativeLayout.LayoutParams((int) (screenHeight * 0.75), (int) (screenHeight * 0.6));
        } else {
            contentLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.75), (int) (screenWidth * 0.6));
        }
        contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        //标题
        TextView txTitle = new TextView(activity);
        txTitle.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_mini_game_title")));
        txTitle.setTextColor(Color.parseColor("#333333"));
        txTitle.setIncludeFontPadding(false);
        // Sizes are converted from dp and applied in px units, so text scales with screen density
        // but not with the user's font-size setting.
        txTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dpToPx(activity, 32));
        LinearLayout.LayoutParams txTitleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txTitleParams.topMargin = DeviceUtil.dpToPx(activity, 70);
        contentLayout.addView(txTitle, txTitleParams);
        //提示语
        TextView txHint = new TextView(activity);
        txHint.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_mini_game_hint")));

        txHint.setTextColor(Color.parseColor("#333333"));
        txHint.setIncludeFontPadding(false);
        txHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dpToPx(activity, 23));
        LinearLayout.LayoutParams txhintParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txhintParams.topMargin = DeviceUtil.dpToPx(activity, 32);
        contentLayout.addView(txHint, txhintParams);

        //确定
        TextView tvConfirm = new TextView(activity);
        tvConfirm.setBackgroundResource(XiPuUtil.selectFindRes(activity,"drawable", "xp_bg_mini_game_confirm"));
        tvConfirm.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_mini_game_confirm")));
        tvConfirm.setTextColor(Color.parseColor("#FFFFFF"));
        tvConfirm.setIncludeFontPadding(false);
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dpToPx(activity, 25));
        tvConfirm.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tvConfirmParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(activity, 66));
        tvConfirmParams.topMargin = DeviceUtil.dpToPx(activity, 43);
        tvConfirmParams.leftMargin = DeviceUtil.dpToPx(activity, 50);
        tvConfirmParams.rightMargin = DeviceUtil.dpToPx(activity, 50);
        contentLayout.addView(tvConfirm, tvConfirmParams);

        // Only the confirm button gets a click listener; the title and hint are static.
        tvConfirm.setOnClickListener(new PopupItemClickListener(this));
        relativeLayout.addView(contentLayout, contentLayoutParams);
        return relativeLayout;
    }
}
