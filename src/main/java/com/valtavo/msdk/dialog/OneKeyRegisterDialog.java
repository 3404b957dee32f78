/*
 * Non-cancelable dialog offering one-key registration or another login option, with the whole view
 * built in code and sized from the shorter screen side. onCreate builds the view before it binds
 * the two click listeners. showUsernameRegisterDialog swaps this dialog for the username register
 * dialog only when no saved accounts exist. show() registers the dialog with DialogManager before
 * showing it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.custom.view.TitleBarLayout;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

import java.util.List;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

public class OneKeyRegisterDialog extends Dialog {
    private static final String TAG = "com.valtavo.msdk.a.b.Ma";

    /**
     * Panel size in pixels, set in createContentView. All inner sizes are fractions of these two
     * values.
     */
    private int contentWidth;
    private int contentHeight;

    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private ActionButton oneKeyButton;

    private TextView otherLoginView;

    /**
     * Host activity, used for resource lookup, screen sizing, toasts and creating the follow-up
     * register dialog.
     */
    Activity activity;

    public OneKeyRegisterDialog(@NonNull Activity activity) {
        super(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // Must run after setContentView, because bindListeners uses the button and text view that
        // createContentView creates.
        bindListeners();
        // The back key no longer dismisses the dialog.
        setCancelable(false);
    }

    @Override
    public void show() {
        // Exceptions from registering or showing are swallowed, so a failed show is silent.
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception ex) {

        }
    }

    /**
     * If any saved account exists, it only shows a hint toast and this dialog stays open. With
     * none, it dismisses this dialog and shows a UsernameRegisterDialog whose events go to a
     * DialogEventListener built on this dialog.
     */
    final void showUsernameRegisterDialog() {
        LogUtils.debug(TAG, "showOneKeyRegisterDialog()");

        List<UserModel> userEntityList = ParamUtil.getUserModelList();
        if (userEntityList.size() > 0) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_one_key_hint")));
        } else {
            dismiss();
            Dialog registerDialog = new UsernameRegisterDialog(activity, new DialogEventListener(this));
            registerDialog.show();
        }
    }

    private void bindListeners() {
        oneKeyButton.setOnClickListener(new OneKeyRegisterClickListener(this));

        otherLoginView.setOnClickListener(new OtherLoginClickListener(this));
    }

    private View createContentView() {
        rootLayout = new RelativeLayout(activity);
        // A clickable root consumes touches outside the centred panel.
        rootLayout.setClickable(true);

        contentLayout = new LinearLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int screenWidth = DeviceUtil.getScreenWidth(activity);
        int screenHeight = DeviceUtil.getScreenHeight(activity);
        // Both sizes come from the shorter screen side, so the panel keeps its 0.89:0.728 shape in
        // either orientation. For example, a landscape height of 1080 px gives a width of 961 and
        // a height of 786.
        if (screenWidth > screenHeight) {
            contentWidth = (int) (screenHeight * 0.89);
            contentHeight = (int) (screenHeight * 0.728);
        } else {
            contentWidth = (int) (screenWidth * 0.89);
            contentHeight = (int) (screenWidth * 0.728);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(params);

        // header
        View headView = new View(activity);
        headView.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_login_top_view"));
        // The header strip is 4% of the panel height, which is 31 px for a height of 786.
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(contentWidth, (int) (contentHeight * 0.04));
        contentLayout.addView(headView, headParams);

        // title bar
        contentLayout.addView(new TitleBarLayout(activity).setShowCancel(false)
                .setTitle(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_login")))
                .setLayoutWidth(contentWidth).setLayoutHeight(contentHeight).rebuild());

        // user icon
        ImageView logoView = new ImageView(activity);
        logoView.setImageResource(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_user_img"));
        // The logo is a square with a side of 19.4% of the panel width, which is 186 px for a
        // width of 961, placed 6.6% of the height below the title bar.
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
                (int) (contentWidth * 0.194), (int) (contentWidth * 0.194));
        logoParams.topMargin = (int) (contentHeight * 0.066);
        contentLayout.addView(logoView, logoParams);

        // action button
        oneKeyButton = new ActionButton(activity);
        // The button text is 4.8% of the panel width (46 px for 961). The row is 18% of the panel
        // height (141 px for 786) with an 8% top margin.
        oneKeyButton.setBaseWidth(contentWidth).setBaseHeight(contentHeight).
                setButtonTextSize((int) (contentWidth * 0.048)).setButtonText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_register_onekey"))).rebuild();
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (contentHeight * 0.18));
        actionParams.topMargin = (int) (contentHeight * 0.08);
        contentLayout.addView(oneKeyButton, actionParams);

        otherLoginView = new TextView(activity);
        otherLoginView.setIncludeFontPadding(false);
        otherLoginView.setGravity(Gravity.CENTER);
        otherLoginView.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_other_login")));
        // The text size is in raw pixels, so it scales with the panel and not with the user's font
        // scale.
        otherLoginView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (contentWidth * 0.042));
        otherLoginView.setTextColor(Color.parseColor("#666666"));
        // Horizontal padding is twice the vertical padding. For a height of 786 that is 23 px top
        // and bottom and 46 px left and right.
        int normalPadding = (int) (contentHeight * 0.03);
        otherLoginView.setPadding(normalPadding * 2, normalPadding, normalPadding * 2,
                normalPadding);
        contentLayout.addView(otherLoginView);

        rootLayout.addView(contentLayout);
        return rootLayout;
    }
}
