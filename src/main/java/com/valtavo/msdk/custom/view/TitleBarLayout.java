/*
 * Builds a title bar: an optional back area on the left, a centred title, an optional service link
 * on the right and a 1 px bottom divider. Setters only store settings and return this. rebuild()
 * clears the children and creates them again, so it is needed after configuring and after later
 * changes. All sizes scale from layoutWidth and layoutHeight in pixels, and clicks reach the
 * callbacks through the package's listener classes.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.callback.CancelCallback;
import com.valtavo.msdk.callback.ClickCallback;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import app.util.log.LogUtils;

/**
 * {@Description:自定义标题栏}
 */
public class TitleBarLayout  extends RelativeLayout{

    private String title;
    /**
     * Package-visible so the listener classes can read them at click time.
     */
    ClickCallback clickCallback;
    private boolean showCancel = true;
    private boolean showService = true;
    CancelCallback cancelCallback;
    /**
     * Pixel sizes that every dimension in buildViews scales from; both stay 0 until set.
     */
    private int layoutWidth;
    private int layoutHeight;

    /**
     * Null until rebuild() runs with showCancel true, and each rebuild creates a new instance.
     */
    public RelativeLayout getCancelLayout() {
        return cancelLayout;
    }

    private RelativeLayout cancelLayout;
    private static final String TAG = "com.valtavo.msdk.custom.view.L";

    public TitleBarLayout setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public TitleBarLayout setShowService(boolean showService){
        this.showService = showService;
        return this;
    }

    public TitleBarLayout setLayoutHeight(int height){
        this.layoutHeight = height;
        return this;
    }

    public TitleBarLayout setLayoutWidth(int width){
        this.layoutWidth = width;
        return this;
    }
    private Context context;

    public TitleBarLayout(Context context) {
        super(context);
        this.context = context;
    }

    private void buildViews(){
        // Full layoutWidth wide and 18.6% of layoutHeight tall, e.g. 186 px for a height of 1000.
        setLayoutParams(new LayoutParams(layoutWidth,(int)(layoutHeight * 0.186)));
        if(showCancel) {
            cancelLayout = new RelativeLayout(context);
            LayoutParams cancelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            cancelLayout.setLayoutParams(cancelParams);
            ImageView cancelIcon = new ImageView(context);
            cancelIcon.setBackgroundResource(XiPuUtil.selectFindRes(context,"mipmap",
                    "xp_icon_arrow_cancel"));
            LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins of 5.9% of the width on both sides, e.g. 63 px for 1080, widen the tappable
            // area.
            iconParams.leftMargin = (int)(layoutWidth * 0.059);
            iconParams.rightMargin = (int)(layoutWidth * 0.059);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            cancelIcon.setLayoutParams(iconParams);
            cancelLayout.addView(cancelIcon);
            addView(cancelLayout);

            // cancelCallback is read at click time, so it may be set after rebuild.
            cancelLayout.setOnClickListener(new CancelClickListener(this));

        }

        TextView title_text = new TextView(context);
        title_text.setText(title);
        title_text.setIncludeFontPadding(false);
        // Text size is 4.5% of layoutWidth in pixels, about 48 px for 1080.
        title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(layoutWidth * 0.045));
        title_text.setTextColor(Color.parseColor("#666666"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(title_text,textParams);


        // Checked at build time, so a click callback set after rebuild attaches nothing until the
        // next rebuild.
        if(clickCallback !=null){
           title_text.setOnClickListener(new ContentClickListener(this));
        }

        // Without a config model, both the service link and the divider are left out.
        if(ParamUtil.getConfigModel() == null){
            LogUtils.debug(TAG,"configModel is null");
        }else {
            ConfigModel configModel = ParamUtil.getConfigModel();
            // The service link needs showService, a config model and a non-empty service URL.
            if(showService && configModel != null && !TextUtils.isEmpty(configModel.getService_url())) {
                LinearLayout serviceLayout = new LinearLayout(context);
                serviceLayout.setOrientation(LinearLayout.HORIZONTAL);
                serviceLayout.setGravity(Gravity.CENTER);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Right margin of 8% of the width, e.g. 86 px for 1080.
                layoutParams.rightMargin = (int)(layoutWidth * 0.080);
                addView(serviceLayout, layoutParams);

                ImageView service_icon = new ImageView(context);
                service_icon.setBackgroundResource(XiPuUtil.selectFindRes(context,"mipmap","xp_icon_user_service"));
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                iconParams.rightMargin = DeviceUtil.dpToPx(context,4);
                serviceLayout.addView(service_icon,iconParams);

                TextView service_text = new TextView(context);
                service_text.setIncludeFontPadding(false);
                service_text.setText(context.getString(XiPuUtil.selectFindRes(context,"string","xp_usercenter_service")));
                service_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(layoutWidth * 0.042));
                service_text.setTextColor(Color.parseColor("#666666"));
                serviceLayout.addView(service_text);

                serviceLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the URL with ACTION_VIEW. Any failure, such as no app to handle
                        // it, is caught and printed.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(configModel.getService_url());
                            intent.setData(content_url);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // One pixel tall and layoutWidth wide, pinned to the bottom.
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#e3e3e3"));
            LayoutParams lineParams = new LayoutParams(layoutWidth, 1);
            lineParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(line,lineParams);
        }
    }

    public TitleBarLayout setTitle(String title) {
        this.title = title;
        return this;
    }

    public TitleBarLayout setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public TitleBarLayout setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }



    /**
     * Clears all children and rebuilds them from the current settings, returning this so it can
     * end a setter chain.
     */
    public TitleBarLayout rebuild(){
        removeAllViews();
        buildViews();
        return this;
    }


}
