// Stand-in for the Cocos2d-x engine's activity, which a game brings; it has no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /** The engine runs the Runnable on its GL thread; here it runs on the calling thread. */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
