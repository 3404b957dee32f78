/*
 * Shows a non-cancelable card that asks the user to confirm deleting an account, with a title, a
 * message and a cancel/confirm pair of buttons. onCreate builds the view in code and attaches
 * listeners from this package that take this dialog as their owner. show registers the dialog with
 * DialogManager before displaying it, and any exception from either step is caught and dropped.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

public class DeleteAccountDialog extends Dialog {

    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    /**
     * Package-private so DeleteConfirmClickListener can report a confirm through it; it may be
     * null.
     */
    DialogCallback callback;

    public DeleteAccountDialog(@NonNull Context context, DialogCallback callback) {
        // The mask theme is resolved by its resource name at run time.
        super(context, XiPuUtil.selectFindRes(context, "style","xp_Mask_NavigateDialog"));
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildView());
        // The back key cannot cancel it; both buttons close it by calling dismiss.
        setCancelable(false);
    }

    @Override
    public void show() {
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        }catch (Exception e){

        }
    }

    private View buildView(){
        rootLayout = new RelativeLayout(context);
        rootLayout.setClickable(true);
        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(context,"drawable","xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int height = DeviceUtil.getScreenHeight(context);
        int width = DeviceUtil.getScreenWidth(context);
        int cHeight;
        int cWidth;
        int tHeight;
        int tWidth;
        //竖屏
        if (height>width){
            // Both branches use the shorter screen side. tWidth and tHeight serve only as the
            // scale for text and margins, while the card is cWidth x cHeight. With a 1080 px short
            // side: tWidth 961, tHeight 786, cWidth (int)(1080 * 0.789) = 852, cHeight (int)(1080
            // * 0.36) = 388.
            tWidth = (int)(width*0.89);
            tHeight = (int)(width*0.728);
            cWidth = (int)(width*0.789);
            cHeight = (int)(width*0.36);
        } else {
            //正常横屏
            tWidth = (int)(height*0.89);
            tHeight = (int)(height*0.728);
            cHeight = (int)(height*0.36);
            cWidth = (int)(height*0.789);
        }
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(cWidth, cHeight);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(containerParams);
        {
            TextView title = new TextView(context);
            title.setPadding(0, 0, 0, 0);
            title.setIncludeFontPadding(false);
            title.setText(context.getString(XiPuUtil.selectFindRes(context,"string","xp_is_delete")));
            // The title size is (int)(961 * 0.042) = 40 px in the example, with a top gap of 8.7%
            // of tHeight, 68 px.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(tWidth*0.042));
            title.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tp.topMargin = (int) (tHeight*0.087);
            contentLayout.addView(title, tp);
        }
        {
            TextView tips = new TextView(context);
            tips.setPadding(0, 0, 0, 0);
            tips.setIncludeFontPadding(false);
            tips.setText(context.getString(XiPuUtil.selectFindRes(context,"string","xp_delete_acc_msg")));
            tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(tWidth*0.036));
            tips.setTextColor(Color.parseColor("#666666"));
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The message sits 3.6% of tHeight below the title, 28 px in the example.
            tp.topMargin = (int) (tHeight*0.036);
            contentLayout.addView(tips, tp);
        }
        // The button row is a fifth of the card height: (int)(388 * 0.2) = 77 px.
        int itemHeight = (int) (cHeight*0.2);
        {
            LinearLayout line1 = new LinearLayout(context);
            line1.setOrientation(LinearLayout.HORIZONTAL);
            // The row is 66% of the card width, 562 px in the example, and stays centered because
            // contentLayout uses horizontal center gravity; its top gap is (int)(786 * 0.076) = 59
            // px.
            LinearLayout.LayoutParams laytoutparams = new LinearLayout.LayoutParams((int) (cWidth*0.66), itemHeight);
            laytoutparams.topMargin = (int) (tHeight*0.076);
            contentLayout.addView(line1, laytoutparams);
            {
                TextView cancel = new TextView(context);
                cancel.setPadding(0, 0, 0, 0);
                cancel.setIncludeFontPadding(false);
                cancel.setGravity(Gravity.CENTER);
                cancel.setText(context.getString(XiPuUtil.selectFindRes(context,"string","xp_delete_cancel")));
                cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(tWidth*0.042));
                cancel.setTextColor(Color.parseColor("#df3435"));
                cancel.setBackgroundResource(XiPuUtil.selectFindRes(context,"drawable","xp_policy_bg_no"));
                // A zero width with weight 1 on both buttons splits the width left after confirm's
                // margin equally between them.
                LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(0, itemHeight);
                tp.weight =1;
                line1.addView(cancel, tp);
                // Cancel only dismisses the dialog; the callback is not told.
                cancel.setOnClickListener(new DeleteCancelClickListener(this));
            }
            {
                TextView confirm = new TextView(context);
                confirm.setPadding(0, 0, 0, 0);
                confirm.setIncludeFontPadding(false);
                confirm.setGravity(Gravity.CENTER);
                confirm.setText(context.getString(XiPuUtil.selectFindRes(context,"string","xp_delete_confirm")));
                confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(tWidth*0.042));
                confirm.setTextColor(Color.parseColor("#FFFFFF"));
                confirm.setBackgroundResource(XiPuUtil.selectFindRes(context,"drawable","xp_policy_bg_yes"));
                LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(0, itemHeight);
                tp.weight =1;
                // The gap is 10% of tWidth, 96 px in the example, leaving (562 - 96) / 2 = 233 px
                // for each button.
                tp.leftMargin = (int) (tWidth*0.1);
                line1.addView(confirm, tp);
                // Confirm dismisses the dialog first and then calls callback.onConfirm.
                confirm.setOnClickListener(new DeleteConfirmClickListener(this));
            }
        }
        rootLayout.addView(contentLayout);
        return rootLayout;
    }
}
