package org.ixtanix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.ixtanix.example.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GameNativeTest {

    static final String JS = "Cocos2dxJavascriptJavaBridge";

    AppActivity activity;

    /** The messages logged under a tag, in order. */
    static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void channelComesTrimmedFromManifest() {
        assertEquals("ixtanix", GameNative.getChannel());
    }

    @Test
    public void manifestInfoFallsBackToDefault() {
        assertEquals("ixtanix", GameNative.getManifestInfo("DC_CHANNEL", "def"));
        assertEquals("def", GameNative.getManifestInfo("MISSING", "def"));
    }

    @Test
    public void versionComesFromManifest() {
        assertEquals(3, GameNative.getVersionCode());
        assertEquals("1.2.0", GameNative.getVersionName());
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectionTypeFollowsActiveNetwork() {
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals(GameNative.CONNECT_WIFI, GameNative.getConnectionType());
        assertTrue(GameNative.getNetWorkIsUsefull());
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(GameNative.CONNECT_MOBILE, GameNative.getConnectionType());
        network(ConnectivityManager.TYPE_ETHERNET);
        assertEquals(GameNative.CONNECT_OTHER, GameNative.getConnectionType());
    }

    @Test
    public void noActiveNetworkIsNoneAndNotUseful() {
        network(-1);
        assertEquals(GameNative.CONNECT_NONE, GameNative.getConnectionType());
        assertFalse(GameNative.getNetWorkIsUsefull());
    }

    @Test
    public void memoryIsInKibAndHeapInMib() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 8L << 30;
        mi.availMem = 3L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        assertEquals(8388608, GameNative.getTotalMemory());
        assertEquals(3072, GameNative.getAvailMemory());
        int used = GameNative.getUsedMemorySize();
        assertTrue(used > 0 && used <= Runtime.getRuntime().totalMemory() >> 20);
    }

    @Test
    public void nativeStringEscapesForJs() {
        assertEquals("\"a\\\"b\\'c\\\\\\n\\r\\t\\u2028\\u0001\"", GameNative.nativeString("a\"b'c\\\n\r\t\u2028\u0001"));
        assertEquals("\"null\"", GameNative.nativeString(null));
    }

    @Test
    public void loginReachesJs() {
        GameNative.nativeLogin(1, "u\"1", "d");
        idle();
        assertEquals("[NativeFunc.onLoginCallback(1,\"u\\\"1\",\"d\");]", logs(JS).toString());
    }

    @Test
    public void payReachesJs200msLater() {
        GameNative.nativePay(0, "ok");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(logs(JS).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("[NativeFunc.onPayCallback(0,\"ok\");]", logs(JS).toString());
    }

    @Test
    public void beginReachesJs() {
        GameNative.nativeToBegin();
        idle();
        assertEquals("[NativeFunc.onBeginCallback();]", logs(JS).toString());
    }

    @Test
    public void callbackRunsNativeStatesAndDropsOthers() {
        GameNative.nativeCallback(Message.obtain(null, 99, "dropped();"));
        GameNative.nativeCallback(Message.obtain(null, GameNative.NATIVE_STATE_MSG, "shown();"));
        idle();
        assertEquals("[shown();]", logs(JS).toString());
    }
}
