/*
 * Loading dialog that centres an animated image on a clickable root. Showing it registers it with
 * DialogManager and then starts the frame animation.
 */
package com.valtavo.msdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

public class LoadingDialog extends Dialog {

    private Context context;
    private RelativeLayout rootLayout;

    public LoadingDialog(Context context) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        this.context = context;
    }

    /**
     * Assigned in createLoadingView during onCreate, which the first super.show() triggers, so it
     * is set by the time show() starts it.
     */
    AnimationDrawable loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createLoadingView());
        getWindow().setWindowAnimations(XiPuUtil.selectFindRes(context, "style", "xp_dialog_animation"));
        setOnDismissListener(new DialogDismissListener(this));
    }

    @Override
    public void show() {
        // Exceptions from registering or showing are swallowed; when one occurs, the dialog is not
        // shown and the animation does not start.
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
            if (loadingAnimation != null) loadingAnimation.start();
        } catch (Exception e) {
        }
    }

    private View createLoadingView() {
        rootLayout = new RelativeLayout(context);
        // A clickable root consumes touches on the empty area around the image.
        rootLayout.setClickable(true);

        ImageView loadingImage = new ImageView(context);
        int screenWidth = DeviceUtil.getScreenWidth(context);
        int screenHeight = DeviceUtil.getScreenHeight(context);
        // The image side is 12% of the screen height in landscape and 10% of the width in
        // portrait. For example, on a 1920x1080 landscape screen it is 1080*0.12 = 129 px.
        int size = screenWidth > screenHeight ? (int) (screenHeight * 0.12) : (int) (screenWidth * 0.10);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(loadingImage, params);
        loadingImage.setImageResource(XiPuUtil.selectFindRes(context, "drawable", "xp_loading"));
        // The cast requires the drawable resource to be an AnimationDrawable; any other type
        // throws from onCreate.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        return rootLayout;
    }

}
