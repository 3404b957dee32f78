/*
 * Routes a floating-ball menu pick to a destination. The item's base URL gets the common
 * parameters, app_id and accesstoken appended, and is stored in the owning dialog's url field. An
 * APK path is opened through a view intent with the dialog's context; anything else loads in the
 * dialog's web view.
 */
package com.valtavo.msdk.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valtavo.msdk.adapter.BallMenuAdapter;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.HttpRequest;

import java.util.HashMap;

class MenuItemClickListener implements BallMenuAdapter.OnMenuSelectListener {
    final RedBagNavigateDialog owner;

    MenuItemClickListener(RedBagNavigateDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onMenuSelected(BallMenuModel ballMenuModel) {
        // Items with no base URL do nothing, so the dialog keeps its current page.
        if (!TextUtils.isEmpty(ballMenuModel.getBase_url())) {
            Log.d(XiPuUtil.TAG, "onItemClick: " + ballMenuModel.getBase_url());
            // The parameters are copied into a new map so that adding the two keys leaves the map
            // ParamUtil returned unchanged.
            HashMap<String, String> commonParams = new HashMap<>(ParamUtil.getCommonParams(owner.context));
            commonParams.put("app_id", ParamUtil.getAppID());
            commonParams.put("accesstoken", ParamUtil.getAccessToken());
            owner.url = ballMenuModel.getBase_url();
            HttpRequest httpRequest = new HttpRequest(owner.url, commonParams);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(owner.url);
            stringBuilder.append(owner.url.contains("?") ? "&" : "?");
            stringBuilder.append(httpRequest.getQueryString());
            owner.url = stringBuilder.toString();
            Uri parse = Uri.parse(owner.url);
            // Links to an APK are handed to the system instead of the web view
            if (parse.getPath().endsWith("apk")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(parse);
                owner.context.startActivity(intent);
                return;
            }
            // Non-APK links load inside the dialog with the appended parameters.
            owner.webView.loadUrl(owner.url);
        }
    }
}
