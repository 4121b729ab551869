// Stand-in for the Umeng SDK's game agent, which a game brings: each call is one log line.
package com.umeng.analytics.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class UMGameAgent {

    private static void log(String call, Object... args) {
        Log.i("UMGameAgent", call + "(" + TextUtils.join(", ", args) + ")");
    }

    /**
     * Only the context's class name is logged; the real agent sets up game analytics with this
     * context.
     */
    public static void init(Context context) { log("init", context.getClass().getSimpleName()); }

    public static void onProfileSignIn(String provider, String uid) { log("onProfileSignIn", provider, uid); }

    public static void onProfileSignOff() { log("onProfileSignOff"); }

    public static void setPlayerLevel(int level) { log("setPlayerLevel", level); }

    public static void startLevel(String level) { log("startLevel", level); }

    public static void failLevel(String level) { log("failLevel", level); }

    public static void finishLevel(String level) { log("finishLevel", level); }

    public static void pay(int cash, String item, int number, int price, int source) { log("pay", cash, item, number, price, source); }

    public static void pay(int cash, int coin, int source) { log("pay", cash, coin, source); }

    public static void buy(String item, int number, int price) { log("buy", item, number, price); }

    public static void use(String item, int number, int price) { log("use", item, number, price); }

    public static void bonus(String item, int number, int price, int trigger) { log("bonus", item, number, price, trigger); }

    public static void bonus(int coin, int trigger) { log("bonus", coin, trigger); }
}
