/*
 * Maps Android permission names to user-facing Chinese explanations and turns a list of denied
 * permissions into a numbered text block without repeated entries. The map lives in a lazily
 * created singleton and is filled on the first getDescriptions call; buildDescription goes through
 * getDescriptions, so the map is ready before any lookup. Several permissions share one
 * explanation, so buildDescription removes duplicates by text rather than by permission name.
 */
package com.valtavo.msdk.permission.desc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 权限描述助手类
 */

public class PermissionDescriptions {

    /**
     * Created on the first getInstance call; the class still has the implicit public constructor,
     * so new PermissionDescriptions() gives a separate instance with its own map.
     */
    private static PermissionDescriptions instance;

    /**
     * Stays null until getDescriptions runs, and fillDescriptions relies on it having been created
     * first.
     */
    private HashMap<String, String> descriptions;

    public static PermissionDescriptions getInstance() {
        if (instance == null) {
            instance = new PermissionDescriptions();
        }
        return instance;
    }

    /**
     * Keys are exact permission strings, and buildDescription prints each distinct text once; the
     * READ_CALL_LOG text puts the group name in quotes, so listed together with another phone
     * permission it produces a second line.
     */
    private void fillDescriptions() {
        descriptions.put("android.permission.WRITE_CONTACTS", "通讯录: 访问联系人信息用于匹配好友;");
        descriptions.put("android.permission.GET_ACCOUNTS", "通讯录: 访问联系人信息用于匹配好友;");
        descriptions.put("android.permission.READ_CONTACTS", "通讯录: 访问联系人信息用于匹配好友;");

        descriptions.put("android.permission.READ_CALL_LOG", "'电话/手机': 收集相关设备信息有效优化APP兼容性问题判断等;");
        descriptions.put("android.permission.READ_PHONE_STATE", "电话/手机: 收集相关设备信息有效优化APP兼容性问题判断等;");
        descriptions.put("android.permission.CALL_PHONE", "电话/手机: 收集相关设备信息有效优化APP兼容性问题判断等;");
        descriptions.put("android.permission.WRITE_CALL_LOG", "电话/手机: 收集相关设备信息有效优化APP兼容性问题判断等;");
        descriptions.put("android.permission.USE_SIP", "电话/手机: 收集相关设备信息有效优化APP兼容性问题判断等;");
        descriptions.put("android.permission.PROCESS_OUTGOING_CALLS", "电话/手机: 收集相关设备信息有效优化APP兼容性问题判断等;");
        descriptions.put("com.android.voicemail.permission.ADD_VOICEMAIL", "电话/手机: 收集相关设备信息有效优化APP兼容性问题判断等;");

        descriptions.put("android.permission.READ_CALENDAR", "日历: 允许游戏访问日历信息;");
        descriptions.put("android.permission.WRITE_CALENDAR", "日历: 允许游戏访问日历信息;");

        descriptions.put("android.permission.CAMERA", "相机: 允许游戏使用相机功能;");

        descriptions.put("android.permission.BODY_SENSORS", "传感器: 允许游戏监听设备行为变化;");

        descriptions.put("android.permission.ACCESS_FINE_LOCATION", "定位: 使用粗略地理位置信息用于匹配好友;");
        descriptions.put("android.permission.ACCESS_COARSE_LOCATION", "定位: 使用粗略地理位置信息用于匹配好友;");

        descriptions.put("android.permission.READ_EXTERNAL_STORAGE", "存储: 读取或保存游戏账号,避免账号丢失;");
        descriptions.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储: 读取或保存游戏账号,避免账号丢失;");

        descriptions.put("android.permission.RECORD_AUDIO", "麦克风: 使用麦克风来进行语音交流;");

        descriptions.put("android.permission.READ_SMS", "短信: 便捷提供短信接收读取功能;");
        descriptions.put("android.permission.RECEIVE_WAP_PUSH", "短信: 便捷提供短信接收读取功能;");
        descriptions.put("android.permission.RECEIVE_MMS", "短信: 便捷提供短信接收读取功能;");
        descriptions.put("android.permission.RECEIVE_SMS", "短信: 便捷提供短信接收读取功能;");
        descriptions.put("android.permission.SEND_SMS", "短信: 便捷提供短信接收读取功能;");
        descriptions.put("android.permission.READ_CELL_BROADCASTS", "短信: 便捷提供短信接收读取功能;");
    }

    public HashMap<String, String> getDescriptions() {
        // Returns the live map, not a copy, so changes made by callers affect every later
        // buildDescription.
        if (descriptions == null) {
            descriptions = new HashMap<>();
            fillDescriptions();
        }
        return descriptions;
    }

    /**
     * 构造权限描述
     *
     * @param deniedPermissions 被拒绝的权限列表
     * @return 权限描述
     */
    public String buildDescription(List<String> deniedPermissions) {
        String description;
        // A null or empty list gives a lone newline, while a list whose permissions all lack an
        // entry gives an empty string.
        if (deniedPermissions == null || deniedPermissions.size() == 0) {
            description = "\n";
        }
        else {
            StringBuilder builder = new StringBuilder();
            List<String> deniedDescriptions = new ArrayList<>();
            HashMap<String, String> descriptions = getDescriptions();

            for (int i = 0; i < deniedPermissions.size(); i++) {
                // Unknown permissions look up null and are skipped; a text already collected is
                // not added again, so first-seen order is kept.
                String deniedDescription = descriptions.get(deniedPermissions.get(i));
                if (deniedDescription != null && !deniedDescriptions.contains(deniedDescription)) {
                    deniedDescriptions.add(deniedDescription);
                }
            }
            for (int i = 0; i < deniedDescriptions.size(); i++) {
                // i + 1 is added before the string concatenation, so i = 0 writes "1. ". For
                // example, [READ_CONTACTS, WRITE_CONTACTS, CAMERA] collects two texts and builds
                // the contacts line numbered 1, a blank line, then the camera line numbered 2.
                builder.append(i + 1 + ". " + deniedDescriptions.get(i));
                // The separator goes only between entries, so the result has no trailing blank
                // line.
                if (i != deniedDescriptions.size() - 1) {
                    builder.append("\n\n");
                }
            }
            description = builder.toString();
        }
        return description;
    }
}
