/*
 * Shows a web announcement in a dialog that back and outside taps cannot dismiss. On create, the
 * dialog sizes its web view from the announcement model, clamped to the screen. It shows the close
 * button only when the model allows closing, then loads the announcement page with common, app and
 * token query parameters. The close button goes through WebAnnouncementCloseListener, which calls
 * listener.onConfirm. show() registers each dialog with DialogManager before the dialog appears.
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

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class WebAnnouncementDialog extends Dialog {

    private BaseWebView webView;
    private ImageButton closeButton;
    private Activity activity;
    private String url;

    private AnnouncementModel announcement;

    private boolean canClose;
    /**
     * Package-visible so that WebAnnouncementCloseListener can report confirm to it; it is the
     * only callback this dialog calls.
     */
    DialogCallback listener;

    public WebAnnouncementDialog(@NonNull Activity activity, DialogCallback confirmListener) {
        super(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        this.activity = activity;
        this.listener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(XiPuUtil.selectFindRes(activity, "layout", "xp_activity_notify_web"));
        // Back and outside taps cannot close the dialog, so the close button, when shown, is the
        // only way out this class offers.
        setCancelable(false);
        loadAnnouncement();
    }

    /**
     * The dialog is added to DialogManager first and then shown; any exception from either step is
     * swallowed, so show() never throws and the dialog may simply not appear.
     */
    @Override
    public void show() {
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception ex) {

        }
    }

    private void loadAnnouncement() {
        closeButton = (ImageButton) findViewById(XiPuUtil.selectFindRes(activity, "id", "xp_notify_ib_close"));
        webView = (BaseWebView) findViewById(XiPuUtil.selectFindRes(activity, "id", "xp_notify_wv_content"));
        announcement = ParamUtil.getAnnouncementModel();

        // Width and height come from the model as dp strings; a value that is not an integer makes
        // parseInt throw inside onCreate.
        int dialogWidth = DeviceUtil.dpToPx(activity, Integer.parseInt(announcement.getWidth()));
        int dialogHeight = DeviceUtil.dpToPx(activity, Integer.parseInt(announcement.getHeight()));

        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        Point p = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(p);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The button has not been laid out yet, so it is measured with UNSPECIFIED specs to get
        // its natural size for the margin below.
        closeButton.measure(widthSpec, heightSpec);
        int viewWidth = closeButton.getMeasuredWidth();
        int viewHeight = closeButton.getMeasuredHeight();

        // shrink to fit the screen when the announcement is larger than the display
        layoutParams.width = dialogWidth > p.x ? p.x - viewWidth * 2 - 80 : dialogWidth;
        // When the size is larger than the display, it becomes display minus two button sizes
        // minus 80px; otherwise the dp size is used as is. Example: a 1080px-wide display, 400dp
        // at density 3 gives 1200px, which is more than 1080, so with a 60px button the width is
        // 1080-120-80=880.
        layoutParams.height = dialogHeight > p.y ? p.y - viewHeight * 2 - 80 : dialogHeight;

        // An empty or "1" can_close means closable. Any other value, such as "0", leaves the
        // button as the layout declares it and attaches no click listener.
        canClose = TextUtils.isEmpty(announcement.getCan_close()) || "1".equals(announcement.getCan_close());

        if (canClose) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new WebAnnouncementCloseListener(this));
        }

        // Common params go in first, so app_id and accesstoken overwrite any common param of the
        // same name.
        Map<String, String> urlParams = new HashMap<>();
        urlParams.putAll(ParamUtil.getCommonParams(activity));
        urlParams.put("app_id", ParamUtil.getAppID());
        urlParams.put("accesstoken", ParamUtil.getAccessToken());
        HttpRequest request = new HttpRequest(announcement.getUrl(), urlParams);
        // The full address is kept in url and built from the request's base URL and encoded query,
        // so the web view loads it as a GET.
        url = request.getBaseUrl() + "?" + request.getQueryString();
        webView.loadUrl(url);
    }


}
