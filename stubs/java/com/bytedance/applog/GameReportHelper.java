// Stand-in for ByteDance AppLog's game events (com.bytedance.applog.GameReportHelper): each event is
// recorded in the log instead of being sent.
package com.bytedance.applog;

public class GameReportHelper {

    public static void onEventLogin(String method, boolean isSuccess) {
        AppLog.record("login " + method + " " + isSuccess);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.record("register " + method + " " + isSuccess);
    }

    public static void onEventUpdateLevel(int level) {
        AppLog.record("update_level " + level);
    }

    public static void onEventCreateGameRole(String roleId) {
        AppLog.record("create_gamerole " + roleId);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.record("purchase " + type + " " + name + " " + id + " " + num + " " + channel + " "
                + currency + " " + isSuccess + " " + amount);
    }
}
