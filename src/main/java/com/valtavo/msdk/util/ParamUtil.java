/*
 * Holds the SDK's process-wide state in static fields and builds the parameters sent with
 * requests. loadConfig reads manifest meta-data, saved preferences and marker entries under
 * META-INF in the installed APK to choose the channel, app credentials, SDK type and which media
 * reporters are on. getCommonParams then fills one shared map with cached device details, the IP,
 * oaid, channel and a persistent kid. The saved account list in mUserModelList is mirrored to
 * preferences under "xp_account" and to an encoded file; loadUserList reads both and
 * persistUserList writes both.
 */
package com.valtavo.msdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.hume.readapk.HumeSDK;
import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.model.AntiAddictionModel;
import com.valtavo.msdk.model.AuthenticationModel;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.MarqueeModel;
import com.valtavo.msdk.model.PolicyModel;
import com.valtavo.msdk.model.RoleModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.permission.PermissionChecker;
import com.valtavo.startobj.util.device.DeviceInfoProvider;
import com.valtavo.startobj.util.device.SODeviceEntity;

import app.util.context.ContextChecker;
import app.util.file.FileUtils;
import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ParamUtil {
    private static final String TAG = ParamUtil.class.getName();

    /**
     * Device details, fetched once by getCommonParams and reused afterwards; getOsVersionInfo
     * returns empty strings while this is null, and getKid and getUniqueKid read it when no saved
     * kid exists.
     */
    private static SODeviceEntity mDeviceEntity;


    private static RoleModel mLoginRoleEntity;


    public static String getAccessToken() {
        // Gives an empty string, not null, when no user has been stored with setUserModel.
        return mUserModel != null ? mUserModel.getAccessToken() : "";
    }

    public static AnnouncementModel getAnnouncementModel() {
        return mAnnouncementModel;
    }

    public static AntiAddictionModel getAntiAddictionModel() {
        return mAntiAddictionModel;
    }

    public static String getAppID() {
        return mAppID;
    }

    public static String getAppsecret() {
        return mAppSecret;
    }

    public static AuthenticationModel getAuthenticationModel() {
        return authenticationModel;
    }

    public static String getChannel() {
        return mChannel;
    }

    /**
     * Scans the installed APK as a zip for the first entry whose name starts with META-INF/ plus
     * the prefix and returns the rest of that name. For example, prefix "channel_" and entry
     * "META-INF/channel_abc" give "abc". Returns an empty string when no entry matches or the APK
     * can't be opened.
     */
    @SuppressLint("NewApi")
    public static String getChannelFromApk(Context ctx, String channelPrefix) {
        String channel = "";
        String apkPath = ctx.getApplicationInfo().sourceDir;
        ZipFile apkZip = null;
        try {
            apkZip = new ZipFile(apkPath);
            Enumeration<?> entries = apkZip.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                // Reset on each non-matching entry, so after the loop channel holds either the
                // matched name or an empty string.
                channel = entryName.startsWith("META-INF/" + channelPrefix) ? entryName : "";
                if (!"".equals(channel)) break;
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        } finally {
            // Closed in finally so the zip handle is released whether the scan finished, broke
            // early or threw.
            if (apkZip != null) {
                try {
                    apkZip.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        // On an empty channel the replace leaves it empty, so the no-match case needs no separate
        // branch.
        return channel.replace("META-INF/" + channelPrefix, "");
    }

    /**
     * One map shared by every caller: each getCommonParams call refills it in place and returns
     * the same instance, so a key put by an earlier call stays when a later call skips it.
     */
    private static HashMap<String, String> mCommonParams = new HashMap<>();

    /**
     * Needs a Context that DeviceInfoProvider and getKid can use. loadConfig should run first so
     * the channel is set; otherwise the channel entry is null.
     */
    public static HashMap<String, String> getCommonParams(Context ctx) {
        try {
            if (mIp == null)
                IdentityJobManager.getInstance().getCachedExecutor().execute(new IpFetchTask());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "getCommonParams IPThread error: " + e.getMessage());
        }
        try {
            // Fetched once; later calls reuse the entity and don't refresh device details.
            if (mDeviceEntity == null)
                mDeviceEntity = DeviceInfoProvider.getInstance().getDeviceEntity(ctx);
            // All device keys share one try, so an exception from any getter skips the keys after
            // it, while those before it stay in the map.
            mCommonParams.put("manufacturer", mDeviceEntity.getManufacturer());
            mCommonParams.put("model", mDeviceEntity.getModel());
            mCommonParams.put("serial", mDeviceEntity.getSerial());
            mCommonParams.put("mac_address", mDeviceEntity.getMacAddress());
            mCommonParams.put("imei", mDeviceEntity.getImei1());
            mCommonParams.put("imei2", mDeviceEntity.getImei2());
            mCommonParams.put("meid1", mDeviceEntity.getMeid1());
            mCommonParams.put("meid2", mDeviceEntity.getMeid2());
            mCommonParams.put("network", mDeviceEntity.getNetwork());
            // getOsVersionInfo returns [name, code] and is called once per index.
            mCommonParams.put("os_version_name", getOsVersionInfo()[0]);
            mCommonParams.put("os_version", getOsVersionInfo()[1]);
            mCommonParams.put("screen", mDeviceEntity.getScreen());
            mCommonParams.put("android_id", mDeviceEntity.getAndroidID());
            mCommonParams.put("phone", mDeviceEntity.getPhone());
            mCommonParams.put("app_version_code", mDeviceEntity.getVersionCode() + "");
            mCommonParams.put("app_version_name", mDeviceEntity.getVersionName());
            mCommonParams.put("package_name", mDeviceEntity.getPackageName());
            mCommonParams.put("location", mDeviceEntity.getLocation());
            mCommonParams.put("platform", getPlatform());
            mCommonParams.put("is_suit", XiPuUtil.isVirtualMachine(ctx) ? "1" : "0");
            // getKid may write to preferences and a file the first time it finds no saved value.
            mCommonParams.put("kid", getKid(ctx));
        } catch (Exception e) {
            LogUtils.error(TAG, "getCommonParams() Exception: " + e.getMessage());
        }
        // device_id is only put when preferences hold one; otherwise a value from an earlier call
        // stays in the shared map.
        if (!TextUtils.isEmpty(SharedPrefsHelper.getDeviceId())) {
            mCommonParams.put("device_id", SharedPrefsHelper.getDeviceId());
        }
        // These keys sit outside the try, so they are set even when the device lookup failed.
        mCommonParams.put("sdk_version", "v1");//SDK版本号 如：v1
        mCommonParams.put("sdk_code", "96");//SDK版本号 如：96
        mCommonParams.put("ip", getIP());
        mCommonParams.put("oaid", getOaid());
        mCommonParams.put("channel", getChannel());
        LogUtils.debug(TAG, "getCommonParams: " + mCommonParams.toString());
        return mCommonParams;
    }

    public static ConfigModel getConfigModel() {
        return mConfigModel;
    }

    /**
     * Checks the flags set by loadConfig in a fixed order, jrtt, uc, ks, baidu, gdt, and returns
     * the marker name of the first one that is on. If jrtt and gdt are both on, only "use_jrtt" is
     * returned; with none on the result is an empty string.
     */
    public static String getCurrentMediaType() {
        return isUseJrtt()
                ? "use_jrtt"
                : isUseUC()
                ? "use_uc"
                : isUseKS()
                ? "use_kuaishou"
                : isUseBaiDu()
                ? "use_baidu"
                : isUseGDT()
                ? "use_gdt"
                : "";
    }

    /**
     * This getter and the identity and bind getters below map null or empty to a default: "0" here
     * and for status, need-bind and need-identity, "1" for getShowIdentity.
     */
    public static String getForceIdentity() {
        return TextUtils.isEmpty(mForceIdentity) ? "0" : mForceIdentity;
    }

    public static String getIP() {
        return TextUtils.isEmpty(mIp) ? "0.0.0.0" : mIp;
    }

    public static String getIdentityStatus() {
        return TextUtils.isEmpty(mIdentityStatus) ? "0" : mIdentityStatus;
    }

    public static int getJrttAid() {
        return mJrttAid;
    }

    public static String getJrttAppName() {
        return mJrttAppName;
    }

    public static String getJrttChannel() {
        return mJrttChannel;
    }

    /**
     * Tries, in order, the file built from "sysgem" and "android_id", the preference "xp_kid", the
     * oaid and finally the device entity's kid, and the first non-empty value wins. A value taken
     * from the oaid or the device entity is written to both the preference and the file so later
     * calls find it sooner. A value found in the file isn't copied into preferences, nor the
     * reverse.
     */
    public static String getKid(Context context) {
        String kid = "";
        String kidPath = FileUtils.buildFilePath(context, "sysgem", "android_id");
        if (FileUtils.isPathExists(kidPath)) {
            try {
                // An IOException here leaves kid empty and falls through to the preference lookup.
                if (!TextUtils.isEmpty(FileUtils.readFile(kidPath))) {
                    kid = FileUtils.readFile(kidPath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtils.debug(TAG, "sd kid: " + kid);
        }
        if (TextUtils.isEmpty(kid)) {
            kid = (String) SharedPrefsHelper.getInstance().getValue("xp_kid", "");
            LogUtils.debug(TAG, "sp kid: " + kid);
        }
        if (TextUtils.isEmpty(kid)) {
            String oaid = getOaid();
            // Removing every "0" and "-" rejects an oaid made only of those characters: "0000-00"
            // becomes empty and is skipped, while "a0-1" leaves "a1" and is kept.
            if (!TextUtils.isEmpty(oaid) && !TextUtils.isEmpty(oaid.replaceAll("0|-", ""))) {
                //oaid非空且不全为0或-
                SharedPrefsHelper.getInstance().putValue("xp_kid", oaid);
                try {
                    // A failed write is only logged; the preference copy is already saved and the
                    // oaid is still returned.
                    FileUtils.writeFile(kidPath, oaid, false);
                } catch (Exception e) {
                    LogUtils.error(TAG, "使用oaid 写入错误");
                }
                LogUtils.debug(TAG, "oaid 保存: " + oaid);
                return oaid;
            }

        }
        if (TextUtils.isEmpty(kid)) {
            // Needs mDeviceEntity, which getCommonParams fills before calling here; the generated
            // kid is stored in both places, like the oaid above.
            kid = mDeviceEntity.getKid();
            SharedPrefsHelper.getInstance().putValue("xp_kid", kid);
            try {
                FileUtils.writeFile(kidPath, kid, false);
            } catch (Exception e) {
                LogUtils.error(TAG, "使用kid算法 写入错误");
            }
            LogUtils.debug(TAG, "kid算法 保存: " + kid);
        }
        return kid;
    }

    public static RoleModel getLoginRoleEntity() {
        return mLoginRoleEntity;
    }

    public static MarqueeModel getMarqueeModel() {
        return mMarqueeModel;
    }

    /**
     * Unlike getChannelFromApk, this needs an entry named exactly META-INF/ plus the name and
     * returns the name itself. With "use_jrtt", the entry "META-INF/use_jrtt" yields "use_jrtt",
     * while "META-INF/use_jrtt_x" doesn't match and the result is empty. loadConfig uses it to
     * test marker entries.
     */
    @SuppressLint("NewApi")
    public static String getMediaChannelFromApk(Context ctx, String channelPrefix) {
        String channel = "";
        String apkPath = ctx.getApplicationInfo().sourceDir;
        ZipFile apkZip = null;
        try {
            apkZip = new ZipFile(apkPath);
            Enumeration<?> entries = apkZip.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                // Exact match, so at most one entry can match and the loop stops there.
                channel = entryName.equals("META-INF/" + channelPrefix) ? entryName : "";
                if (!"".equals(channel)) break;
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        } finally {
            if (apkZip != null) {
                try {
                    apkZip.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        LogUtils.debug(TAG, "获取媒体渠道字段截取前: " + channel);
        LogUtils.debug(TAG, "获取媒体渠道字段截取后: " + channel.replace("META-INF/", ""));
        return channel.replace("META-INF/", "");
    }

    /**
     * setMenuModelList replaces this reference rather than copying, so getMenuModelList afterwards
     * returns the caller's own list.
     */
    private static List<BallMenuModel> mMenuModelList = new ArrayList<>();

    public static List<BallMenuModel> getMenuModelList() {
        return mMenuModelList;
    }

    public static String getNeedBind() {
        return TextUtils.isEmpty(mNeedBind) ? "0" : mNeedBind;
    }

    public static String getNeedIdentity() {
        return TextUtils.isEmpty(mNeedIdentity) ? "0" : mNeedIdentity;
    }

    private static List<String> mNeedPermissionList = new ArrayList<>();

    public static List<String> getNeedPermissionList() {
        return mNeedPermissionList;
    }

    /**
     * Empty string while setOaid hasn't stored a value.
     */
    public static String getOaid() {
        return oaid == null ? "" : oaid;
    }

    public static String getOldName() {
        return mOldName;
    }

    public static String getOldOpenid() {
        return mOldOpenid;
    }

    /**
     * 返回 [0]versionName, [1] versionCode
     */
    public static String[] getOsVersionInfo() {
        // Empty strings until getCommonParams has filled mDeviceEntity, so callers never get null
        // here.
        if (mDeviceEntity == null) {
            return new String[]{"", ""};
        } else {
            String name = mDeviceEntity.getOSVersionName();
            name = TextUtils.isEmpty(name) ? "" : name;
            String code = mDeviceEntity.getOSVersionCode();
            code = TextUtils.isEmpty(code) ? "" : code;
            return new String[]{name, code};
        }
    }

    private static List<String> mPermissionList = new ArrayList<>();

    public static List<String> getPermissionList() {
        return mPermissionList;
    }

    private static PermissionChecker mPermissionsChecker;

    /**
     * Created lazily with the first Context passed; later calls return that instance and ignore
     * their argument.
     */
    public static PermissionChecker getPermissionsChecker(Context context) {
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionChecker(context);
        }
        return mPermissionsChecker;
    }

    public static PolicyModel getPolicyModel() {
        return policyModel;
    }

    public static String getRandomAccount() {
        return TextUtils.isEmpty(randomAccount) ? "" : randomAccount;
    }

    public static String getRandomPassword() {
        return TextUtils.isEmpty(randomPassword) ? "" : randomPassword;
    }

    public static int getScreenType() {
        return mScreenType;
    }

    private static String mSdkType;

    public static String getSdkType() {
        return TextUtils.isEmpty(mSdkType) ? "" : mSdkType;
    }

    public static String getShowIdentity() {
        return TextUtils.isEmpty(mShowIdentity) ? "1" : mShowIdentity;
    }

    /**
     * Merges the account list saved in preferences under "xp_account" into mUserModelList. A saved
     * entry whose openid is already in the list is dropped, so on a duplicate the list's own entry
     * wins and the rest are appended at the end. Any exception, such as unparsable JSON or a null
     * openid, is logged, and because addAll runs only after the loop the list stays as it was.
     */
    public static void getSpUserEntityList() {
        try {
            String userModelVal = (String) SharedPrefsHelper.getInstance().getValue("xp_account", "");
            if (!TextUtils.isEmpty(userModelVal)) {
                List<UserModel> spUser = new ArrayList<>();
                spUser.addAll(JSON.parseObject(userModelVal, new UserListTypeReference()));
                //去除openid重复的账号
                for (Iterator<UserModel> spIt = spUser.iterator(); spIt.hasNext(); ) {
                    UserModel spItNext = spIt.next();
                    for (UserModel userModel : mUserModelList) {
                        if (spItNext.getOpenid().equals(userModel.getOpenid())) {
                            LogUtils.debug(TAG, "remove userModel " + spItNext.toString());
                            // Iterator.remove is needed because removing from spUser directly
                            // inside this loop would throw ConcurrentModificationException.
                            spIt.remove();
                            // Stops after one match, since a second remove for the same element
                            // would throw IllegalStateException.
                            break;
                        }
                    }
                }
                if (spUser.size() > 0) {
                    mUserModelList.addAll(spUser);
                }
            }
        } catch (Exception e) {
            LogUtils.debug(TAG, "getSpUserEntityList() Exception: " + e.getMessage());
        }
    }

    public static String getTuiaAdvertKey() {
        return mTuiaAdvertKey;
    }

    public static String getUCAppChannel() {
        return mUCAppChannel;
    }

    public static int getUCAppId() {
        return mUCAppId;
    }

    public static String getUCAppName() {
        return mUCAppName;
    }

    /**
     * Reads a kid from the "sysgem"/"android_id" file, else from the "monkey" file under the given
     * folder path. When both are missing or empty, it takes the device entity's kid and writes it
     * only to the second file. An IOException is logged and the kid read so far, possibly empty,
     * is returned.
     */
    public static String getUniqueKid(Activity ctx) {
        String kid = "";
        String kidPath = FileUtils.buildFilePath(ctx, "sysgem", "android_id");
        String kidPath1 = FileUtils.buildFilePath(ctx, "android/data/com.valtavo.msdk", "monkey");
        try {
            if (FileUtils.isPathExists(kidPath) && !TextUtils.isEmpty(FileUtils.readFile(kidPath))) {
                kid = FileUtils.readFile(kidPath);
            } else if (FileUtils.isPathExists(kidPath1) && !TextUtils.isEmpty(FileUtils.readFile(kidPath1))) {
                kid = FileUtils.readFile(kidPath1);
            }
            if (TextUtils.isEmpty(kid)) {
                kid = mDeviceEntity.getKid();
                FileUtils.writeFile(kidPath1, kid, false);
            }
        } catch (IOException e) {
            LogUtils.error(TAG, "kid读写错误");
        }
        return kid;
    }


    public static UserModel getUserModel() {
        return mUserModel;
    }

    /**
     * Saved accounts in order, shared with callers of getUserModelList. setUserModelList refills
     * this same instance, while loadUserList can replace it with a new list, after which
     * references taken earlier no longer follow it.
     */
    private static List<UserModel> mUserModelList = new ArrayList<>();

    public static List<UserModel> getUserModelList() {
        return mUserModelList;
    }

    public static String getWxAppID() {
        return mWxAppID;
    }

    public static boolean isActivate() {
        return mIsActivate;
    }

    public static boolean isIsGetPolicySuc() {
        return mIsGetPolicySuc;
    }

    private static boolean isStart = false;

    public static boolean isIsStart() {
        return isStart;
    }

    public static boolean isUseBaiDu() {
        return mIsUseBaiDu;
    }

    public static boolean isUseGDT() {
        return mIsUseGDT;
    }

    public static boolean isUseJrtt() {
        return mIsUseJrtt;
    }

    public static boolean isUseKS() {
        return mIsUseKS;
    }

    public static boolean isUseSplash() {
        return mIsUseSplash;
    }

    public static boolean isUseTuia() {
        return mIsUseTuia;
    }

    public static boolean isUseUC() {
        return mIsUseUC;
    }

    public static boolean isUserSplashDestroy() {
        return mIsUserSplashDestroy;
    }

    /**
     * Runs only when the Context passes ContextChecker. Each media flag follows one rule: a
     * META-INF marker entry turns it on, then missing required settings turn it off. Any
     * exception, including a manifest without a meta-data bundle, goes to the outer catch, so
     * fields after the failing step keep their previous values.
     */
    public static void loadConfig(Context context) {
        if (ContextChecker.isValid(context)) {
            try {
                ApplicationInfo appInfo;
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String channel_jrtt = getMediaChannelFromApk(context, "use_jrtt");
                if (!TextUtils.isEmpty(channel_jrtt) && channel_jrtt.equals("use_jrtt")) {
                    mIsUseJrtt = true;
                }
                mJrttAppName = appInfo.metaData.getString("xp_jrtt_appname");
                mJrttChannel = appInfo.metaData.getString("xp_jrtt_channel");
                try {
                    // Bundle.getInt gives 0 when the key is absent.
                    mJrttAid = appInfo.metaData.getInt("xp_jrtt_aid");
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                // jrtt needs the marker entry plus both name and channel meta-data; the aid isn't
                // part of the check.
                if (TextUtils.isEmpty(mJrttAppName) || TextUtils.isEmpty(mJrttChannel)) {
                    mIsUseJrtt = false;
                }
                LogUtils.debug(TAG, "jrtt上报=" + (mIsUseJrtt ? "true" : "false"));
                // Channel sources in priority order: the value saved by setChannel, HumeSDK when
                // jrtt is on, a META-INF/channel_ entry, the xp_sdk_channel meta-data, then
                // "demo". The jrtt flag must be settled before this step because it gates the
                // HumeSDK lookup.
                mChannel = SharedPrefsHelper.getChannel(context);

                if (TextUtils.isEmpty(mChannel) && mIsUseJrtt) {
                    mChannel = HumeSDK.getChannel(context);
                    LogUtils.debug(TAG, "头条读取channel: " + mChannel);
                }

                if (TextUtils.isEmpty(mChannel)) {
                    mChannel = getChannelFromApk(context, "channel_");
                    LogUtils.debug(TAG, "打包后台读取channel: " + mChannel);
                }

                if (TextUtils.isEmpty(mChannel)) {
                    mChannel = appInfo.metaData.getString("xp_sdk_channel");
                    LogUtils.debug(TAG, "--manifest--mChannel------------" + mChannel);
                }

                if (TextUtils.isEmpty(mChannel)) {
                    // This fallback also sets isDebug and shows a toast, marking the build as
                    // having no configured channel.
                    mChannel = "demo";
                    isDebug = true;
                    ToastUtils.showLong("此信息未配置[游戏渠道:mChannel]时提示，接入方请忽略!忽略!忽略!");
                }
                // A missing id or secret only shows a toast; loading continues with null values.
                mAppID = appInfo.metaData.getString("xp_appid");
                if (TextUtils.isEmpty(mAppID)) {
                    ToastUtils.showLong("此信息未配置[游戏ID:xp_appid]时提示");
                }
                mAppSecret = appInfo.metaData.getString("xp_appsecret");

                if (TextUtils.isEmpty(mAppSecret)) {
                    ToastUtils.showLong("此信息未配置[游戏密钥:xp_appsecret]时提示");
                }
                mWxAppID = appInfo.metaData.getString("xp_wx_appid");
                String channel_ks = getMediaChannelFromApk(context, "use_kuaishou");
                if (!TextUtils.isEmpty(channel_ks) && channel_ks.equals("use_kuaishou")) {
                    mIsUseKS = true;
                }

                // ks stays on only if KsReporter gives a non-empty app id, app name and channel.
                if (TextUtils.isEmpty(KsReporter.getInstance().getAppId(context)) || TextUtils.isEmpty(KsReporter.getInstance().getAppName(context)) || TextUtils.isEmpty(KsReporter.getInstance().getChannel(context))) {
                    mIsUseKS = false;
                }
                LogUtils.debug(TAG, "ks上报=" + (mIsUseKS ? "true" : "false"));


                String channel_gdt = getMediaChannelFromApk(context, "use_gdt");
                if (!TextUtils.isEmpty(channel_gdt) && channel_gdt.equals("use_gdt")) {
                    mIsUseGDT = true;
                }
                // gdt needs both a secret key and a user action set id.
                if (TextUtils.isEmpty(GdtReporter.getInstance().getAppSecretKey(context)) || TextUtils.isEmpty(GdtReporter.getInstance().getUserActionSetId(context))) {
                    mIsUseGDT = false;
                }
                LogUtils.debug(TAG, "gdt上报=" + (mIsUseGDT ? "true" : "false"));
                String channel_baidu = getMediaChannelFromApk(context, "use_baidu");
                if (!TextUtils.isEmpty(channel_baidu) && channel_baidu.equals("use_baidu")) {
                    mIsUseBaiDu = true;
                }
                // baidu treats a user action id of 0 as missing, alongside an empty secret key.
                if (0L == BaiduHelper.getInstance().getUserActionId(context) || TextUtils.isEmpty(BaiduHelper.getInstance().getSecretKey(context))) {
                    mIsUseBaiDu = false;
                }
                LogUtils.debug(TAG, "bd上报=" + (mIsUseBaiDu ? "true" : "false"));
                String channel_uc = getMediaChannelFromApk(context, "use_uc");
                if (!TextUtils.isEmpty(channel_uc) && channel_uc.equals("use_uc")) {
                    mIsUseUC = true;
                }
                try {
                    // As with jrtt, the id isn't part of the check below; only name and channel
                    // are.
                    mUCAppId = appInfo.metaData.getInt("xp_uc_appid");
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }


                mUCAppName = appInfo.metaData.getString("xp_uc_appname");
                mUCAppChannel = appInfo.metaData.getString("xp_uc_appchannel");
                if (TextUtils.isEmpty(mUCAppName) || TextUtils.isEmpty(mUCAppChannel)) {
                    mIsUseUC = false;
                }
                LogUtils.debug(TAG, "uc上报=" + (mIsUseUC ? "true" : "false"));

                // The tuia entry carries its value in the name: "META-INF/use_tuia_true" turns it
                // on outright, while any other suffix or no entry falls back to the xp_use_tuia
                // meta-data, default false. Without an advert key it ends up off either way.
                String tuiaValue = getChannelFromApk(context, "use_tuia_");
                if (!TextUtils.isEmpty(tuiaValue) && tuiaValue.equals("true")) {
                    mIsUseTuia = true;
                } else {
                    mIsUseTuia = appInfo.metaData.getBoolean("xp_use_tuia", false);
                }
                mTuiaAdvertKey = appInfo.metaData.getString("xp_tuia_advertkey");
                if (TextUtils.isEmpty(mTuiaAdvertKey)) {
                    mIsUseTuia = false;
                }
                LogUtils.debug(TAG, "tuia=" + (mIsUseTuia ? "true" : "false"));


                // A "sdk_type_" entry picks the type: "META-INF/sdk_type_yw" gives YIN_WAN_SDK,
                // "sdk_type_rw" gives REN_WAN_SDK, and any other suffix or no entry leaves
                // XI_PU_SDK.
                String sdkType = getChannelFromApk(context, "sdk_type_");
                mSdkType = XI_PU_SDK;
                if (!TextUtils.isEmpty(sdkType)) {
                    if (sdkType.equals(YIN_WAN_SDK)) {
                        mSdkType = YIN_WAN_SDK;
                    } else if (sdkType.equals(REN_WAN_SDK)) {
                        mSdkType = REN_WAN_SDK;
                    }
                }
                LogUtils.debug(TAG, "SdkType=" + mSdkType);

                // The meta-data value is the base, false when absent; a use_splash_true or
                // use_splash_false entry overrides it, and other suffixes are ignored.
                mIsUseSplash = appInfo.metaData.getBoolean("xp_use_splash");
                String splash = getChannelFromApk(context, "use_splash_");
                if (!TextUtils.isEmpty(splash)) {
                    if (splash.equals("true")) {
                        mIsUseSplash = true;
                    } else if (splash.equals("false")) {
                        mIsUseSplash = false;
                    }
                }
                LogUtils.debug(TAG, "splash=" + (mIsUseSplash ? "true" : "false"));


                mIsShowPolicy = SharedPrefsHelper.isShowPolicy(context);
                LogUtils.debug(TAG, "showPolicy=" + mIsShowPolicy);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(TAG, "配置清单读取 failed" + e.getMessage());
            }
        }
    }

    /**
     * Restores saved accounts: parses the encoded "<package>.info" file under "sysgem", merges in
     * the preference copy, then writes the combined list back to both stores. An empty file
     * returns early and skips the merge and the write.
     */
    public static void loadUserList(Activity activity) {
        LogUtils.debug(TAG, "loadUserList()");
        if (!ContextChecker.isValid(activity)) {
            LogUtils.debug(TAG, "loadUserList() activity is null");
        } else {
            try {
                String kidPath = FileUtils.buildFilePath(activity, "sysgem", activity.getPackageName() + ".info");
                if (FileUtils.isPathExists(kidPath)) {
                    String kid = FileUtils.readFile(kidPath);
                    if (TextUtils.isEmpty(kid)) {
                        return;
                    }
                    // The version sits between the first "[" and "]": for "log_msg:[v1]ABC", "["
                    // is at 8 and "]" at 11, so the version is "v1" and the payload starts at 12.
                    // With no "]" the version stays empty.
                    int start = kid.indexOf("[") + 1;
                    int end = kid.indexOf("]");
                    String _version = "";
                    if (end != -1)
                        _version = kid.substring(start, end);
                    // An empty version is read as a file without a header, and its first 8
                    // characters are skipped; any other version deletes the file and leaves the
                    // list untouched.
                    if ("v1".equals(_version) || "".equals(_version)) {
                        // Assigns a new list object, replacing the one callers may already hold; a
                        // null parse result becomes an empty list.
                        mUserModelList = JSON.parseArray("".equals(_version) ? FileUtils.decodeText(kid.substring(8)) : FileUtils.decodeText(kid.substring(end + 1)), UserModel.class);
                        if (mUserModelList == null)
                            mUserModelList = new ArrayList<>();
                    } else {
                        FileUtils.deleteFile(kidPath);
                    }
                }
            } catch (Exception e) {
                // A read or parse failure is only printed; the merge and write below still run
                // with whatever list is current.
                e.printStackTrace();
            }
            getSpUserEntityList();
            LogUtils.debug(TAG, "loadUserList() UserModelList size: " + mUserModelList.size());
            // Rewriting both stores turns a header-less file into the v1 layout written by
            // persistUserList.
            persistUserList(activity);
        }
    }

    /**
     * Requests the app configuration only while mConfigModel is null; once setConfigModel has
     * stored a model, calls do nothing. The handler goes straight to PayApi.
     */
    public static void obtainConfig(Activity activity, Handler handler) {
        if (mConfigModel == null) {
            PayApi.getInstance().fetchAppConfig(activity, handler);
        }
    }

    /**
     * Same guard as obtainConfig, keyed on policyModel.
     */
    public static void obtainPolicyConfig(Activity activity, Handler handler) {
        if (policyModel == null) {
            PayApi.getInstance().fetchPolicyConfig(activity, handler);
        }
    }

    /**
     * Writes mUserModelList as JSON to preferences under "xp_account" and, encoded behind a
     * "log_msg:[v1]" header, to the "<package>.info" file that loadUserList parses. A file write
     * failure is only printed, so the preference copy can be newer than the file.
     */
    private static void persistUserList(Activity activity) {
        LogUtils.debug(TAG, "persistUserList()");
        for (UserModel userModel : mUserModelList) {
            LogUtils.debug(TAG, "persistUserList(): " + userModel.toString());
        }
        SharedPrefsHelper.getInstance().putValue("xp_account", JSON.toJSONString(mUserModelList));
        try {
            FileUtils.writeFile(FileUtils.buildFilePath(activity, "sysgem", activity.getPackageName() + ".info"), "log_msg:[v1]" + FileUtils.encodeText(JSON.toJSONString(mUserModelList)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the current user to the end of the list: the first entry with the same openid is
     * removed, mUserModel is appended, and both stores are rewritten. mUserModel must be set and
     * each listed entry must have an openid, since both are dereferenced; if the list holds
     * several entries with that openid, only the first goes.
     */
    public static void saveUserEntityList(Activity activity) {
        for (int i = 0; i < mUserModelList.size(); i++) {
            if (mUserModelList.get(i).getOpenid().equals(mUserModel.getOpenid())) {
                // break ends the loop after one removal, so the index loop never steps past the
                // element that shifts into slot i.
                mUserModelList.remove(i);
                break;
            }
        }
        LogUtils.debug(TAG, "saveUserEntityList: " + mUserModel.toString());
        mUserModelList.add(mUserModel);
        persistUserList(activity);
    }

    private static AnnouncementModel mAnnouncementModel;

    public static void setAnnouncementModel(AnnouncementModel mAnnouncementModel) {
        ParamUtil.mAnnouncementModel = mAnnouncementModel;
    }

    private static AntiAddictionModel mAntiAddictionModel;

    public static void setAntiAddictionModel(AntiAddictionModel mAntiAddictionModel) {
        ParamUtil.mAntiAddictionModel = mAntiAddictionModel;
    }

    private static String mAppID;

    public static void setAppID(String id) {
        mAppID = id;
    }

    private static String mAppSecret;

    public static void setAppsecret(String secret) {
        mAppSecret = secret;
    }

    private static AuthenticationModel authenticationModel;

    public static void setAuthenticationModel(AuthenticationModel authenticationModel) {
        ParamUtil.authenticationModel = authenticationModel;
    }

    private static ConfigModel mConfigModel;

    public static void setConfigModel(ConfigModel configModel) {
        mConfigModel = configModel;
    }

    private static String oaid;

    public static void setOaid(String oaid) {
        ParamUtil.oaid = oaid;
    }

    private static String mChannel;

    /**
     * Also saved to preferences, so the next loadConfig picks this channel before any other
     * source.
     */
    public static void setChannel(Activity activity, String channel) {
        SharedPrefsHelper.saveChannel(activity, channel);
        mChannel = channel;
    }

    private static String mForceIdentity;

    public static void setForceIdentity(String mForceIdentity) {
        ParamUtil.mForceIdentity = mForceIdentity;
    }

    private static String mIdentityStatus;

    public static void setIdentityStatus(String mIdentityStatus) {
        ParamUtil.mIdentityStatus = mIdentityStatus;
    }

    /**
     * loadConfig sets this to true when no source gives a channel.
     */
    public static boolean isDebug = false;//是否是demo

    public static boolean isResGuard = true;

    private static boolean mIsActivate;

    public static void setIsActivate(boolean mIsActivate) {
        ParamUtil.mIsActivate = mIsActivate;
    }

    private static boolean mIsGetPolicySuc = false;

    public static void setIsGetPolicySuc(boolean mIsGetPolicySuc) {
        ParamUtil.mIsGetPolicySuc = mIsGetPolicySuc;
    }

    public static void setIsStart(boolean mIsStart) {
        isStart = mIsStart;
    }

    private static boolean mIsUserSplashDestroy = false;

    public static void setIsUseSplashDestroy(boolean mIsUserSplashDestroy) {
        ParamUtil.mIsUserSplashDestroy = mIsUserSplashDestroy;
    }

    public static void setLoginRoleEntity(RoleModel loginRoleEntity) {
        mLoginRoleEntity = loginRoleEntity;
    }

    private static MarqueeModel mMarqueeModel;

    public static void setMarqueeModel(MarqueeModel mMarqueeModel) {
        ParamUtil.mMarqueeModel = mMarqueeModel;
    }

    public static void setMenuModelList(List<BallMenuModel> mMenuModelList) {
        ParamUtil.mMenuModelList = mMenuModelList;
    }

    private static String mNeedBind;

    public static void setNeedBind(String mNeedBind) {
        ParamUtil.mNeedBind = mNeedBind;
    }

    private static String mNeedIdentity;

    public static void setNeedIdentity(String mNeedIdentity) {
        ParamUtil.mNeedIdentity = mNeedIdentity;
    }

    private static String mOldName;

    public static void setOldName(String oldName) {
        mOldName = oldName;
    }

    private static String mOldOpenid;

    public static void setOldOpenid(String oldOpenid) {
        mOldOpenid = oldOpenid;
    }

    private static PolicyModel policyModel;

    public static void setPolicyModel(PolicyModel policyModel) {
        ParamUtil.policyModel = policyModel;
    }

    private static String randomAccount;

    public static void setRandomAccount(String account) {
        randomAccount = account;
    }

    private static String randomPassword;

    public static void setRandomPassword(String password) {
        randomPassword = password;
    }

    private static int mScreenType;

    public static void setScreenType(int screenType) {
        mScreenType = screenType;
    }

    private static String mShowIdentity;

    public static void setShowIdentity(String mShowIdentity) {
        ParamUtil.mShowIdentity = mShowIdentity;
    }

    private static UserModel mUserModel;

    /**
     * getAccessToken, saveUserEntityList and loadUserList's callers read the user stored here.
     */
    public static void setUserModel(UserModel userModel) {
        mUserModel = userModel;
    }

    /**
     * Clears and refills the existing instance, so references from getUserModelList see the new
     * contents, then rewrites both stores.
     */
    public static void setUserModelList(Activity activity, List<UserModel> modelList) {
        mUserModelList.clear();
        mUserModelList.addAll(modelList);
        persistUserList(activity);
    }

    private static String mWxAppID;

    public static void setWxAppID(String wxAppID) {
        mWxAppID = wxAppID;
    }

    public static String getPlatform() {
        return "android";
    }

    /**
     * Possible mSdkType values; loadConfig compares the sdk_type_ suffix against them and defaults
     * to XI_PU_SDK.
     */
    public static final String XI_PU_SDK = "xp";
    public static final String YIN_WAN_SDK = "yw";
    public static final String REN_WAN_SDK = "rw";

    private static boolean mIsUseSplash;//启动页广告
    private static boolean mIsUseJrtt;//头条
    private static String mJrttAppName;
    private static String mJrttChannel;
    private static int mJrttAid;
    private static boolean mIsUseGDT;//广点通
    private static boolean mIsUseBaiDu;//百度
    private static boolean mIsUseKS;//快手
    private static boolean mIsUseUC;//uc
    private static boolean mIsUseTuia;//推啊
    private static boolean mIsShowPolicy;//是否显示隐私政策
    private static String mUCAppName;//UC
    private static String mUCAppChannel;
    private static int mUCAppId;
    private static String mTuiaAdvertKey;

    /**
     * Package-visible rather than private; getIP reads it and getCommonParams starts an IP lookup
     * while it is null.
     */
    static String mIp;
    public static final int IDENTITY_TIME = 3600;
    private static boolean isRunIdentityJob = true; //实名查询

    public static boolean isIsRunIdentityJob() {
        return isRunIdentityJob;
    }

    public static void setIsRunIdentityJob(boolean runIdentityJob) {
        isRunIdentityJob = runIdentityJob;
    }

    public static final String REGISTER_ACCOUNT = "Register_account";//普通注册
    public static final String REGISTER_PHONE = "Register_phone";//手机注册
}
