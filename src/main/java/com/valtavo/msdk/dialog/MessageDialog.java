/*
 * Shows a one-button message dialog configured through a nested Builder, whose values are copied
 * into the dialog when build() constructs it. onCreate lays out a centred card sized from the
 * shorter screen side: a top strip, a title, a divider, scrollable HTML content, and an action
 * button. A button click goes through MessageButtonListener to callback.onConfirm. show()
 * registers the dialog with DialogManager before displaying it.
 */
package com.valtavo.msdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

public class MessageDialog extends Dialog {

    /**
     * Package-private so MessageButtonListener can read it; when it is null, button clicks do
     * nothing.
     */
    DialogCallback callback;
    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;

    private String title;
    private String content;
    private String buttonText;
    private int gravity = Gravity.CENTER;
    private boolean cancelable;

    /**
     * Copies the builder's values once, so later changes to the builder do not affect a dialog
     * that is already built.
     */
    public MessageDialog(Builder builder) {
        super(builder.context, XiPuUtil.selectFindRes(builder.context, "style", "xp_NavigateDialog"));
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.buttonText = builder.buttonText;
        this.gravity = builder.gravity;
        this.cancelable = builder.cancelable;
        this.callback = builder.callback;
    }

    /**
     * Defaults are CENTER gravity, not cancelable, and null title, content, button text and
     * callback.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private String buttonText;
        private int gravity = Gravity.CENTER;
        private boolean cancelable;
        private DialogCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public MessageDialog build() {
            return new MessageDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built only when the dialog is created; cancelable comes from the builder,
        // so by default back presses and outside taps do not dismiss it.
        View view = createContentView();
        setContentView(view);
        setCancelable(cancelable);
    }

    private View createContentView() {
        rootLayout = new RelativeLayout(context);
        rootLayout.setClickable(true);

        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(
                context, "drawable", "xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        int deviceWidth = DeviceUtil.getScreenWidth(context);
        int deviceHeight = DeviceUtil.getScreenHeight(context);
        int dialogWidth;
        int dialogHeight;

        // Same sizing as the login card: a 2340×1080 or 1080×2340 screen gives a 961×786 card.
        if (deviceWidth > deviceHeight) {
            dialogWidth = (int) (deviceHeight * 0.89);
            dialogHeight = (int) (deviceHeight * 0.728);
        } else {
            dialogWidth = (int) (deviceWidth * 0.89);
            dialogHeight = (int) (deviceWidth * 0.728);
        }

        RelativeLayout.LayoutParams dialogParams =
                new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        dialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(dialogParams);

        View topView = new View(context);
        topView.setBackgroundResource(XiPuUtil.selectFindRes(
                context, "drawable", "xp_bg_login_top_view"));

        LinearLayout.LayoutParams topViewLayoutParams = new LinearLayout.LayoutParams(dialogWidth,
                (int) (dialogHeight * 0.040));
        contentLayout.addView(topView, topViewLayoutParams);

        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        // A null or empty title leaves the text blank, but its 18.6% row height is still reserved.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (dialogWidth * 0.045));
        titleView.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) (dialogHeight * 0.186));
        contentLayout.addView(titleView, titleLayoutParams);

        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#EAEAEA"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, 1);
        contentLayout.addView(view, layoutParams);

        ScrollView scrollView = new ScrollView(context);
        scrollView.setPadding(0, 0, 0, 0);
        // Content area is 82.6% × 46.8% of the card (793×367 px for 961×786) with 4.4% margins
        // above and below, so long text scrolls inside it instead of growing the card.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                (int) (dialogWidth * 0.826),
                (int) (dialogHeight * 0.468));
        params3.topMargin = (int) (dialogHeight * 0.044);
        params3.bottomMargin = (int) (dialogHeight * 0.044);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentLayout.addView(scrollView, params3);

        TextView contentView = new TextView(context);
        contentView.setIncludeFontPadding(false);
        contentView.setGravity(gravity);
        if (!TextUtils.isEmpty(content)) {
            // Content is parsed as HTML; API 24 and later use the legacy-mode overload, and older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                contentView.setText(Html.fromHtml(content));
            }
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (dialogWidth * 0.042));
        contentView.setTextColor(Color.parseColor("#333333"));
        scrollView.addView(contentView);

        ActionButton actionButton = new ActionButton(context);
        actionButton
                .setBaseWidth(dialogWidth)
                .setBaseHeight(dialogHeight)
                .setButtonText(buttonText)
                .rebuild();
        LinearLayout.LayoutParams actionLayoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (dialogHeight * 0.17));
        // With weight 1 the button absorbs any height left in the fixed-height card: for 786 px,
        // 31+146+1+367+34+34+133+33 = 779, so the button grows by 7 px.
        actionLayoutParams.weight = 1;
        actionLayoutParams.bottomMargin = (int) (dialogHeight * 0.042);
        contentLayout.addView(actionButton, actionLayoutParams);
        actionButton.setOnClickListener(new MessageButtonListener(this));

        rootLayout.addView(contentLayout);

        return rootLayout;

    }

    @Override
    public void show() {
        try {
            // Exceptions from registering or showing are caught and dropped, so a failure leaves
            // the dialog unshown without reaching the caller.
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
        }
    }
}
