/*
 * Core of a game SDK that a host Android activity drives through init, lifecycle callbacks, login,
 * role reports and payment. init gathers the permission list, stores the activity and callback,
 * and starts ad-channel reporters once permissions allow. Setup then runs in two stages: nextInit1
 * either opens the permission page or does the one-time local setup, and nextInit2 fetches config,
 * starts reporting, activates the device and replays any early login before calling initFinish.
 * After login, userCallBack fills dialogList, runDialog shows one queued dialog per call, and
 * loginCallBack finishes by sending channel reports and starting timed jobs. Most shared state
 * lives in static ParamUtil, with the isSDKInit and isSDKLogin flags deciding when login may
 * proceed.
 */
package com.valtavo.msdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.bytedance.applog.AppLog;
import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.handler.MessageHandler;
import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.marquee.MarqueeManager;
import com.valtavo.msdk.overlay.OverlayManager;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.RequestModel;
import com.valtavo.msdk.model.RoleModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.permission.PermissionChecker;
import com.valtavo.msdk.keyboard.ShakeDetector;
import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.msdk.ui.ForumWebActivity;
import com.valtavo.msdk.ui.PermissionsActivity;
import com.valtavo.msdk.util.ActivityStack;
import com.valtavo.msdk.util.BaiduHelper;
import com.valtavo.msdk.util.ClipboardTuiaActivator;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.GdtReporter;
import com.valtavo.msdk.util.HioReporter;
import com.valtavo.msdk.util.JrttReporter;
import com.valtavo.msdk.util.KsReporter;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.PayApi;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.RoleRecorder;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.StateManager;
import com.valtavo.msdk.util.UcReporter;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.msdk.dialog.AnnouncementDialog;
import com.valtavo.msdk.dialog.BindIdentityDialog;
import com.valtavo.msdk.dialog.BindPhoneDialog;
import com.valtavo.msdk.dialog.WebAnnouncementDialog;
import com.valtavo.msdk.dialog.MessageDialog;

import app.util.hash.HashUtils;
import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实现SdkMarker接口的逻辑
 */
@SuppressLint("NewApi")
abstract class XiPuSdkCore implements SdkMarker {
    /**
     * Log tag passed to every LogUtils call in this class; the single Log.e call in init uses
     * XiPuUtil.TAG instead.
     */
    static final String TAG = "com.valtavo.msdk.k";
    /**
     * Position codes a caller can pass as the position argument of showBallMenu, which hands the
     * value unchanged to OverlayManager.showSdkMenu.
     */
    public static final int LEFT_TOP = 100;
    public static final int LEFT_CENTER = 101;
    public static final int LEFT_BOTTOM = 102;
    public static final int RIGHT_TOP = 103;
    public static final int RIGHT_CENTER = 104;
    public static final int RIGHT_BOTTOM = 105;
    public static final int RIGHT_TOP_CENTER = 106;

    public static final int WX_PAY = 90094001;

    /**
     * Static, so it is shared by every instance; it is set by init and read by getCallback and
     * nextInit2. userCallBack, loginCallBack and logout read the callback through
     * XiPuSDK.getInstance().getCallback() instead.
     */
    static XiPuSDKCallback mCallback;

    /**
     * Set true by the first nextInit1 that gets past the permission check, and reset by onDestroy.
     * While it is false, login only records the request in isSDKLogin and shows nothing.
     */
    private boolean isSDKInit;

    /**
     * Marks a login request made before init finished. nextInit2 replays login when it is set, and
     * login clears it as soon as it actually runs.
     */
    private boolean isSDKLogin;

    /**
     * Host activity stored by init and welcome and cleared by onDestroy. nextInit2, userCallBack,
     * showAnnouncement, runDialog and exitShow use this field rather than a parameter, so one of
     * those two methods must have run first.
     */
    Activity mActivity;

    /**
     * FIFO queue of dialogs to show after login. userCallBack rebuilds it and runDialog removes
     * from the front.
     */
    private ArrayList<XiPuConfigInfo.USERCALLBACK_TYPE> dialogList = new ArrayList<>();

    /**
     * Created with the instance and wrapping an InitCallbackHandler that holds this core.
     * Lifecycle methods post numbered messages to it, and it is also handed to PayApi,
     * ParamUtil.obtainPolicyConfig and the exit dialog, so their results come back as messages.
     */
    MessageHandler mXiPuHandler = new MessageHandler(new InitCallbackHandler(this));

    /**
     * Reassigned on every isUnCheckPermissions call. mUnPermissionsList is static and holds the
     * denied permissions from the most recent check only.
     */
    private PermissionChecker mPermissionsChecker;
    private static List<String> mUnPermissionsList = new ArrayList<>();

    @Override
    public void thirdInit() {

    }

    /**
     * When no user is logged in, shows a localized toast and sends nothing. Otherwise it queues a
     * "bindIdStatus" request on the IdentityJobManager report task, built from the common params
     * plus app id and access token, with the current time and 0 as the request's last two fields.
     */
    private synchronized void bindIdentityInfo(Activity activity) {
        LogUtils.debug(TAG, "bindIdentityInfo()");
        if (ParamUtil.getUserModel() == null) {
            ToastUtils.showShort(activity.getString(
                    XiPuUtil.selectFindRes(activity, "string", "xp_tip_bind_id_not_login")));
        } else {
            HashMap<String, String> param = new HashMap<>();
            param.putAll(ParamUtil.getCommonParams(activity));
            param.put("app_id", ParamUtil.getAppID());
            param.put("accesstoken", ParamUtil.getAccessToken());
            RequestModel requestModel = new RequestModel(XiPuConfigInfo.IDENTITY_STATUS_URL, param,
                    "bindIdStatus", System.currentTimeMillis(), 0);
            IdentityJobManager.getInstance().getReportTask().addRequest(requestModel);
        }
    }

    /**
     * Opens the configured identity URL through XiPuUtil.openUrl with the flag true. If config has
     * not been fetched yet, it shows a toast instead of opening anything.
     */
    private synchronized void identity(Activity activity) {
        LogUtils.debug(TAG, "identity()");
        ConfigModel configModel = ParamUtil.getConfigModel();
        if (configModel != null) {
            XiPuUtil.openUrl(activity, configModel.getIdentity_url(), true);
        } else {
            LogUtils.debug(TAG, "identity() ConfigModel null no openUrl");
            ToastUtils.showShort("config为null");
        }
    }

    /**
     * 6.0以下直接初始化渠道，6.0及以上在所需权限均已授权时初始化
     */
    private synchronized void initBefOnResumeWithPermission(Activity activity) {
        // Runtime permissions do not exist below API 23, so the enabled channels are initialised
        // directly. Both branches read mActivity, which is why init assigns that field before
        // calling this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0以下
            if (ParamUtil.isUseJrtt()) {
                JrttReporter.getInstance().initAppLog(mActivity);
            }
            if (ParamUtil.isUseUC()) {
                UcReporter.getInstance().init();
            }
            if (ParamUtil.isUseBaiDu()) {
                BaiduHelper.getInstance().grantPermissions();
            }
            if (ParamUtil.isUseKS()) {
                KsReporter.getInstance().init(mActivity);
            }
        } else {
            // isUnCheckPermissions returns true when anything is denied, so the negation means
            // every entry in the need-permission list is granted. If any is denied, no channel is
            // initialised here. This check ignores ParamUtil.getPermissionList.
            if (!isUnCheckPermissions(activity, ParamUtil.getNeedPermissionList())) {
                //6.0及以上，所需权限均已授权
                // CPS渠道初始化
                if (ParamUtil.isUseJrtt()) {
                    JrttReporter.getInstance().initAppLog(mActivity);
                }
                if (ParamUtil.isUseUC()) {
                    UcReporter.getInstance().init();
                }
                // 百度CPS渠道初始化
                if (ParamUtil.isUseBaiDu()) {
                    BaiduHelper.getInstance().grantPermissions();
                }
                if (ParamUtil.isUseKS()) {
                    KsReporter.getInstance().init(mActivity);
                }
            }
        }
    }

    /**
     * Clears the static list, refills it with filterDenied's result and returns true when at least
     * one permission is denied. Example: checking [READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE] with
     * only the first granted leaves one entry and returns true.
     */
    private synchronized boolean isUnCheckPermissions(Activity activity, List<String> checkPermissions) {
        mPermissionsChecker = ParamUtil.getPermissionsChecker(activity);
        // 缺少的权限
        mUnPermissionsList.clear();
        mUnPermissionsList.addAll(mPermissionsChecker.filterDenied(checkPermissions));
        return mUnPermissionsList.size() > 0;
    }

    public void onStart() {
        LogUtils.debug(TAG, "onStart()");
    }

    /**
     * Forwards the pause to the Jrtt AppLog and the Kuaishou reporter, each only when its channel
     * flag is on.
     */
    public void onPause(Activity activity) {
        LogUtils.debug(TAG, "onPause()");
        if (ParamUtil.isUseJrtt()) {
            AppLog.onPause(activity);
        }
        if (ParamUtil.isUseKS()) {
            KsReporter.getInstance().onPagePause(activity);
        }
    }

    public void onStop(Activity activity) {
        LogUtils.debug(TAG, "onStop()");
        // Posts message 4007 to the handler; the handler decides what a stop means.
        if (mXiPuHandler != null) {
            mXiPuHandler.sendEmptyMessage(4007);
        }
    }

    public void onRestart(Activity activity) {
        LogUtils.debug(TAG, "onRestart()");
    }

    public void onResume(Activity activity) {
        LogUtils.debug(TAG, "onResume()");
        DialogManager.getInstance().onResume(activity);
        // && binds tighter than ||, so this reads (no splash and policy fetched) or (splash used,
        // splash destroyed and policy fetched). A fetched policy is required either way, and with
        // a splash, message 2000 waits until the splash is gone.
        if (!ParamUtil.isUseSplash() && ParamUtil.isIsGetPolicySuc()
                || ParamUtil.isUseSplash() && ParamUtil.isUserSplashDestroy() && ParamUtil.isIsGetPolicySuc()) {
            mXiPuHandler.sendEmptyMessage(2000);
        }
        if (mXiPuHandler != null) {
            // Message 4006 is posted on every resume; loginRole posts the same message after
            // storing the login role.
            mXiPuHandler.sendEmptyMessage(4006);
        }
        if (ParamUtil.isUseJrtt()) {
            AppLog.onResume(activity);
        }
        if (ParamUtil.isUseKS()) {
            KsReporter.getInstance().onPageResume(activity);
        }
    }

    public void onNewIntent(Intent intent) {
        LogUtils.debug(TAG, "onNewIntent()");

    }

    /**
     * Teardown runs inside one try, so an exception in any step skips the remaining steps, and the
     * stack trace is printed rather than thrown.
     */
    public void onDestroy(Activity activity) {
        LogUtils.debug(TAG, "onDestroy()");
        try {
            if (mXiPuHandler != null) {
                // A null token removes every pending message and callback, so queued init or timer
                // messages cannot run after mActivity is cleared below.
                mXiPuHandler.removeCallbacksAndMessages(null);
            }
            // Resetting the flag lets a later nextInit1 run the full one-time setup again.
            isSDKInit = false;
            mActivity = null;
            if (mPermissionsChecker != null) {
                mPermissionsChecker = null;
            }
            SharedDialogs.getInstance().dismissAll();
            ShakeDetector.getInstance(activity).unregister();
            OverlayManager.getInstance().destroyMenu();
            MarqueeManager.getInstance().onDestroy();
            IdentityJobManager.getInstance().shutdownAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only logs; the actual setup happens in init, welcome and the two nextInit stages.
     */
    public void onCreate(Activity activity, Intent intent) {
        LogUtils.debug(TAG, "onCreate()");

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug(TAG, "onActivityResult()");
        // Activity results go only to OverlayManager; nothing else in this class consumes them.
        OverlayManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private synchronized void runRequestThread() {
        LogUtils.debug(TAG, "runRequestThread()");
        // Starts the IdentityJobManager report loop with a ReportEventHandler that holds this
        // core; activate, createRole, loginRole and upgradeRole all queue requests on that
        // manager's report task.
        IdentityJobManager.getInstance().startReport(new ReportEventHandler(this));
    }

    /**
     * First init stage. It checks the caller's permissions plus the SDK's need-permission list. If
     * any is denied and the stored "xp_jump_permissions" flag is false, it opens
     * PermissionsActivity and returns without setting isSDKInit.
     */
    final synchronized void nextInit1(Activity activity) {
        LogUtils.debug(TAG, "nextInit1()");

        List<String> permissionList = new ArrayList<>();
        permissionList.addAll(ParamUtil.getNeedPermissionList());
        permissionList.addAll(ParamUtil.getPermissionList());
        // 有未授权的权限且未跳过权限页时，跳转页面申请权限
        if (isUnCheckPermissions(activity, permissionList) &&
                !(Boolean) SharedPrefsHelper.getInstance().
                        getValue("xp_jump_permissions", false)) {
            activity.startActivity(new Intent(activity, PermissionsActivity.class));
        } else {
            // Repeat calls after setup only log an error, so utilities, the local user list, the
            // clipboard check and the upgrade fetch run once per init cycle.
            if (!isSDKInit) {
                isSDKInit = true;
                XiPuUtil.init(mActivity);
                // 加载本地用户数据
                ParamUtil.loadUserList(mActivity);
                // 检查粘贴板
                ClipboardTuiaActivator.getInstance().activateFromClipboard(mActivity);
                // The upgrade fetch receives mXiPuHandler, so its result arrives as a handler
                // message rather than a return value.
                upgrade();
            } else {
                LogUtils.error(TAG, "is already init");
            }
        }
    }

    /**
     * Second init stage. Config is requested with a null handler, the report loop is started, the
     * device activation request is queued on it, and then the host is told init finished.
     * mCallback must be set by init, or the initFinish call throws.
     */
    final synchronized void nextInit2() {
        LogUtils.debug(TAG, "nextInit2()");
        ParamUtil.obtainConfig(mActivity, null);

        runRequestThread();
        // 激活
        this.activate(mActivity);
        // Example: the game calls login before init completes, so isSDKLogin is true and nothing
        // is shown. Here login runs again with isSDKInit true, clears the flag and opens the login
        // or register dialog.
        if (isSDKLogin) {
            login(mActivity);
        }
        mCallback.initFinish();
        LogUtils.debug(TAG, "sdk init Finish");
    }

    /**
     * Rebuilds the post-login dialog queue in a fixed order (identity, bind phone, announcement)
     * and starts it. With no callback registered it only shows a toast. With no logged-in user it
     * does nothing, so loginCallBack is not reached from here.
     */
    final void userCallBack() {
        if (XiPuSDK.getInstance().getCallback() == null) {
            ToastUtils.showLong(mActivity.getString(
                    XiPuUtil.selectFindRes(mActivity, "string", "xp_no_callback")));
            LogUtils.debug(TAG, "userCallBack() is null");
        } else if (ParamUtil.getUserModel() != null) {
            // Clearing first keeps dialogs left over from an earlier login from replaying.
            if (dialogList != null && dialogList.size() > 0) {
                dialogList.clear();
            }
            if ("1".equals(ParamUtil.getNeedIdentity())) {
                dialogList.add(XiPuConfigInfo.USERCALLBACK_TYPE.USERCALLBACK_BIND_IDENTITY);
            }
            if ("1".equals(ParamUtil.getNeedBind())) {
                Long lastBindTime = SharedPrefsHelper.getBindPhoneRemindTime(mActivity,
                        ParamUtil.getUserModel().getUsername());
                // 绑定手机界面7天提醒一次
                if (Math.abs((System.currentTimeMillis() - lastBindTime) / (1000 * 60 * 60 * 24)) >= 7
                        || lastBindTime == 0) {
                    // The stored reminder time for this username is cleared before the bind-phone
                    // dialog is queued.
                    SharedPrefsHelper.clearBindPhoneRemind(mActivity,
                            ParamUtil.getUserModel().getUsername());
                    dialogList.add(XiPuConfigInfo.USERCALLBACK_TYPE.USERCALLBACK_BIND_PHONE);
                }
            }
            if (ParamUtil.getAnnouncementModel() != null) {
                dialogList.add(XiPuConfigInfo.USERCALLBACK_TYPE.USERCALLBACK_ANNOUNCEMENT);
            }
            runDialog();
        }
    }

    /**
     * Picks the dialog from the model's type: "txt" builds a non-cancelable text dialog whose
     * callback carries the url and can_close values; "img" and "html" get their own dialog classes
     * with callbacks holding this core. Exceptions are caught and printed.
     */
    private void showAnnouncement() {
        try {
            final AnnouncementModel model = ParamUtil.getAnnouncementModel();
            if (model != null) {
                String type = model.getType();
                String title = model.getTitle();
                String content = model.getContent();
                final String can_close = model.getCan_close();
                final String url = model.getUrl();
                if ("txt".equals(type)) {
                    new MessageDialog.Builder(mActivity)
                            .setTitle(title)
                            .setContent(content)
                            .setButtonText(mActivity.getString(
                                    XiPuUtil.selectFindRes(mActivity, "string", "xp_confirm")))
                            .setGravity(Gravity.CENTER_VERTICAL)
                            .setCancelable(false)
                            .setCallback(new UrlDialogCallback(this, url, can_close))
                            .build()
                            .show();
                } else if ("img".equals(type)) {
                    new AnnouncementDialog(mActivity, new LoginConfirmCallback(this)).show();
                } else if ("html".equals(type)) {
                    new WebAnnouncementDialog(mActivity, new LoginRetryCallback(this)).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgrade() {
        // mXiPuHandler is passed along so the upgrade response can come back as a message.
        PayApi.getInstance().fetchUpgradeInfo(mActivity, mXiPuHandler);
    }

    public synchronized void init(Activity activity, XiPuSDKCallback xiPuCallBack, int screen_type) {
        // Passing an empty array means the caller adds no permissions, and the "empty" log line in
        // the main overload fires.
        this.init(activity, xiPuCallBack, screen_type, new String[0]);
    }

    /**
     * 初始化，传入需申请的权限
     *
     * @param activity
     * @param xiPuCallBack
     * @param screenType
     * @param arrayOfPermissions 传入权限
     */
    public synchronized void init(Activity activity, XiPuSDKCallback xiPuCallBack, int screenType, String[] arrayOfPermissions) {
        LogUtils.debug(TAG, "init()");
        ParamUtil.getPermissionList().clear();
        if (arrayOfPermissions != null && arrayOfPermissions.length > 0) {
            for (String permissions : arrayOfPermissions) {
                if (!permissions.equals(Manifest.permission.READ_PHONE_STATE)) {
                    ParamUtil.getNeedPermissionList().add(permissions);
                }
            }
        } else {
            Log.e(XiPuUtil.TAG, "cp传入权限参数为空或size为零");
        }
        if (!ParamUtil.getNeedPermissionList().contains(Manifest.permission.READ_PHONE_STATE)) {
            ParamUtil.getNeedPermissionList().add(Manifest.permission.READ_PHONE_STATE);
        }
        //存储
        if (!ParamUtil.getNeedPermissionList().contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ParamUtil.getNeedPermissionList().add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!ParamUtil.getNeedPermissionList().contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ParamUtil.getNeedPermissionList().add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ParamUtil.setScreenType(screenType);
        // A base URL containing "test" triggers a long toast and a log line, so a test environment
        // is visible on screen.
        if (XiPuConfigInfo.baseUrl.contains("test")) {
            ToastUtils.showLong("测试环境");
            LogUtils.debug(TAG, "测试环境");
        }

        // These assignments must come before initBefOnResumeWithPermission, because the channel
        // initialisers there read mActivity.
        this.mActivity = activity;
        mCallback = xiPuCallBack;
        XiPuUtil.mActivity = activity;
        XiPuUtil.setCallback(xiPuCallBack);
        XiPuUtil.setRequestedOrientation(activity);
        initBefOnResumeWithPermission(activity);
    }

    /**
     * Entry point for the splash or welcome screen. It stores the activity and screen type, pushes
     * the activity onto ActivityStack and requests the policy config, passing the handler so the
     * result returns as a message.
     */
    public synchronized void welcome(Activity activity, int screenType) {
        LogUtils.debug(TAG, "welcome()");
        this.mActivity = activity;
        ParamUtil.setScreenType(screenType);
        ActivityStack.getInstance().push(activity);
        ParamUtil.obtainPolicyConfig(activity, mXiPuHandler);
    }

    /**
     * 激活
     */
    public synchronized void activate(Activity activity) {
        LogUtils.debug(TAG, "activate()");
        if (!SharedPrefsHelper.checkAndMarkActivated(activity)) {
            HashMap<String, String> param = new HashMap<>();
            param.putAll(ParamUtil.getCommonParams(activity));
            param.put("app_id", ParamUtil.getAppID());
            LogUtils.debug(TAG, "activate: " + param.get("kid"));
            RequestModel requestModel = new RequestModel(XiPuConfigInfo.ACTIVATE_DEVICE_URL,
                    param, "activate", System.currentTimeMillis(), 0);
            IdentityJobManager.getInstance().getReportTask().addRequest(requestModel);
        }

    }

    /**
     * SDK登录
     */
    public synchronized void login(Activity activity) {
        LogUtils.debug(TAG, "login()");
        isSDKLogin = true;
        if (isSDKInit) {
            ParamUtil.setUserModel(null);
            isSDKLogin = false;
            if (ParamUtil.getConfigModel() != null) {
                // 有账号的情况
                if (ParamUtil.getUserModelList().size() > 0) {
                    SharedDialogs.getInstance().showLoginDialog(activity);
                } else {
                    SharedDialogs.getInstance().showOneKeyRegisterDialog(activity);
                }
            } else {
                // 重新初始化
                mXiPuHandler.sendEmptyMessage(4005);
            }
        }
    }

    /**
     * 登录回调
     */
    final void loginCallBack() {
        UserModel userModel = ParamUtil.getUserModel();
        HashMap<String, Object> param = new HashMap<>();
        if (userModel != null) {
            param.put("sign", userModel.getSign());
            param.put("openid", userModel.getOpenid());
            param.put(
                    "timestamp",
                    TextUtils.isEmpty(userModel.getTimes()) ? (System
                            .currentTimeMillis() + "") : userModel.getTimes());
            param.put("is_newuser", userModel.is_newuser());
            // 渠道注册上报
            if (ParamUtil.isUseJrtt() && userModel.is_report()) {
                JrttReporter.getInstance().reportRegister(mActivity);
            }
            if (ParamUtil.isUseGDT() && userModel.is_report()) {
                GdtReporter.getInstance().reportRegister(mActivity);
            }
            // UC渠道上报
            if (ParamUtil.isUseUC() && userModel.is_report()) {
                UcReporter.getInstance().reportLogin();
            }
            // Nested check because config may not be fetched yet. isYsdk_report gates the
            // HioReporter login report.
            if (ParamUtil.getConfigModel() != null) {
                if (ParamUtil.getConfigModel().isYsdk_report()) {
                    HioReporter.getInstance().reportLogin();
                }
            }
            // 快手渠道激活登录上报
            if (ParamUtil.isUseKS()) {
                // 激活
                KsReporter.getInstance().onAppActive();
                // 注册
                if (userModel.is_report()) {
                    KsReporter.getInstance().onRegister();
                }
                // 次日
                if (userModel.isIs_next_retain()) {
                    KsReporter.getInstance().onNextDayStay();
                }
            }
            // 百度渠道注册、登录上报
            if (ParamUtil.isUseBaiDu()) {
                if (userModel.is_report()) {
                    BaiduHelper.getInstance().register();
                }
                if (userModel.isIs_login_report()) {
                    BaiduHelper.getInstance().login();
                }
            }
        }
        ParamUtil.setIsStart(true);
        try {
            // Timed jobs start only when a host callback exists. A NullPointerException in this
            // block is caught, so the dialog dismissal below still runs.
            if (XiPuSDK.getInstance().getCallback() != null) {
                XiPuSDK.getInstance().getCallback().loginSuccess(param);
                MarqueeManager.getInstance().startMarqueeTimedJob();
                LogUtils.debug(TAG, "---" + ParamUtil.getIdentityStatus() + "---" + ParamUtil.getShowIdentity());
                // String comparisons: identity status "0" with show-identity "1" starts the
                // identity job; any other pair, for example status "1", skips it.
                if ("0".equals(ParamUtil.getIdentityStatus()) && "1".equals(ParamUtil.getShowIdentity())) {
                    IdentityJobManager.getInstance().startIdentityJob();
                }
                IdentityJobManager.getInstance().startHeartbeat(new AntiAddictionCallback(this));
                IdentityJobManager.getInstance().startRecord(new ServiceStateCallback(this));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        SharedDialogs.getInstance().dismissAll();
    }

    public synchronized XiPuSDKCallback getCallback() {
        return mCallback;
    }

    /**
     * Forwards the activity and one of the position constants above to OverlayManager.
     */
    public synchronized void showBallMenu(Activity activity, int position) {
        LogUtils.debug(TAG, "showBallMenu()");
        OverlayManager.getInstance().showSdkMenu(activity, position);
    }

    public synchronized void hideBallMenu() {
        LogUtils.debug(TAG, "hideBallMenu()");
        OverlayManager.getInstance().hideSdkMenu();
    }

    /**
     * Requires a logged-in user, a non-null role and a positive amount. The common params go in
     * first, so the explicit keys below overwrite any entry with the same name. "callback" carries
     * the caller's extension string.
     */
    public synchronized void pay(final Activity activity, final RoleModel roleEntity, final int amount, final String extension) {
        LogUtils.debug(TAG, "pay()");
        if (ParamUtil.getUserModel() != null
                && roleEntity != null && amount > 0) {
            if (RoleRecorder.getInstance().isRoleInfoIncomplete(roleEntity)) {
                LogUtils.debug(TAG, "role data:" + roleEntity.toString());
                ToastUtils.showLong("pay() RoleEntity parameter is not complete");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.putAll(ParamUtil.getCommonParams(activity));
                // Seconds since the epoch, cast to int and turned into text. Example: 12,345,678
                // ms gives "12345".
                String timestamp = ((int) (System.currentTimeMillis() / 1000)) + "";
                // Signed text has the form
                // accesstoken=T&amount=A&app_id=I&timestamp=S|||appsecret=K, with the keys in
                // alphabetical order. Only its HashUtils.hexDigest is sent, so the same timestamp
                // string must be used in both the signature and the "timestamp" param.
                String sign = "accesstoken="
                        + ParamUtil.getAccessToken()
                        + "&amount="
                        + amount
                        + "&app_id="
                        + ParamUtil.getAppID()
                        + "&timestamp="
                        + timestamp
                        + "|||appsecret="
                        + ParamUtil.getAppsecret();
                params.put("amount", amount + "");
                params.put("callback", extension);
                params.put("app_id", ParamUtil.getAppID());
                params.put("accesstoken", ParamUtil.getAccessToken());
                params.put("server_id", roleEntity.getServerid());
                params.put("server_name", roleEntity.getServername());
                params.put("role_id", roleEntity.getRoleid());
                params.put("role_name", roleEntity.getRolename());
                params.put("role_level", roleEntity.getRolelevel());
                params.put("vip_level", roleEntity.getViplevel());
                params.put("remainder", roleEntity.getRemainder());
                params.put("timestamp", timestamp);
                params.put("sign", HashUtils.hexDigest(sign));
                PayApi.getInstance().makePayOrder(activity, params);
            }
        } else {
            LogUtils.debug(TAG, "pay() parameter is not complete");
        }
    }

    /**
     * Checks login and role completeness first, then queues a "createRole" request only when
     * RoleRecorder.recordRoleOnce returns false for this role.
     */
    public synchronized void createRole(Activity activity, RoleModel roleEntity) {
        LogUtils.debug(TAG, "createRole()");
        if (ParamUtil.getUserModel() == null) {
            ToastUtils.showShort(activity.getString(
                    XiPuUtil.selectFindRes(activity, "string", "xp_tip_user_not_login")));
        } else if (RoleRecorder.getInstance().isRoleInfoIncomplete(roleEntity)) {
            LogUtils.debug(TAG, "role data:" + roleEntity.toString());
            ToastUtils.showLong("createRole() RoleEntity parameter is not complete");
        } else {
            if (!RoleRecorder.getInstance().recordRoleOnce(activity, "createRole", roleEntity)) {
                HashMap<String, String> param = new HashMap<>();
                param.putAll(ParamUtil.getCommonParams(activity));
                param.put("app_id", ParamUtil.getAppID());
                param.put("accesstoken", ParamUtil.getAccessToken());
                param.put("server_id", roleEntity.getServerid());
                param.put("server_name", roleEntity.getServername());
                param.put("role_id", roleEntity.getRoleid());
                param.put("role_name", roleEntity.getRolename());
                param.put("role_level", roleEntity.getRolelevel());
                param.put("vip_level", roleEntity.getViplevel());
                param.put("remainder", roleEntity.getRemainder());
                RequestModel requestModel = new RequestModel(XiPuConfigInfo.CREATE_ROLE_URL, param,
                        "createRole", System.currentTimeMillis(), 0);
                IdentityJobManager.getInstance().getReportTask().addRequest(requestModel);
            }
        }
    }

    /**
     * Unlike createRole and upgradeRole, this call has no once-only check, so every valid call
     * queues a "loginRole" request. It also stores the role in ParamUtil and posts message 4006.
     */
    public synchronized void loginRole(Activity activity, RoleModel roleEntity) {
        LogUtils.debug(TAG, "loginRole()");
        if (ParamUtil.getUserModel() == null) {
            ToastUtils.showShort(activity.getString(
                    XiPuUtil.selectFindRes(activity, "string", "xp_tip_user_not_login")));
        } else if (RoleRecorder.getInstance().isRoleInfoIncomplete(roleEntity)) {
            LogUtils.debug(TAG, "role data:" + roleEntity.toString());
            ToastUtils.showLong("loginRole() RoleEntity parameter is not complete");
        } else {
            HashMap<String, String> param = new HashMap<>();
            param.putAll(ParamUtil.getCommonParams(activity));
            param.put("app_id", ParamUtil.getAppID());
            param.put("accesstoken", ParamUtil.getAccessToken());
            param.put("server_id", roleEntity.getServerid());
            param.put("server_name", roleEntity.getServername());
            param.put("role_id", roleEntity.getRoleid());
            param.put("role_name", roleEntity.getRolename());
            param.put("role_level", roleEntity.getRolelevel());
            param.put("vip_level", roleEntity.getViplevel());
            param.put("remainder", roleEntity.getRemainder());
            RequestModel requestModel = new RequestModel(XiPuConfigInfo.ROLE_LOGIN_URL, param,
                    "loginRole", System.currentTimeMillis(), 0);
            IdentityJobManager.getInstance().getReportTask().addRequest(requestModel);
            ParamUtil.setLoginRoleEntity(roleEntity);
            if (mXiPuHandler != null) {
                mXiPuHandler.sendEmptyMessage(4006);
            }
        }
    }

    /**
     * Same checks and once-only gate as createRole, keyed "upgradeRole" and sent to the
     * role-upgrade URL.
     */
    public synchronized void upgradeRole(Activity activity, RoleModel roleEntity) {
        LogUtils.debug(TAG, "upgradeRole()");
        if (ParamUtil.getUserModel() == null) {
            ToastUtils.showShort(activity.getString(
                    XiPuUtil.selectFindRes(activity, "string", "xp_tip_user_not_login")));
        } else if (RoleRecorder.getInstance().isRoleInfoIncomplete(roleEntity)) {
            LogUtils.error(TAG, "role data:" + roleEntity.toString());
            ToastUtils.showLong("upgradeRole() RoleEntity parameter is not complete");
        } else {
            if (!RoleRecorder.getInstance().recordRoleOnce(activity, "upgradeRole", roleEntity)) {
                HashMap<String, String> param = new HashMap<>();
                param.putAll(ParamUtil.getCommonParams(activity));
                param.put("app_id", ParamUtil.getAppID());
                param.put("accesstoken", ParamUtil.getAccessToken());
                param.put("server_id", roleEntity.getServerid());
                param.put("server_name", roleEntity.getServername());
                param.put("role_id", roleEntity.getRoleid());
                param.put("role_name", roleEntity.getRolename());
                param.put("role_level", roleEntity.getRolelevel());
                param.put("vip_level", roleEntity.getViplevel());
                param.put("remainder", roleEntity.getRemainder());
                RequestModel requestModel = new RequestModel(XiPuConfigInfo.ROLE_UPGRADE_URL, param,
                        "upgradeRole", System.currentTimeMillis(), 0);
                IdentityJobManager.getInstance().getReportTask().addRequest(requestModel);
            }
        }

    }

    /**
     * Variant where the caller supplies the order map, including "amount" as a string that must be
     * non-empty. The caller's map is modified in place: common params are added first, then the
     * SDK keys, timestamp and sign overwrite matching entries. This overload is not synchronized,
     * unlike the int-amount one.
     */
    public void pay(Activity activity, RoleModel roleEntity, HashMap<String, String> param) {
        LogUtils.debug(TAG, "pay()");
        String amount = param.get("amount");
        if (ParamUtil.getUserModel() != null
                && roleEntity != null && !TextUtils.isEmpty(amount)) {
            if (RoleRecorder.getInstance().isRoleInfoIncomplete(roleEntity)) {
                LogUtils.error(TAG, "role data:" + roleEntity.toString());
                ToastUtils.showLong("pay() RoleEntity parameter is not complete");
            } else {
                param.putAll(ParamUtil.getCommonParams(activity));
                String timestamp = ((int) (System.currentTimeMillis() / 1000)) + "";
                String sign = "accesstoken="
                        + ParamUtil.getAccessToken()
                        + "&amount="
                        + amount
                        + "&app_id="
                        + ParamUtil.getAppID()
                        + "&timestamp="
                        + timestamp
                        + "|||appsecret="
                        + ParamUtil.getAppsecret();
                param.put("app_id", ParamUtil.getAppID());
                param.put("accesstoken", ParamUtil.getAccessToken());
                param.put("server_id", roleEntity.getServerid());
                param.put("server_name", roleEntity.getServername());
                param.put("role_id", roleEntity.getRoleid());
                param.put("role_name", roleEntity.getRolename());
                param.put("role_level", roleEntity.getRolelevel());
                param.put("vip_level", roleEntity.getViplevel());
                param.put("remainder", roleEntity.getRemainder());
                param.put("timestamp", timestamp);
                param.put("sign", HashUtils.hexDigest(sign));
                PayApi.getInstance().makePayOrder(activity, param);
            }
        } else {
            LogUtils.error(TAG, "pay() parameter is not complete");
        }
    }

    /**
     * Hides the floating menu and game view, resets the start, activate and identity-job flags,
     * clears the user and login role, tells the host to change account, and stops the marquee and
     * the fixed and record jobs. The host callback must be registered, since it is called without
     * a null check.
     */
    public synchronized void logout() {
        LogUtils.debug(TAG, "logout()");
        //游戏下线后，隐藏悬浮按钮
        OverlayManager.getInstance().hideSdkMenu();
        OverlayManager.getInstance().hideGameView();
        ParamUtil.setIsStart(false);
        ParamUtil.setIsActivate(false);
        ParamUtil.setUserModel(null);
        ParamUtil.setLoginRoleEntity(null);
        ParamUtil.setIsRunIdentityJob(false);
        XiPuSDK.getInstance().getCallback().changeAccount();
        MarqueeManager.getInstance().setRunning(false);
        IdentityJobManager.getInstance().stopFixedJob();
        IdentityJobManager.getInstance().stopRecordJob();
    }

    /**
     * Opens BrowserActivity with the user-center start URL as the "url" extra.
     */
    private synchronized void showUserCenter(Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", XiPuConfigInfo.USERCENTER_START_PAGE_URL);
        activity.startActivity(intent);
    }

    @Override
    public synchronized void openForumView(Activity activity, Bundle bundle) {
        if (ParamUtil.getUserModel() != null && !TextUtils.isEmpty(ParamUtil.getUserModel().getAccessToken())) {
            Intent intent = new Intent(activity, ForumWebActivity.class);
            if (bundle == null || TextUtils.isEmpty(bundle.getString("url"))) {
                if (ParamUtil.getConfigModel() == null ||
                        TextUtils.isEmpty(ParamUtil.getConfigModel().getCommunity_url())) {
                    ToastUtils.showShort("community_url is null");
                    return;
                }
            } else {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        } else {
            ToastUtils.showShort("Please log in first");
        }
    }

    @Override
    public StateManager getShare() {
        return StateManager.getInstance();
    }

    /**
     * Each call shows at most one dialog, removing its type from the front of the queue; an empty
     * queue ends the sequence with loginCallBack. Example: [BIND_PHONE, ANNOUNCEMENT] shows the
     * bind-phone dialog and leaves [ANNOUNCEMENT]; the next call shows the announcement, and the
     * one after that calls loginCallBack.
     */
    public void runDialog() {
        if (dialogList.size() > 0) {
            XiPuConfigInfo.USERCALLBACK_TYPE type = dialogList.remove(0);
            switch (type) {
                case USERCALLBACK_BIND_IDENTITY:
                    new BindIdentityDialog(this.mActivity, new RunDialogClickCallback(this)).show();
                    break;
                case USERCALLBACK_BIND_PHONE:
                    new BindPhoneDialog(this.mActivity, new RunDialogRetryCallback(this)).show();
                    break;
                case USERCALLBACK_ANNOUNCEMENT:
                    showAnnouncement();
                    break;
                default:
                    loginCallBack();
                    break;
            }
        } else {
            loginCallBack();
        }
    }

    /**
     * 退出弹框
     */
    public void exitShow() {
        if (!mActivity.isFinishing()) {
            SharedDialogs.getInstance().showExitDialog(mActivity, this.mXiPuHandler);
        }
    }

    /**
     * Exposes the handler so other classes can post the same numbered messages this core uses.
     */
    public Handler getHandler() {
        return this.mXiPuHandler;
    }

    @Override
    public String getWxAppId() {
        return ParamUtil.getWxAppID();
    }
}
