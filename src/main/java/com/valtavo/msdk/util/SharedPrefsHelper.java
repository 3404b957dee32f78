/*
 * Reads and writes the SDK's persisted values in the private "kwd_info" preferences file. Most
 * methods are static, take a Context, return a fixed fallback when ContextChecker rejects it, and
 * write with a synchronous commit. The instance API, getValue and putValue, instead uses the
 * static prefs and editor that the constructor creates from the context given to setAppContext,
 * and it writes with apply. saveDeviceId and getDeviceId go through that instance API, so
 * setAppContext must run before them.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;

import app.util.context.ContextChecker;

public class SharedPrefsHelper {

    private static SharedPrefsHelper instance;
    /**
     * Shared by every instance; the public constructor reassigns both prefs and editor each time
     * it runs.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static Context appContext;

    public SharedPrefsHelper(Context context) {
        // Each construction opens "kwd_info" in private mode and creates one editor, which later
        // putValue calls reuse.
        prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SharedPrefsHelper getInstance() {
        // Without an app context, no instance is created and the current one, which may be null,
        // is returned.
        if (appContext == null) {
            return instance;
        }

        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(appContext);
                }
            }
        }
        return instance;
    }

    public static void setAppContext(Context c) {
        appContext = c;
    }


    /**
     * 判断激活
     *
     * @param context 实例
     * @return true
     */
    public static Boolean checkAndMarkActivated(Context context) {
        // An invalid context returns false and marks nothing.
        if (!ContextChecker.isValid(context)) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        // The first call with a valid context returns false and records activation; every later
        // call returns true.
        Boolean xp_activate = prefs.getBoolean("xp_activate", false);
        if (xp_activate) {
            return true;
        } else {
            markActivated(context);
            return false;
        }
    }

    /**
     * 是否显示用户政策
     *
     * @param context 实例
     * @return 是否显示
     */
    public static Boolean isShowPolicy(Context context) {
        if (!ContextChecker.isValid(context)) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        // Defaults to true, so the policy is shown until setShowPolicy stores false.
        return prefs.getBoolean("xp_show_policy", true);
    }

    /**
     * 是否首次登录
     *
     * @param context 实例
     * @return true 首次
     */
    public static boolean isFirstLaunch(Context context) {
        if (ContextChecker.isValid(context)) {
            SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
            return prefs.getBoolean("xp_isfirst", true);
        } else {
            // An invalid context counts as a first launch, and markNotFirstLaunch writes nothing
            // for such a context.
            return true;
        }
    }

    /**
     * 标志为激活
     *
     * @param context 实例
     */
    public static void markActivated(Context context) {
        if (ContextChecker.isValid(context)) {
            SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("xp_activate", true);
            // commit writes synchronously, so the flag is stored before the caller continues.
            editor.commit();
        }
    }

    /**
     * 标识不是第一次登录
     *
     * @param context 实例
     */
    public static void markNotFirstLaunch(Context context) {
        if (ContextChecker.isValid(context)) {
            SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("xp_isfirst", false);
            editor.commit();
        }
    }

    /**
     * 根据key与value，获取存储
     *
     * @param key          键
     * @param defaultValue 原始值
     * @return 返回的value
     */
    public Object getValue(String key, Object defaultValue) {
        // The runtime type of the default picks the typed getter; for example, a default of 0
        // reads an int and "" reads a string.
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else {
            // Any other default type, including null, reads a string with a null fallback.
            return prefs.getString(key, null);
        }
    }

    /**
     * 移除绑定的手机号上次提醒的时间
     *
     * @param context 实例
     * @param phone   手机号
     */
    public static void clearBindPhoneRemind(Context context, String phone) {
        if (!ContextChecker.isValid(context)) {
            return;
        } else if (TextUtils.isEmpty(phone)) {
            return;
        }
        Long lastTime = getBindPhoneRemindTime(context, phone);
        // Removes the key only when a non-zero time is stored; a stored 0 and a missing key both
        // read as 0 and are left alone.
        if (lastTime != 0) {
            SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("xp_notremind_bindphone" + phone);
            editor.commit();
        }
    }

    /**
     * 存储绑定手机号的提醒时间（用户跳过绑定时）
     *
     * @param context 实例
     * @param username 用户名（getBindPhoneRemindTime 读取的键）
     * @param time     跳过的时间（毫秒）
     */
    public static void saveBindPhoneRemindTime(Context context, String username, long time) {
        if (!ContextChecker.isValid(context) || TextUtils.isEmpty(username)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under "xp_notremind_bindphone" plus the given name, the same key that
        // getBindPhoneRemindTime and clearBindPhoneRemind build from their argument.
        editor.putLong("xp_notremind_bindphone" + username, time);
        editor.commit();
    }

    /**
     * 存储设备ID
     *
     * @param context  实例
     * @param deviceId 设备ID
     */
    public static void saveDeviceId(Context context, String deviceId) {
        if (!ContextChecker.isValid(context) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Goes through the instance API, which relies on setAppContext having been called earlier.
        getInstance().putValue("xp_device_id", deviceId);
    }

    /**
     * 设置标志位
     *
     * @param context  实例
     * @param flagName 标识符
     */
    public static void setFlag(Context context, String flagName) {
        if (ContextChecker.isValid(context)) {
            SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Flags are only ever set to true here; getFlag reads a missing flag as false.
            editor.putBoolean(flagName, true);
            editor.commit();
        }
    }

    /**
     * 存储推啊ID
     *
     * @param context 实例
     * @param tuiaId  推啊ID
     */
    public static void saveTuiaId(Context context, String tuiaId) {
        // Empty ids are ignored, so an empty value never overwrites a stored id.
        if (!ContextChecker.isValid(context) || TextUtils.isEmpty(tuiaId)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("xp_tuiaid", tuiaId);
        editor.commit();
    }

    /**
     * 保存渠道
     *
     * @param context 实例
     * @param channel 渠道
     */
    public static void saveChannel(Context context, String channel) {
        // Empty channels are ignored, which keeps any channel already stored.
        if (!ContextChecker.isValid(context) || TextUtils.isEmpty(channel)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("xp_channel", channel);
        editor.commit();
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putValue(String key, Object value) {
        // The type dispatch mirrors getValue; any other non-null type is stored as its toString
        // text.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes asynchronously, unlike the commit used by the static setters.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * 获取渠道
     *
     * @param context 实例
     */
    public static String getChannel(Context context) {
        if (!ContextChecker.isValid(context)) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        // Returns "" when no channel is stored or the context is invalid.
        return prefs.getString("xp_channel", "");
    }

    /**
     * 是否显示政策标志
     *
     * @param context 实例
     * @param flag    true
     */
    public static void setShowPolicy(Context context, boolean flag) {
        if (ContextChecker.isValid(context)) {
            SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("xp_show_policy", flag);
            editor.commit();
        }
    }

    /**
     * 获取绑定的手机号上次提醒的时间
     *
     * @param context 实例
     * @param phone   手机号
     * @return 时间
     */
    public static Long getBindPhoneRemindTime(Context context, String phone) {
        if (!ContextChecker.isValid(context)) {
            return 0L;
        } else if (TextUtils.isEmpty(phone)) {
            return 0L;
        }
        SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        // Falls back to 0 when nothing is stored, which clearBindPhoneRemind treats as absent.
        return prefs.getLong("xp_notremind_bindphone" + phone, 0);
    }

    /**
     * 判断标志
     *
     * @param context  实例
     * @param flagName 标志符
     * @return 是否存在
     */
    public static Boolean getFlag(Context context, String flagName) {
        if (!ContextChecker.isValid(context)) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        return prefs.getBoolean(flagName, false);
    }

    /**
     * 获取推啊ID
     *
     * @param activity 实例
     * @return 推啊ID
     */
    public static String getTuiaId(Activity activity) {
        if (!ContextChecker.isValid(activity)) {
            return "";
        }
        SharedPreferences prefs = activity.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
        // Returns "" when no id is stored or the context is invalid, and reportTuiaEffect then
        // sends the user agent and IP instead.
        return prefs.getString("xp_tuiaid", "");
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        // Reads through the instance API with "" as the default, which selects the string getter.
        return (String) getInstance().getValue("xp_device_id", "");
    }
}
