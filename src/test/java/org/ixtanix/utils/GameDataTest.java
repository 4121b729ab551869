/*
 * Checks through Robolectric that GameData forwards login, level, economy, event and lifecycle
 * calls to the Umeng agents, whose stubs log each call as one line. Each test compares those lines
 * with expected text. Cfg flags are static, so tests that change one restore it in a finally
 * block.
 */
package org.ixtanix.utils;

import static org.ixtanix.utils.GameNativeTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.ixtanix.example.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    static final String AGENT = "UMGameAgent";

    ActivityController<AppActivity> game;

    /** The calls that reached the Umeng SDK, in order. */
    static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // UMConfigure and UMGameAgent tags start with UM, but MobclickAgent does not, so it is
            // matched by name.
            if (item.tag.startsWith("UM") || item.tag.equals("MobclickAgent")) calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Calls each pay, buy, use and bonus overload once, so the Umeng-off test covers all of them
     * too.
     */
    static void economy() {
        GameData.pay(6, "gem", 2);
        GameData.pay(6, 1);
        GameData.buy("sword", 1, 30);
        GameData.use("potion", 2);
        GameData.bonus("coin", 5, 3);
        GameData.bonus(5, 3);
    }

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so AppActivity has already given GameData its
        // context and reported a resume before each test.
        game = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void setContextSetsUpAnalyticsInOrder() {
        // Creation gives the three configuration calls and the game agent's init; the final
        // onResume comes from the activity's resume.
        assertEquals("[setLogEnabled(false), init(1, ), setScenarioType(E_DUM_GAME), init(AppActivity), onResume(AppActivity)]",
                sdkCalls().toString());
    }

    @Test
    public void loginSignsInWithChannel() {
        GameData.onLogin("u1");
        GameData.onLogOut("u1");
        assertTrue(logs(AGENT).containsAll(List.of("onProfileSignIn(ixtanix, u1)", "onProfileSignOff()")));
    }

    @Test
    public void levelsAreTracked() {
        GameData.setPlayerLevel(4);
        GameData.startLevel("L1");
        GameData.failLevel("L1");
        GameData.finishLevel("L2");
        assertEquals("[init(AppActivity), setPlayerLevel(4), startLevel(L1), failLevel(L1), finishLevel(L2)]", logs(AGENT).toString());
    }

    @Test
    public void economyReachesAgentAndDebugLog() {
        Cfg.isLogOpen = Cfg.isDebugUmeng = true;
        try {
            economy();
        } finally {
            Cfg.isLogOpen = Cfg.isDebugUmeng = false;
        }
        // By the stub signatures, pay(6, gem, 2) becomes number 2, price 1, source 2; use gets
        // price 0; bonus(coin, 5, 3) gets number 5, price 1, trigger 3.
        assertEquals("[init(AppActivity), pay(6, gem, 2, 1, 2), pay(6, 1, 2), buy(sword, 1, 30), use(potion, 2, 0), "
                + "bonus(coin, 5, 1, 3), bonus(5, 3)]", logs(AGENT).toString());
        assertTrue(logs("--GameLog--").containsAll(List.of("umeng: bonus coin|5|3", "umeng: bonus 5|3")));
    }

    @Test
    public void eventsSendDataOnlyWhenGiven() {
        GameData.onEvent("e", "");
        GameData.onEvent("e", "d");
        GameData.onEventValue("v", "", 3);
        GameData.onEventValue("v", "d", 3);
        // subList skips setScenarioType and onResume from startup; empty data drops the label and
        // passes a null map.
        assertEquals("[onEvent(e), onEvent(e, d), onEventValue(v, null, 3), onEventValue(v, {type=d}, 3)]",
                logs("MobclickAgent").subList(2, 6).toString());
    }

    @Test
    public void pauseIsTracked() {
        game.pause();
        // Index 2 follows setScenarioType and onResume logged at startup.
        assertEquals("onPause(AppActivity)", logs("MobclickAgent").get(2));
    }

    @Test
    public void nothingReachesSdkWhileUmengIsOff() {
        // Clearing first keeps the startup calls, made while Umeng was on, out of the final check.
        ShadowLog.clear();
        Cfg.isEnableUmeng = false;
        try {
            game.pause().resume();
            GameData.setContext(game.get());
            GameData.onLogin("u");
            GameData.onLogOut("u");
            GameData.setPlayerLevel(1);
            GameData.startLevel("L");
            GameData.failLevel("L");
            GameData.finishLevel("L");
            economy();
            GameData.onEvent("e", "d");
            GameData.onEventValue("e", "d", 1);
        } finally {
            Cfg.isEnableUmeng = true;
        }
        assertTrue(sdkCalls().isEmpty());
    }
}
