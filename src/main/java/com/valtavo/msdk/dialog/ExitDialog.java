/*
 * Builds a non-cancelable exit confirmation dialog entirely in code, with every size scaled from
 * the screen's shorter side. onCreate installs the view from buildView. The cancel and confirm
 * buttons pass taps through ExitCancelListener and ExitConfirmListener to the listener field, and
 * leave closing the dialog to that callback. show registers the dialog with DialogManager before
 * displaying it.
 */
package com.valtavo.msdk.dialog;

import android.app.Dialog;
import android.content.Context;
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

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

public class ExitDialog extends Dialog {

    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout panelLayout;

    /**
     * Package-private so that the button listeners can read it. When it is null, taps on either
     * button do nothing.
     */
    DialogCallback listener;

    /**
     * 构造函数
     */
    public ExitDialog(@NonNull Context context, DialogCallback listener) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildView());

        // Back presses and outside touches cannot close it, so closing is left to the code that
        // receives the button callbacks.
        setCancelable(false);
    }

    @Override
    public void show() {
        try {
            // Registration happens before super.show, so the dialog is already added even if
            // showing throws. Any exception is swallowed and the caller gets no signal.
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
            return;
        }
    }

    private View buildView() {
        rootLayout = new RelativeLayout(context);
        // Lets the full-window root consume touches that fall outside the panel.
        rootLayout.setClickable(true);

        panelLayout = new LinearLayout(context);
        panelLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        panelLayout.setBackgroundResource(XiPuUtil.selectFindRes(context, "drawable", "xp_round_bg_white"));
        panelLayout.setOrientation(LinearLayout.VERTICAL);

        int screenWidth = DeviceUtil.getScreenWidth(context);
        int screenHeight = DeviceUtil.getScreenHeight(context);

        int panelWidth;
        int sizeBase;

        int marginBase;
        int buttonBase;

        // Using the shorter side gives the same panel in landscape and portrait. Example: on a
        // 1920x1080 landscape screen, panelWidth is 852, sizeBase 961, marginBase 786 and
        // buttonBase 388.
        if (screenWidth > screenHeight) {
            /**
             * 宽屏状态
             */
            panelWidth = (int) (screenHeight * 0.789);
            sizeBase = (int) (screenHeight * 0.89);

            marginBase = (int) (screenHeight * 0.728);

            buttonBase = (int) (screenHeight * 0.36);
        } else {
            panelWidth = (int) (screenWidth * 0.789);
            sizeBase = (int) (screenWidth * 0.89);

            marginBase = (int) (screenWidth * 0.728);

            buttonBase = (int) (screenWidth * 0.36);
        }

        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panelLayout.setLayoutParams(panelParams);

        // Continuing the example: contentWidth is 562, buttonHeight 77, fontSize 43,
        // buttonFontSize 40, marginTop 115 and marginBottom 77. Each int cast truncates toward
        // zero.
        int contentWidth = (int) (panelWidth * 0.66);
        int buttonHeight = (int) (buttonBase * 0.2);

        int fontSize = (int) (sizeBase * 0.045);
        int buttonFontSize = (int) (sizeBase * 0.042);
        int marginTop = (int) (marginBase * 0.1465);
        int marginBottom = (int) (marginBase * 0.0989);

        TextView title = new TextView(context);
        title.setIncludeFontPadding(false);
        title.setGravity(Gravity.CENTER);
        title.setText(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_is_exit")));
        // Sizes are raw pixels because they come from pixel screen dimensions, so the user's font
        // scale does not change them.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        title.setTextColor(Color.parseColor("#333333"));

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = marginTop;
        titleParams.bottomMargin = marginBottom;

        panelLayout.addView(title, titleParams);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(contentWidth, buttonHeight);
        buttonLayoutParams.bottomMargin = marginBottom;

        panelLayout.addView(buttonLayout, buttonLayoutParams);


        TextView cancel = new TextView(context);
        cancel.setPadding(0, 0, 0, 0);
        cancel.setIncludeFontPadding(false);
        cancel.setGravity(Gravity.CENTER);
        cancel.setText(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_delete_cancel")));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);
        cancel.setTextColor(Color.parseColor("#df3435"));
        cancel.setBackgroundResource(XiPuUtil.selectFindRes(context, "drawable", "xp_policy_bg_no"));


        // Zero width with weight 1 on both buttons splits the row equally once the confirm
        // button's left margin is taken out.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, buttonHeight);
        cancelParams.weight = 1;

        buttonLayout.addView(cancel, cancelParams);
        cancel.setOnClickListener(new ExitCancelListener(this));


        TextView confirm = new TextView(context);
        confirm.setPadding(0, 0, 0, 0);
        confirm.setIncludeFontPadding(false);
        confirm.setGravity(Gravity.CENTER);
        confirm.setText(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_delete_confirm")));
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);
        confirm.setTextColor(Color.parseColor("#FFFFFF"));
        confirm.setBackgroundResource(XiPuUtil.selectFindRes(context, "drawable", "xp_policy_bg_yes"));


        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, buttonHeight);
        confirmParams.weight = 1;
        // This gap is 96 px in the example, which leaves each button (562 - 96) / 2 = 233 px wide.
        confirmParams.leftMargin = (int) (sizeBase * 0.1);

        buttonLayout.addView(confirm, confirmParams);
        confirm.setOnClickListener(new ExitConfirmListener(this));

        rootLayout.addView(panelLayout);
        return rootLayout;
    }


}
