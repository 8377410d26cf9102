// Small replacement for ByteDance AppLog: events are recorded in the log under the tag AppLog, in
// place of the upload; nothing is sent anywhere.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static InitConfig config;

    // The debug log of the SDK itself has no counterpart here.
    public static void setEnableLog(boolean enable) {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.i("AppLog", "started appId=" + config.appId + " channel=" + config.channel);
    }

    static void onEvent(String event, String values) {
        Log.i("AppLog", "appId=" + config.appId + " channel=" + config.channel + " event=" + event + " " + values);
    }
}
