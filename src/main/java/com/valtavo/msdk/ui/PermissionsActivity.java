/*
 * Requests runtime permissions and keeps asking until every permission in ParamUtil's lists is
 * granted. It then starts each enabled reporter and finishes. Each onResume runs checkPermissions
 * unless a dialog is showing. That method requests the required list first and then the full list.
 * The result handler re-requests, shows a help dialog, or shows a settings dialog. The needRequest
 * flag makes the resume right after a handled result skip one check, so the same request is not
 * sent twice. Both dialogs are built lazily and kept until release.
 */
package com.valtavo.msdk.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;

import com.valtavo.msdk.dialog.ConfirmDialog;
import com.valtavo.msdk.permission.PermissionChecker;
import com.valtavo.msdk.permission.desc.PermissionDescriptions;
import com.valtavo.msdk.util.BaiduHelper;
import com.valtavo.msdk.util.JrttReporter;
import com.valtavo.msdk.util.KsReporter;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.UcReporter;
import com.valtavo.msdk.util.XiPuUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionsActivity extends BaseActivity {

    private PermissionChecker permissionsChecker;
    /**
     * When false, the next checkPermissions only sets it back to true and requests nothing. The
     * result handler clears it whenever it has just shown a dialog or sent a new request, because
     * the system dialog's pause and resume would otherwise trigger a second request.
     */
    boolean needRequest;
    /**
     * Built on first use and reused afterwards, so its message keeps the permissions that were
     * denied that first time.
     */
    private ConfirmDialog helpDialog;
    private ConfirmDialog settingDialog;

    private void requestPermissions(List<String> needCheckedPermissions) {
        String[] temp;
        // The list is copied into an array of its exact size. Request code 0 is the only code
        // onRequestPermissionsResult accepts.
        temp = new String[needCheckedPermissions.size()];
        temp = needCheckedPermissions.toArray(temp);
        ActivityCompat.requestPermissions(this, temp, 0);
    }

    /**
     *获取初始化权限的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty grantResults, such as from an interrupted request, is ignored and changes no
        // state.
        if (requestCode == 0 && grantResults.length > 0) {
            List<String> denied = new ArrayList<>();
            // For example, permissions [A, B] with results [GRANTED, DENIED] give denied = [B].
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (!denied.isEmpty()) {
                for (String permission : denied) {
                    // A denied permission whose rationale check is false can no longer be asked
                    // for in-app. One such permission is enough to show the settings dialog in
                    // place of the help dialog.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        needRequest = false;
                        showSettingDialog(denied);
                        return;
                    }
                }
                needRequest = false;
                showHelpDialog(denied);
            } else {
                // Every permission in this request was granted, but the request may have covered
                // only the required list, so the full list is checked and requested if any of it
                // is still denied.
                if (permissionsChecker.hasAnyDenied(ParamUtil.getPermissionList())) {
                    needRequest = false;         //重置为false
                    requestPermissions(ParamUtil.getPermissionList());
                } else {
                    needRequest = true;             //重置为true
                    finishAfterGranted();
                }
            }
        }
    }

    /**
     * Each reporter starts only when its ParamUtil flag is on, and it gets XiPuUtil.mActivity
     * rather than this activity. The page finishes after all of them are handled.
     */
    final void finishAfterGranted() {
        if (ParamUtil.isUseJrtt()) {
            JrttReporter.getInstance().initAppLog(XiPuUtil.mActivity);
        }
        if (ParamUtil.isUseUC()) {
            UcReporter.getInstance().init();
        }
        if (ParamUtil.isUseBaiDu()) {
            BaiduHelper.getInstance().grantPermissions();
        }
        if (ParamUtil.isUseKS()) {
            KsReporter.getInstance().init(XiPuUtil.mActivity);
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(XiPuUtil.selectFindRes(this, "layout", "xp_activity_permissions"));
        permissionsChecker = ParamUtil.getPermissionsChecker(this);
        // Starts as true so the first onResume runs a check.
        needRequest = true;
    }

    private void showHelpDialog(List<String> permissions) {
        int is_show;
        try {
            // Any exception while reading the policy model counts as 0. That gives the negative
            // button null text, so only the confirm button is offered.
            is_show = ParamUtil.getPolicyModel().getIs_show() == 1 ? 1 : 0;
        } catch (Exception e) {
            is_show = 0;
        }
        if (helpDialog == null) {
            String explain = PermissionDescriptions.getInstance().buildDescription(permissions);
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this)
                    .setTitle(getString(XiPuUtil.selectFindRes(this, "string", "xp_help")))
                    .setMessage(getString(XiPuUtil.selectFindRes(this, "string", "xp_string_help_text1"))
                            + explain
                            + getString(XiPuUtil.selectFindRes(this, "string", "xp_string_help_text2")))
                    .setNegativeText(is_show == 1 ? getString(XiPuUtil.selectFindRes(this, "string", "xp_bind_jump")) : null)
                    .setPositiveText(getString(XiPuUtil.selectFindRes(this, "string", "xp_confirm")))
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .setCancelable(false)
                    .setFullWidth(true)
                    .setCallback(new HelpDialogListener(this));
            helpDialog = builder.build();
        }
        helpDialog.show();
    }

    public void showSettingDialog(List<String> permissions) {
        // The message is rebuilt on every call, but it is used only when the dialog is first
        // created.
        String explain = PermissionDescriptions.getInstance().buildDescription(permissions);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(XiPuUtil.selectFindRes(this, "string", "xp_string_help_text1")) +
                getString(XiPuUtil.selectFindRes(this, "string", "xp_permission_setting1")));
        stringBuilder.append(explain);
        stringBuilder.append(getString(XiPuUtil.selectFindRes(this, "string", "xp_permission_setting2")));
        int is_show;
        try {
            is_show = ParamUtil.getPolicyModel().getIs_show() == 1 ? 1 : 0;
        } catch (Exception e) {
            is_show = 0;
        }
        if (settingDialog == null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this)
                    .setTitle(getString(XiPuUtil.selectFindRes(this, "string", "xp_help")))
                    .setMessage(stringBuilder.toString())
                    .setNegativeText(is_show == 1? getString(XiPuUtil.selectFindRes(this, "string", "xp_bind_jump")) : null)
                    .setPositiveText(getString(XiPuUtil.selectFindRes(this, "string", "xp_permission_to_setting")))
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .setCancelable(false)
                    .setFullWidth(true)
                    .setCallback(new SettingDialogListener(this));
            settingDialog = builder.build();
        }
        settingDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No new request is sent while either dialog is on screen, because a resume behind a
        // visible dialog would otherwise stack a system prompt over it.
        if (helpDialog != null && helpDialog.isShowing()) {
            return;
        }
        if (settingDialog != null && settingDialog.isShowing()) {
            return;
        }
        checkPermissions();
    }

    final void checkPermissions() {
        if (needRequest) {
            // The required list comes first. The full list is requested only after every required
            // permission is granted, and the page finishes once nothing in either list is denied.
            if (permissionsChecker.hasAnyDenied(ParamUtil.getNeedPermissionList())) {
                requestPermissions(ParamUtil.getNeedPermissionList());
            } else if (permissionsChecker.hasAnyDenied(ParamUtil.getPermissionList())) {
                requestPermissions(ParamUtil.getPermissionList());
            } else {
                finishAfterGranted();
            }
        } else {
            needRequest = true;
        }
    }

    @Override
    public void initData(Bundle arg0) {
    }

    @Override
    public void bindEvents() {
    }

    @Override
    public void loadContent() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void release() {
        // Dismisses whichever dialog is still showing and drops both references, so they are
        // rebuilt if shown again.
        if (helpDialog != null) {
            if (helpDialog.isShowing()) {
                helpDialog.dismiss();
            }
            helpDialog = null;
        }
        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
            }
            settingDialog = null;
        }
    }
}
