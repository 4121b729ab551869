// Stand-in for the Umeng SDK's configuration, which a game brings: each call is one log line.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "setLogEnabled(" + enabled + ")");
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init(" + deviceType + ", " + pushSecret + ")");
    }
}
