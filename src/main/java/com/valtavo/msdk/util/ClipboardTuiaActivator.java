/*
 * On the first launch only, reads a tuia id from the clipboard, stores it, and sends a tuia effect
 * report with subtype "2"; later launches do nothing here.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.util.log.LogUtils;

public class ClipboardTuiaActivator {

    private static ClipboardTuiaActivator instance;

    private static final String TAG = "com.valtavo.msdk.util.M";


    public static ClipboardTuiaActivator getInstance() {
        if (instance == null) {
            synchronized (ClipboardTuiaActivator.class) {
                if (instance == null) {
                    instance = new ClipboardTuiaActivator();
                }
            }
        }
        return instance;
    }

    /**
     * 剪切板来源推啊
     *
     * @param context 实例
     */
    public void activateFromClipboard(Activity context) {
        try {
            boolean isFirstRun = SharedPrefsHelper.isFirstLaunch(context);
            if (isFirstRun) {
                // The launch is marked as seen before the tuia check, so this path runs at most
                // once even when tuia is disabled.
                SharedPrefsHelper.markNotFirstLaunch(context);
                if (!ParamUtil.isUseTuia()) {
                    return;
                }
                //获取剪贴板管理器：
                ClipData clipData;
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 获取剪贴板的剪贴数据集
                clipData = cm.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    // 从数据集中获取（粘贴）第一条文本数据
                    CharSequence text = clipData.getItemAt(0).getText();
                    String tuiaData = text.toString();
                    // Only text containing "tuia=" counts; replace removes every occurrence of
                    // that marker and keeps the rest, so "tuia=abc123" stores "abc123".
                    if (tuiaData.contains("tuia=")) {
                        // 解析推啊信息
                        String tuiaId = tuiaData.replace("tuia=", "");
                        SharedPrefsHelper.saveTuiaId(context, tuiaId);
                    }
                }
                // Sent whether or not the clipboard held an id; reportTuiaEffect then sends the
                // saved id or, when there is none, the user agent and IP.
                PayApi.getInstance().reportTuiaEffect(context, "2");
            }
        } catch (Exception e) {
            // Any exception on this path is logged and swallowed, and if it is thrown before the
            // report call, no report is sent.
            e.printStackTrace();
            LogUtils.error(TAG, "tuiaActivate() Exception: " + e.getMessage());
        }
    }
}
