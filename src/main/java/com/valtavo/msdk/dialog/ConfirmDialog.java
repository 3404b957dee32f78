/*
 * Builds a centred message dialog in code from the values its Builder collects: a top strip, a
 * title, a divider, a height-capped scrolling message, and zero, one or two buttons. Every size
 * derives from the shorter screen side, so the proportions stay the same in portrait and
 * landscape. The view tree is built in onCreate, which the framework runs on first show. Button
 * clicks go to listener classes that hold this dialog and read its callback.
 */
package com.valtavo.msdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.valtavo.msdk.custom.view.MaxHeightScrollView;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

public class ConfirmDialog extends Dialog{

    private Context context;
    private String title;
    private String negativeText;
    private String positiveText;
    private String message;
    /**
     * Gravity of the message text, not of the dialog window.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Defaults to false, so back and outside taps do not dismiss the dialog unless the builder
     * sets this.
     */
    private boolean cancelable;
    private boolean fullWidth;
    /**
     * Package-visible so that the click listener classes can reach it.
     */
    DialogCallback callback;
    private LinearLayout contentLayout;
    private RelativeLayout root;

    /**
     * The values are copied here, so builder changes made after build() do not reach this dialog.
     */
    public ConfirmDialog(Builder builder) {
        // The theme is looked up by resource name at run time.
        super(builder.context, XiPuUtil.selectFindRes(builder.context, "style", "xp_NavigateDialog"));
        this.context=builder.context;
        this.title=builder.title;
        this.message=builder.message;
        this.gravity=builder.gravity;
        this.negativeText=builder.negativeText;
        this.positiveText=builder.positiveText;
        this.cancelable=builder.cancelable;
        this.fullWidth=builder.fullWidth;
        this.callback=builder.callback;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(buildContentView());
        setCancelable(this.cancelable);
    }


    @Override
    public void show() {
        // The dialog is registered with DialogManager before super.show(), and it stays registered
        // even if show throws. Any exception, such as a bad window token, is swallowed.
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception unused) {
        }
    }

    private View buildContentView() {
        root = new RelativeLayout(context);
        // A clickable root consumes touches that land on it outside the content card.
        root.setClickable(true);
        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(context, "drawable", "xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        int base_w, base_h;
        int screenWidth = DeviceUtil.getScreenWidth(context);
        int screenHeight = DeviceUtil.getScreenHeight(context);
        int dialogWidth;
        // Sizes use the shorter screen side. For example, a 2400x1080 landscape screen gives
        // base_w 961 and base_h 786, with dialogWidth 820, or 961 when fullWidth is set.
        if (screenWidth > screenHeight) {
            base_w = (int) (screenHeight * 0.89d);
            base_h = (int) (screenHeight * 0.728d);
            if (fullWidth){
                dialogWidth = base_w;
            }else {
                dialogWidth = (int) (screenHeight * 0.76d);
            }
        } else {
            base_w = (int) (screenWidth * 0.89d);
            base_h = (int) (screenWidth * 0.728d);
            if (fullWidth){
                dialogWidth = base_w;
            }else {
                dialogWidth = (int) (screenWidth * 0.76d);
            }
        }
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(dialogWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(rlParam);

        View bgTop = new View(context);
        bgTop.setBackgroundResource(XiPuUtil.selectFindRes(context, "drawable", "xp_bg_login_top_view"));
        // The strip is 4% of base_h, which is 31 px in the example.
        int ph = (int) (base_h * 0.04d);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(dialogWidth, ph);
        contentLayout.addView(bgTop, llParam);

        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        tvTitle.setIncludeFontPadding(false);
        // The text size is 4.5% of base_w, 43 px in the example; the message reuses it below.
        int ts1 = (int) (base_w * 0.045d);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts1);
        tvTitle.setTextColor(Color.parseColor("#666666"));
        // The title row is 18.6% of base_h tall (146 px) and wraps its width; the card's
        // CENTER_HORIZONTAL centres it.
        llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((int) (base_h * 0.186d)));
        contentLayout.addView(tvTitle, llParam);

        View vSplitLine = new View(context);
        vSplitLine.setBackgroundColor(Color.parseColor("#EAEAEA"));
        // The 1 px divider spans base_w, which is wider than the card unless fullWidth is set (961
        // against 820 in the example).
        llParam = new LinearLayout.LayoutParams(base_w, 1);
        contentLayout.addView(vSplitLine, llParam);

        int lh;
        // The message column is 82.6% of the dialog width (677 px). The scroll cap is 46.8% of
        // base_h (367 px), and longer messages scroll.
        int tw = (int) (dialogWidth * 0.826d);
        lh = (int) (base_h * 0.468d);
        ScrollView os = new MaxHeightScrollView(context, lh);
        os.setPadding(0, 0, 0, 0);
        llParam = new LinearLayout.LayoutParams(tw, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 8.79% of base_h (69 px) and the bottom margin is 10% (78 px).
        int mt = (int) (base_h * 0.0879d);
        llParam.topMargin = mt;
        llParam.bottomMargin = (int) (base_h * 0.1d);
        os.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentLayout.addView(os, llParam);
        TextView tvMsg = new TextView(context);
        tvMsg.setIncludeFontPadding(false);
        tvMsg.setGravity(gravity);
        tvMsg.setText(message);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts1);
        tvMsg.setTextColor(Color.parseColor("#333333"));
        os.addView(tvMsg);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params;
        // A lone positive button gets a full-width row; in every other case the row matches the
        // message column width tw.
        if (TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(tw, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.bottomMargin = (int) (base_h * 0.0915d);
        contentLayout.addView(buttonLayout, params);

        // The negative button is added first, so it sits on the left. Without a positive button it
        // fills the row alone.
        if (!TextUtils.isEmpty(negativeText)) {
            TextView negativeView = new TextView(context);
            negativeView.setPadding(0, 0, 0, 0);
            negativeView.setIncludeFontPadding(false);
            negativeView.setGravity(Gravity.CENTER);
            negativeView.setText(negativeText);
            // ts1 is overwritten with the button size of 4.2% of base_w (40 px) only after the
            // title and message have used the larger value.
            ts1 = (int) (base_w * 0.042d);
            negativeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts1);
            negativeView.setTextColor(Color.parseColor("#df3435"));
            negativeView.setBackgroundResource(XiPuUtil.selectFindRes(context, "drawable", "xp_policy_bg_no"));
            // A zero width with weight 1 makes the two buttons share the row equally, after the
            // positive button's left margin of 7.78% of base_w (74 px).
            params = new LinearLayout.LayoutParams(0, (int) (base_h * 0.12d));
            params.weight = 1f;
            buttonLayout.addView(negativeView, params);
            negativeView.setOnClickListener(new CancelClickListener(this));
        }

        if (!TextUtils.isEmpty(positiveText)) {
            // A positive button paired with a negative is a plain text view; a positive alone is
            // an ActionButton.
            if (!TextUtils.isEmpty(negativeText)) {
                TextView positiveView = new TextView(context);
                positiveView.setPadding(0, 0, 0, 0);
                positiveView.setIncludeFontPadding(false);
                positiveView.setGravity(Gravity.CENTER);
                positiveView.setText(positiveText);
                ts1 = (int) (base_w * 0.042d);
                positiveView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts1);
                positiveView.setTextColor(Color.parseColor("#FFFFFF"));
                positiveView.setBackgroundResource(XiPuUtil.selectFindRes(context, "drawable", "xp_policy_bg_yes"));
                params = new LinearLayout.LayoutParams(0, (int) (base_h * 0.12d));
                params.weight = 1f;
                params.leftMargin = (int) (base_w * 0.0778d);
                buttonLayout.addView(positiveView, params);
                positiveView.setOnClickListener(new PositiveClickListener(this));
            } else {
                ActionButton button = new ActionButton(context);
                // The ActionButton's base is the dialog width, so its label is 83% of that width
                // (680 px). The label is 12% of base_h tall (94 px) inside a row 17% tall (133
                // px).
                button.setBaseWidth(dialogWidth)
                        .setBaseHeight(base_h)
                        .setButtonText(positiveText)
                        .setButtonTextSize((int) (base_w * 0.042d))
                        .setButtonHeight((int) (base_h * 0.12d))
                        .rebuild();
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (base_h * 0.17d));
                buttonLayout.addView(button, params);
                button.setOnClickListener(new SingleButtonClickListener(this));
            }
        }

        root.addView(contentLayout);
        return root;
    }
    /**
     * Collects the dialog's values. A button whose text is left null or empty is left out of the
     * layout.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String negativeText;
        private String positiveText;
        private String message;
        private int gravity = Gravity.CENTER;
        private boolean cancelable;
        private boolean fullWidth;
        private DialogCallback callback;
        public Builder(Context context){
            this.context = context;
        }
        public ConfirmDialog.Builder setNegativeText(String text){
            this.negativeText = text;
            return this;
        }
        public ConfirmDialog.Builder setPositiveText(String text){
            this.positiveText = text;
            return this;
        }
        public ConfirmDialog.Builder setMessage(String message){
            this.message  =message;
            return this;
        }
        public ConfirmDialog.Builder setTitle(String title){
            this.title = title;
            return this;
        }
        public ConfirmDialog.Builder setGravity(int i){
            this.gravity = i;
            return this;
        }
        public ConfirmDialog.Builder setFullWidth(boolean b){
            this.fullWidth = b;
            return this;
        }
        public ConfirmDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog.Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }
        /**
         * Each call creates a new dialog from the current values; it does not show the dialog.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }
}
