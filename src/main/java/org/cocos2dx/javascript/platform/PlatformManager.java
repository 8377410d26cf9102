/*
 * Each public method names one script function, which evalOnGLThread passes to the engine's bridge
 * as a string. The tests show which outcome calls which: a play that finishes gives ldSPComplete,
 * no ready ad gives ldSPFail2, and a show that fails gives ldSPFail.
 */
package org.cocos2dx.javascript.platform;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands the rewarded video's outcome to the game script, on the engine's GL thread.
 */
public class PlatformManager {
    private static PlatformManager _instance = null;

    public static PlatformManager getInstance() {
        if (_instance == null) {
            _instance = new PlatformManager();
        }
        return _instance;
    }

    public void ldSPComplete() {
        evalOnGLThread("PlatformManager.ldSPComplete()");
    }

    public void ldSPFail() {
        evalOnGLThread("PlatformManager.ldSPFail()");
    }

    public void ldSPFail2() {
        evalOnGLThread("PlatformManager.ldSPFail2()");
    }

    private void evalOnGLThread(final String script) {
        Cocos2dxHelper.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
