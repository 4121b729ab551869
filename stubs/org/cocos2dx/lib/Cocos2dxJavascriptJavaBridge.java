// Stand-in for the Cocos2d-x engine's JS bridge, which a game brings.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /** The engine evaluates the script in the game's JS context; here it is written as one log line. */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
