// Stand-in for the Cocos2d-x script engine: the script it is given is written to the log under the tag JS.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("JS", script);
    }
}
