/*
 * Runs the app under Robolectric and checks what reaches its SDKs by reading the log. The stubs of
 * the ad, statistics and engine libraries write their calls there, and WeChat's own SDK logs its
 * app id and failed requests. Each test launches the activity and then drives WXManager or
 * TopOnManager directly. Idling the main looper lets a queued ad load finish.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.javascript.sdk.topon.TopOnManager;
import org.cocos2dx.javascript.sdk.wx.WXManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Prefix that the AppLog stub writes before each event's values; the startup line has no
     * values after it, so it is compared trimmed.
     */
    private static final String APPLOG = "appId=APPLOG_APP_ID channel=wodehezunvyou ";

    /** Launches the app as Android does, through the manifest's launcher intent. */
    @SuppressWarnings("unchecked")
    private static Activity launch() throws ClassNotFoundException {
        // Resolving the class from the manifest, not naming AppActivity, makes start() check that
        // AppActivity is the declared launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.cocos2dx.javascript");
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the SDK setup in
        // onCreate has run when this returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static boolean logged(String tag, String text) {
        return logs(tag).stream().anyMatch(msg -> msg.contains(text));
    }

    /**
     * Runs tasks queued on the main looper, such as the ad stub's pending load, which otherwise
     * stay waiting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        assertTrue(launch() instanceof AppActivity);
        assertTrue(logged("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = WX_APP_ID_CHANNEL_1,"));
        // Exactly one ad has loaded by the time launch returns, and nothing else was logged by the
        // manager.
        assertEquals(List.of("onRewardedVideoAdLoaded"), logs("TopOnManager"));
        assertEquals(List.of("started " + APPLOG.trim()), logs("AppLog"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareIsHandedToWeChatWithoutThumbnail() throws Exception {
        // Serves every https URL from the local pom.xml, which is not an image, so no network is
        // used; other protocols get null and keep their default handlers. The factory can be set
        // only once per JVM, and a second call throws an Error.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("file:pom.xml").openConnection();
            }
        });
        launch();
        WXManager.getInstance().share();
        // No WeChat app is installed under Robolectric, so reaching this failure shows the share
        // request was handed to the SDK.
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed"));
    }

    @Test
    public void regToWxTakesTheChannelsId() throws Exception {
        launch();
        try {
            // CHANNEL_ID is static and shared by every test in the JVM, so the finally block puts
            // back the launch value of 1.
            AppActivity.CHANNEL_ID = 12;
            WXManager.getInstance().regToWx();
            assertTrue(logged("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = WX_APP_ID_CHANNEL_12,"));
            AppActivity.CHANNEL_ID = 8;
            WXManager.getInstance().regToWx();
            assertTrue(logged("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = ,"));
        } finally {
            AppActivity.CHANNEL_ID = 1;
        }
    }

    @Test
    public void playCompletesAndLoadsTheNext() throws Exception {
        launch();
        // The play runs at once: the stub ad plays through inside show and the stub bridge runs
        // the script on this thread.
        TopOnManager.getInstance().play("scenario");
        assertEquals(List.of("PlatformManager.ldSPComplete()"), logs("JS"));
        // Closing the ad queues the next load, which only completes here, giving the second loaded
        // log.
        idle();
        assertEquals(2, logs("TopOnManager").stream().filter("onRewardedVideoAdLoaded"::equals).count());
    }

    @Test
    public void playWithoutAdOrOverFinishingActivityFails() throws Exception {
        Activity activity = launch();
        // The first play uses the ad loaded at launch and completes; the second comes before the
        // reload has been idled, finds no ad ready and gives ldSPFail2.
        TopOnManager.getInstance().play("scenario");
        TopOnManager.getInstance().play("scenario");
        idle();
        // This play uses the reloaded ad; after idling another is ready, so the play after finish
        // reaches show, which fails on the finishing activity with ldSPFail.
        TopOnManager.getInstance().play("scenario");
        idle();
        activity.finish();
        TopOnManager.getInstance().play("scenario");
        assertEquals(List.of("PlatformManager.ldSPComplete()", "PlatformManager.ldSPFail2()",
                "PlatformManager.ldSPComplete()", "PlatformManager.ldSPFail()"), logs("JS"));
    }

    @Test
    public void registerEventIsRecorded() throws Exception {
        launch();
        TopOnManager.getInstance().tongJiRegister("player7");
        // The argument becomes the register method, recorded as a success.
        assertTrue(logs("AppLog").contains(APPLOG + "event=register method=player7 isSuccess=true"));
    }

    @Test
    public void purchaseEventIsRecordedWithAllValues() throws Exception {
        launch();
        // Every argument reaches the purchase event in order, including a false isSuccess.
        TopOnManager.getInstance().tongJiPurchase("gift", "gold", "g7", 3, "alipay", "CNY", false, 600);
        assertTrue(logs("AppLog").contains(APPLOG + "event=purchase type=gift name=gold id=g7 number=3"
                + " channel=alipay currency=CNY isSuccess=false amount=600"));
    }
}
