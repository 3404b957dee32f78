/*
 * RadioButton whose three constructors each create a Paint after the superclass constructor. The
 * size fields all start at 12, because initializers run in declaration order and each copies the
 * one before it.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * {@Description:自定义带提示的RadioButton}
 */
public class HintRadioButton extends RadioButton{

    private Paint paint;
    private float defaultTextSize = 12;
    private float hintTextSize  = defaultTextSize;
    private float subTextSize  = hintTextSize;
    private boolean active = false;

    public HintRadioButton(Context context) {super(context);
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
    }

    public HintRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public HintRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
