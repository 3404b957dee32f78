/*
 * Shows a full-screen, left-anchored dialog with a menu list and a web view. onCreate sets the
 * layout, then initViews drops menus whose is_show is not 1, fills the adapter with the rest with
 * the first item selected, and loads the first item's base URL into the web view. Listeners and
 * the window style follow. Menu clicks go to MenuItemClickListener and web events to
 * NavigateWebListener, both given this dialog; clicking the outside area dismisses it.
 */
package com.valtavo.msdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valtavo.msdk.adapter.BallMenuAdapter;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import app.util.log.LogUtils;

import java.util.Iterator;

public class RedBagNavigateDialog extends Dialog {
    private static final String TAG = "com.valtavo.msdk.a.b.sa";

    Context context;
    private LinearLayout outsideLayout;
    private ListView menuList;
    BaseWebView webView;
    private BallMenuAdapter adapter;
    String url;


    /**
     * 构造函数
     */
    public RedBagNavigateDialog(@NonNull Context context) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        this.context = context;
    }

    private void initViews() {
        outsideLayout = (LinearLayout) findViewById(XiPuUtil.selectFindRes(context, "id", "xp_navigate_outinside"));
        menuList = (ListView) findViewById(XiPuUtil.selectFindRes(context, "id", "xp_listView"));
        webView = (BaseWebView) findViewById(XiPuUtil.selectFindRes(context, "id", "xp_navigate_webview"));

        // 去除非显示列表
        filterMenus();

        // Filtering runs before the adapter is built, so the adapter and the URL loaded below both
        // see only shown menus, and index 0 is the first shown menu.
        adapter = new BallMenuAdapter(context);
        adapter.setData(ParamUtil.getMenuModelList(), new MenuItemClickListener(this));
        adapter.selectPosition(0);
        menuList.setAdapter(adapter);

        loadWebView();
    }

    private void loadWebView() {
        webView.setWebCallback(new NavigateWebListener(this));
        // With no shown menus, no URL is set and the web view stays empty.
        if (ParamUtil.getMenuModelList().size() > 0) {
            webView.setCurrentUrl(ParamUtil.getMenuModelList().get(0).getBase_url());
        }
    }

    private void setWindowStyle() {
        Window window = getWindow();
        //设置动画
        window.setWindowAnimations(XiPuUtil.selectFindRes(context, "style", "xp_navigate_animation"));
        //设置窗口宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置窗口位置
        window.setGravity(Gravity.LEFT);
        //设置遮罩
        window.setDimAmount(0f);

    }

    /**
     * 关闭弹窗
     */
    final void closeDialog() {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏statusbar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before initViews, whose findViewById calls depend on it.
        setContentView(XiPuUtil.selectFindRes(context, "layout", "xp_layout_dialog_redbag_navigate"));
        initViews();

        bindListeners();

        setWindowStyle();
    }

    @Override
    public void show() {
        // Registers with DialogManager before showing; if either call throws, the exception is
        // swallowed and the dialog does not appear.
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 去除非显示列表
     */
    private void filterMenus() {
        Iterator<BallMenuModel> iterator = ParamUtil.getMenuModelList().iterator();
        while (iterator.hasNext()) {
            BallMenuModel model = iterator.next();
            // Removal goes through the iterator so the list can shrink while it is walked; for
            // example, flags 1, 0, 1 leave two menus.
            if (model.getIs_show() != 1) {
                iterator.remove();
            }
        }
        for (BallMenuModel menuModel : ParamUtil.getMenuModelList()) {
            LogUtils.error(TAG, "menuModel: " + menuModel.toString());
        }
    }

    private void bindListeners() {
        outsideLayout.setOnClickListener(new RedBagOutsideClickListener(this));
    }

    public void refreshAdapter() {
        // adapter is null until onCreate has run, so calling this earlier does nothing; afterwards
        // it reselects the first menu.
        if (adapter != null) {
            adapter.selectPosition(0);
        }
    }

    public BaseWebView getWebView() {
        return webView;
    }
}
