/*
 * Wraps the AnyThink rewarded-video SDK and ByteDance AppLog reporting for the game activity,
 * behind one lazily created shared instance. initTopOnManager must run first, because initTopon,
 * play and initTongJi all use the stored activity. initTopon picks a placement from
 * AppActivity.CHANNEL_ID, attaches a listener and starts the first load. play shows an ad only
 * when one is ready, and the listener reports play failure or close back to PlatformManager.
 */
package org.cocos2dx.javascript.sdk.topon;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.platform.PlatformManager;

public class TopOnManager {
    private static TopOnManager _instance = null;
    /**
     * Set by initTopOnManager and used as the context for creating the ad, showing it and
     * initialising AppLog.
     */
    private AppActivity mActivity;
    private String TAG = "TopOnManager";
    /**
     * Created by initTopon and reused by play and by the close callback, so initTopon must run
     * before play.
     */
    ATRewardVideoAd mRewardVideoAd = null;

    public static TopOnManager getInstance() {
        if (_instance == null) {
            _instance = new TopOnManager();
        }
        return _instance;
    }

    public void initTopOnManager(AppActivity _activity) {
        mActivity = _activity;
    }

    //初始化激励广告
    public void initTopon() {
        // Only channels 1, 2, 3, 7, 10, 11 and 12 get a placement, and the listener setup after
        // this chain expects the ad object to exist, so the channel must be one of these.
        if (AppActivity.CHANNEL_ID == 1) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity, "PLACEMENT_ID_CHANNEL_1");
        } else if (AppActivity.CHANNEL_ID == 2) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity, "PLACEMENT_ID_CHANNEL_2");
        } else if (AppActivity.CHANNEL_ID == 3) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity, "PLACEMENT_ID_CHANNEL_3");
        } else if (AppActivity.CHANNEL_ID == 7) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity, "PLACEMENT_ID_CHANNEL_7");
        } else if (AppActivity.CHANNEL_ID == 10) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity, "PLACEMENT_ID_CHANNEL_10");
        } else if (AppActivity.CHANNEL_ID == 11) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity, "PLACEMENT_ID_CHANNEL_11");
        } else if (AppActivity.CHANNEL_ID == 12) {
            mRewardVideoAd = new ATRewardVideoAd(mActivity, "PLACEMENT_ID_CHANNEL_12");
        }
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
             Log.i(TAG,"onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.i(TAG,"onRewardedVideoAdFailed error:" + errorCode.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(TAG,"onRewardedVideoAdPlayStart");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(TAG,"onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.i(TAG,"onRewardedVideoAdPlayFailed error:" + errorCode.printStackTrace());
                PlatformManager.getInstance().ldSPFail();
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) { //激励视频关闭的回调, 请在此处去发放奖励
                Log.i(TAG,"onRewardedVideoAdClosed ");
                // Reloading before reporting completion starts fetching the next ad as soon as
                // this one closes. A following play call is then more likely to find isAdReady
                // true.
                mRewardVideoAd.load();
                PlatformManager.getInstance().ldSPComplete();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(TAG,"onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.i(TAG,"onReward");
            }
        });
        mRewardVideoAd.load();

    }

    //启动视频广告
    public void play(String id) {
        // When no ad has finished loading, the caller is told through ldSPFail2 and a new load is
        // started, so play can simply be called again later.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity, id);
        } else {
            PlatformManager.getInstance().ldSPFail2();
            mRewardVideoAd.load();
        }
    }

    //初始化统计设置

    public void initTongJi() {
        // Needs mActivity, so initTopOnManager must run first. The settings go on the config
        // before AppLog.init reads it.
        InitConfig config = new InitConfig("APPLOG_APP_ID", "wodehezunvyou");
        config.setUriConfig(0);
        AppLog.setEnableLog(false);
        config.setEnablePlay(true);
        AppLog.init(mActivity, config);
    }

    //用户注册接口

    public void tongJiRegister(String account) {
        GameReportHelper.onEventRegister(account, true);
    }

    //订单交易接口、虚拟币购买接口

    public void tongJiPurchase(String type, String name, String id, int number, String channel, String biZhong, boolean isSucceed, int money) {
        // Passes every argument unchanged and in the same order.
        GameReportHelper.onEventPurchase(type, name, id, number, channel, biZhong, isSucceed, money);

    }

}
