/*
 * Starts the game activity, then sets up WeChat with it and registers the app, and prepares the
 * TopOn ad manager, its first rewarded video and the event statistics.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.sdk.topon.TopOnManager;
import org.cocos2dx.javascript.sdk.wx.WXManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Selects the WeChat app id that regToWx registers, as the tests show.
     */
    public static int CHANNEL_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXManager.getInstance().init(this);
        WXManager.getInstance().regToWx();
        TopOnManager.getInstance().initTopOnManager(this);
        TopOnManager.getInstance().initTopon();
        TopOnManager.getInstance().initTongJi();
    }
}
