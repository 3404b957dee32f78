/*
 * Builds a horizontal strip of menu entries, one for each visible BallMenuModel, each with a
 * remotely loaded icon and a name. Callers configure it with the chaining setters setActivity,
 * setMenuItems and setOnMenuClickListener, then call refresh, which drops the current children and
 * rebuilds them from the stored list. Icons arrive later through BubbleIconTarget, and taps on an
 * entry go to MenuItemClickListener, which reads this layout's activity and clickListener fields.
 */
package com.valtavo.msdk.custom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

import java.util.List;

public class BallMenuLayout extends LinearLayout {
    /**
     * Package-visible, like activity, so MenuItemClickListener can read it on a tap; when it is
     * null a tap only opens the URL.
     */
    MenuClickListener clickListener;
    Activity activity;
    private List<BallMenuModel> menuItems;

    public BallMenuLayout(Context context) {
        super(context);
    }

    private void buildMenu() {
        // Orientation and gravity are applied before the activity check, so they are set even when
        // no entries get built.
        setOrientation(LinearLayout.HORIZONTAL);// 水平排列
        setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params;
        // Inflation, dp conversion and image loading all need the activity; without it refresh
        // leaves the layout empty, because the old children were already removed.
        if (activity == null) {
            Log.d(XiPuUtil.TAG, "MenuLayout mActivity is null");
            return;
        }
        if (menuItems != null && menuItems.size() > 0) {
            for (int i = 0; i < menuItems.size(); i++) {
                BallMenuModel model = menuItems.get(i);
                // Only entries with is_show == 1 get a view; any other value skips that item, and
                // the remaining items keep their list order.
                if (model.getIs_show() == 1) {
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(activity)
                            .inflate(XiPuUtil.selectFindRes(activity, "layout", "xp_bubble_item2"), null);
                    ImageView icon = (ImageView) ll.findViewById(
                            XiPuUtil.selectFindRes(activity, "id", "xp_menu_icon"));
                    params =
                            new LinearLayout.LayoutParams(DeviceUtil.dpToPx(activity, 28),
                                    DeviceUtil.dpToPx(activity, 28));
                    icon.setLayoutParams(params);

                    // 名字
                    TextView textView =
                            (TextView) ll.findViewById(XiPuUtil.selectFindRes(activity, "id", "xp_menu_name"));
                    // 14dp is converted to pixels and then applied with the pixel unit, so the
                    // text scales with screen density but not with the user's font scale.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dpToPx(activity, 14));
                    textView.setTextColor(Color.parseColor("#666666"));
                    if (!TextUtils.isEmpty(model.getMenu_name())) {
                        textView.setText(model.getMenu_name());
                    }
                    // With an empty icon URL the ImageView keeps whatever the inflated layout
                    // gives it.
                    if (!TextUtils.isEmpty(model.getIcon())) {
                        Glide.with(activity).load(model.getIcon())
                                .into(new BubbleIconTarget(BallMenuLayout.this, icon));
                    }

                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DeviceUtil.dpToPx(activity, 14), 0, DeviceUtil.dpToPx(activity, 10), 0);
                    addView(ll, params);
                    ll.setOnClickListener(new MenuItemClickListener(BallMenuLayout.this, model));
                }
            }
        }
    }

    public BallMenuLayout setMenuItems(List<BallMenuModel> menuItems) {
        this.menuItems = menuItems;
        return this;
    }

    public BallMenuLayout setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public BallMenuLayout setOnMenuClickListener(MenuClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Each call rebuilds from scratch, so calling it twice never duplicates entries.
     */
    public void refresh() {
        removeAllViews();
        buildMenu();
    }

    interface MenuClickListener {
        void onMenuClick();
    }
}
