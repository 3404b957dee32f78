/*
 * Builds a horizontal input row: an optional left icon, a single-line EditText that takes the
 * remaining width, an optional clear button and an optional clickable right icon. The setters only
 * record settings and return this for chaining. No child view exists until rebuild() clears the
 * row and calls initViews(), so later setting changes need another rebuild. Sizes are fractions of
 * baseWidth in pixels, while height sizes the left icon box and the clear button.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtavo.msdk.callback.ViewCallback;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * {@Description:自定义编辑输入布局}
 */
public class EditAndImgLayout  extends LinearLayout{



    /**
     * Returns an empty string until rebuild() has created the EditText, and the current text after
     * that.
     */
    public String getEditText(){
        if(editText == null){
            return "";
        }else {
            return editText.getText().toString();
        }
    }


    /**
     * Does nothing before rebuild(). Otherwise it moves the cursor to the end of the new text, so
     * text must be non-null because its length is read.
     */
    public void setEditText(String text){
        if(editText != null){
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }


    /**
     * Has no effect before rebuild() or when no right icon resource was given.
     */
    public void setRightIconSelected(boolean isSelected){
        if(rightIcon != null){
            rightIcon.setSelected(isSelected);
        }
    }


    /**
     * Created by initViews() and null until the first rebuild(). clearButton and rightIcon stay
     * null when their options are off.
     */
    EditText editText;
    ImageButton clearButton;
    ImageView rightIcon;
    private Context context;
    /**
     * -1 means no icon. Any other value is used as a drawable resource id for the icon background.
     */
    private int leftIconResId = -1;
    private int rightIconResId = -1;
    /**
     * Row height in pixels, used for the left icon box height and the clear button size. Defaults
     * to 50.
     */
    private int height = 50;
    boolean password;
    /**
     * Reference width in pixels for margins, paddings and text size. It stays 0 unless
     * setBaseWidth is called, which makes all of those 0.
     */
    private int baseWidth;
    /**
     * When -1, no length filter is installed; otherwise input is capped at this many characters.
     */
    private int maxLength = -1;
    private boolean clearable;
    /**
     * Receives clicks on the right icon area. When null, those clicks are ignored.
     */
    ViewCallback listener;
    private String hint;

    /**
     * No constructor builds the children; the caller configures the row and then calls rebuild().
     */
    public EditAndImgLayout(Context context) {
        super(context);
        this.context = context;


    }

    public EditAndImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EditAndImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    public EditAndImgLayout setClearable(boolean clearable){
        this.clearable = clearable;
        return this;
    }


    public EditAndImgLayout setLeftIconRes(int res){
        this.leftIconResId = res;
        return this;
    }

    public EditAndImgLayout setBaseWidth(int res){
        this.baseWidth = res;
        return this;
    }

    public EditAndImgLayout setRightIconRes(int res){
        this.rightIconResId = res;
        return this;
    }

    public EditAndImgLayout setHeight(int height){
        this.height = height;
        return this;
    }

    public EditAndImgLayout setPassword(boolean isPassword){
        this.password = isPassword;
        return this;

    }

    /**
     * Adds children left to right: left icon, input, clear button, right icon. It relies on
     * rebuild() having emptied the row first.
     */
    private void initViews(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);

        if(leftIconResId != -1) {
            LinearLayout leftIconLayout = new LinearLayout(context);
            leftIconLayout.setGravity(Gravity.CENTER);
            // With baseWidth 1000, the left icon box is 86 px wide and height px tall, followed by
            // an 86 px gap.
            LinearLayout.LayoutParams leftParams = new  LinearLayout.LayoutParams((int) (baseWidth * 0.086),height);
            leftParams.rightMargin = (int) (baseWidth * 0.086);
            addView(leftIconLayout, leftParams);
            ImageView leftIcon = new ImageView(context);
            leftIcon.setBackgroundResource(leftIconResId);
            leftIconLayout.addView(leftIcon);
        }

        editText = new EditText(context);
        editText.setHint(hint);
        // Text size is 4.2% of baseWidth in raw pixels, e.g. 42 px for a base width of 1000. The
        // int cast drops fractions.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(baseWidth * 0.042));
        editText.setHintTextColor(Color.parseColor("#d1d1d1"));
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setBackground(null);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setLines(1);
        editText.setSingleLine();
        editText.setPadding(0,0,0,0);


        if(maxLength != -1){
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Masks characters only on screen; getEditText still returns the typed text.
        if(password){
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Zero width with weight 1 lets the input take whatever width the fixed-size icons and
        // button leave.
        LayoutParams editParams = new LayoutParams(0,LayoutParams.MATCH_PARENT);
        editParams.weight = 1;
        editText.setLayoutParams(editParams);
        addView(editText);
        if(clearable){
            clearButton = new ImageButton(context);
            clearButton.setBackgroundResource(XiPuUtil.selectFindRes(context,"mipmap","xp_icon_clear"));
            // A square of height / 2.5, e.g. 20 px for the default height of 50, placed 1.8% of
            // baseWidth after the input.
            LayoutParams clearParam = new LayoutParams((int) (height / 2.5), (int) (height / 2.5));
            clearParam.leftMargin = (int)(baseWidth * 0.018);
            clearButton.setLayoutParams(clearParam);
            // Starts hidden because a freshly built input is empty.
            clearButton.setVisibility(GONE);
            clearButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Setting empty text also triggers onTextChanged below, which hides the button
                    // as well.
                    editText.setText("");
                    clearButton.setVisibility(GONE);
                }
            });
            addView(clearButton);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Visibility is recomputed from the whole current text on every change, so
                    // typing, deleting and setEditText all keep the button in step.
                    String edit = editText.getText().toString();
                    if(TextUtils.isEmpty(edit)){
                        clearButton.setVisibility(GONE);
                    }else {
                        clearButton.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        if(rightIconResId != -1){
            LinearLayout rightIconLayout = new LinearLayout(context);
            rightIconLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            rightIconLayout.setGravity(Gravity.CENTER);
            // Padding of 1.76% of baseWidth on both sides, e.g. 17 px for 1000, enlarges the touch
            // area around the icon.
            int right_padding = (int) (baseWidth * 0.0176);
            rightIconLayout.setPadding(right_padding,0,right_padding,0);
            rightIcon = new ImageView(context);
            rightIcon.setBackgroundResource(rightIconResId);
            // The listener sits on the wrapping layout, so the callback receives that layout, not
            // the icon, as its view.
            rightIconLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onViewClick(v);
                    }
                }
            });
            rightIconLayout.addView(rightIcon);
            addView(rightIconLayout);
        }
    }

    public EditAndImgLayout setHint(String hint){
        this.hint = hint;
        return this;
    }

    public EditAndImgLayout setListener(ViewCallback listener){
        this.listener = listener;
        return this;
    }

    /**
     * Removes every child and builds them again from the current settings. Because a new EditText
     * replaces the old one, previously typed text is lost.
     */
    public void rebuild(){
        removeAllViews();
        initViews();
    }


}
