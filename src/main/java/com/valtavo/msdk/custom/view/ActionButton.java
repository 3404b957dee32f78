/*
 * Builds its label from the stored setter values on each rebuild(), and removeAllViews discards
 * any earlier label first. The setEnabled override keeps the label's colour in step with the
 * enabled state. Sizes left at zero fall back to fractions of the base width and height. The
 * label's width always comes from the base width, so setBaseWidth must be called before rebuild()
 * or the label is 0 px wide.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The wide button of the account dialogs: a red rounded label centred in the row the dialog gives
 * it. The setters only store values; they take effect on the next rebuild().
 */
public class ActionButton extends RelativeLayout {

    private Context context;
    private int baseWidth;
    private int baseHeight;
    private String buttonText;
    private int buttonTextSize;
    private int buttonHeight;
    private TextView labelView;

    public ActionButton(Context context) {
        super(context);
        this.context = context;
    }

    public ActionButton setBaseWidth(int width) {
        this.baseWidth = width;
        return this;
    }

    public ActionButton setBaseHeight(int height) {
        this.baseHeight = height;
        return this;
    }

    public ActionButton setButtonText(String text) {
        this.buttonText = text;
        return this;
    }

    public ActionButton setButtonTextSize(int px) {
        this.buttonTextSize = px;
        return this;
    }

    public ActionButton setButtonHeight(int px) {
        this.buttonHeight = px;
        return this;
    }

    public ActionButton rebuild() {
        removeAllViews();
        // Without an explicit height, the height is 12% of the base height; for example,
        // baseHeight 500 gives 60 px.
        int height = buttonHeight > 0 ? buttonHeight : (int) (baseHeight * 0.12);
        labelView = new TextView(context);
        labelView.setText(buttonText);
        labelView.setGravity(Gravity.CENTER);
        labelView.setIncludeFontPadding(false);
        labelView.setTextColor(Color.parseColor("#FFFFFF"));
        // The size is in raw pixels: the explicit size, or else 4.5% of the base width; for
        // example, baseWidth 600 gives 27 px.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize > 0 ? buttonTextSize : (int) (baseWidth * 0.045));
        GradientDrawable background = new GradientDrawable();
        // A radius of half the height rounds both ends into a pill; for example, a 60 px height
        // gets a 30 px radius.
        background.setCornerRadius(height / 2f);
        labelView.setBackground(background);
        // The label is 83% of the base width and is centred inside whatever row size the parent
        // gives this layout.
        LayoutParams params = new LayoutParams((int) (baseWidth * 0.83), height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(labelView, params);
        // A new GradientDrawable has no fill yet, so the colour for the current enabled state must
        // be applied right after each rebuild.
        showEnabled();
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        showEnabled();
    }

    /** Red while enabled, grey while disabled. */
    private void showEnabled() {
        // setEnabled may be called before the first rebuild(), while labelView is still null; the
        // colour is then applied when rebuild() calls this.
        if (labelView != null) {
            labelView.setEnabled(isEnabled());
            ((GradientDrawable) labelView.getBackground()).setColor(Color.parseColor(isEnabled() ? "#df3435" : "#c7c7c7"));
        }
    }
}
