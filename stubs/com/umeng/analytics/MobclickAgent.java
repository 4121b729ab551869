// Stand-in for the Umeng SDK's analytics agent, which a game brings: each call is one log line.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType { E_DUM_GAME }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i("MobclickAgent", "setScenarioType(" + type + ")");
    }

    public static void onEvent(Context context, String id) {
        Log.i("MobclickAgent", "onEvent(" + id + ")");
    }

    public static void onEvent(Context context, String id, String label) {
        Log.i("MobclickAgent", "onEvent(" + id + ", " + label + ")");
    }

    public static void onEventValue(Context context, String id, Map<String, String> map, int value) {
        Log.i("MobclickAgent", "onEventValue(" + id + ", " + map + ", " + value + ")");
    }

    /**
     * Only the context's class name is logged; the real agent starts session tracking here.
     */
    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume(" + context.getClass().getSimpleName() + ")");
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause(" + context.getClass().getSimpleName() + ")");
    }
}
