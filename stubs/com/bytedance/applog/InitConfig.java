// Small replacement for ByteDance AppLog: the settings given to init. Those that only matter to its
// server (the region, play time) change nothing here.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int config) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
