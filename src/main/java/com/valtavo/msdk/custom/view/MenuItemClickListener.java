/*
 * Click handler for one menu entry. It opens the entry's base URL through XiPuUtil.openUrl with
 * the layout's activity, then tells the layout's optional MenuClickListener.
 */
package com.valtavo.msdk.custom.view;

import android.view.View;

import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.util.XiPuUtil;

class MenuItemClickListener implements View.OnClickListener {
    final BallMenuLayout menuLayout;
    final BallMenuModel model;

    MenuItemClickListener(BallMenuLayout menuLayout, BallMenuModel model) {
        this.menuLayout = menuLayout;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        XiPuUtil.openUrl(menuLayout.activity, model.getBase_url(), true);
        // 通知菜单点击回调
        if (menuLayout.clickListener != null) {
            menuLayout.clickListener.onMenuClick();
        }
    }
}
