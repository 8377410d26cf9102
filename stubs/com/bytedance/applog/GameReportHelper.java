// Small replacement for ByteDance AppLog: the game events, each recorded with every value passed.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEvent("register", "method=" + method + " isSuccess=" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int number, String channel,
            String currency, boolean isSuccess, int amount) {
        AppLog.onEvent("purchase", "type=" + type + " name=" + name + " id=" + id + " number=" + number
                + " channel=" + channel + " currency=" + currency + " isSuccess=" + isSuccess + " amount=" + amount);
    }
}
