/*
 * Shows a non-cancelable announcement whose size, closability and click target come from the
 * announcement model in ParamUtil. The first onCreate inflates the layout and sizes the image view
 * against the screen and the close button. It then downloads the image on a worker thread, which
 * hands the bitmap back to the UI thread. The package-private fields are read by the close, loader
 * and click helpers in this package.
 */
package com.valtavo.msdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

/**
 * 公告弹框
 */
public class AnnouncementDialog extends Dialog {
    DialogCallback callback;
    Activity activity;
    ImageView contentImage;
    private ImageButton closeButton;
    AnnouncementModel model;
    private boolean closable;

    public AnnouncementDialog(@NonNull Activity context, DialogCallback callback) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        this.activity = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(XiPuUtil.selectFindRes(activity, "layout", "xp_activity_notify_image"));
        setCancelable(false);
        setupViews();
    }

    @Override
    public void show() {
        try {
            // Registers with DialogManager and then shows. An exception from either step is
            // swallowed, so a failed show returns silently.
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
        }
    }

    private void setupViews() {
        closeButton = (ImageButton) findViewById(XiPuUtil.selectFindRes(activity, "id", "xp_notify_ib_close"));
        contentImage = (ImageView) findViewById(XiPuUtil.selectFindRes(activity, "id", "xp_notify_iv_content"));
        // Must be assigned before the loader thread starts, because that thread reads
        // model.getImage().
        model = ParamUtil.getAnnouncementModel();
        // Width and height arrive as dp strings. A non-numeric value makes parseInt throw during
        // onCreate.
        int imageWidth = DeviceUtil.dpToPx(activity, Integer.parseInt(model.getWidth()));
        int imageHeight = DeviceUtil.dpToPx(activity, Integer.parseInt(model.getHeight()));
        ViewGroup.LayoutParams contentParams = contentImage.getLayoutParams();
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        int toXWidth, toXHeight;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Uses UNSPECIFIED specs to get the button's natural size before any layout pass.
        closeButton.measure(widthSpec, heightSpec);
        toXWidth = closeButton.getMeasuredWidth();
        toXHeight = closeButton.getMeasuredHeight();
        // An image wider than the screen shrinks to leave room for two close buttons plus 80 px.
        // For example, a 1080 px screen, a 1200 px image and a 60 px button give 1080-120-80 =
        // 880. An image no wider than the screen keeps its size.
        contentParams.width = imageWidth > point.x ? point.x - toXWidth * 2 - 80 : imageWidth;
        contentParams.height = imageHeight > point.y ? point.y - toXHeight * 2 - 80 : imageHeight;
        contentImage.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸平铺图片
        // Closable when can_close is empty or "1". Any other value leaves the button as the layout
        // declares it, with no listener.
        closable = TextUtils.isEmpty(model.getCan_close()) || "1".equals(model.getCan_close());
        if (closable) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new AnnouncementCloseListener(this));
        }
        AnnouncementImageLoader imgProcess = new AnnouncementImageLoader(this);
        Thread thread = new Thread(imgProcess);
        thread.start();
        if (!TextUtils.isEmpty(model.getUrl())) {
            contentImage.setOnClickListener(new AnnouncementImageClickListener(this));
        }
    }
}
