/*
 * Checks the Utils JSON helpers and the debug log that Cfg.isLogOpen gates, against their expected
 * text.
 */
package org.ixtanix.utils;

import static org.ixtanix.utils.GameNativeTest.logs;
import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void jsonTextRoundTrips() {
        assertEquals("{\"a\":1}", Utils.json2String(Utils.string2Json("{\"a\":1}")));
    }

    @Test
    public void badOrNullJsonTextGivesEmptyObject() {
        // Malformed text and null both give an empty object rather than throwing.
        assertEquals("{}", Utils.json2String(Utils.string2Json("{a:")));
        assertEquals("{}", Utils.json2String(Utils.string2Json(null)));
    }

    @Test
    public void json2MapKeepsNestedObjectsAsText() {
        HashMap<String, String> map = Utils.json2Map("{\"a\":1,\"b\":{\"c\":\"d\"}}");
        assertEquals("1", map.get("a"));
        // A nested object stays as its JSON text, and only the two top-level keys become entries.
        assertEquals("{\"c\":\"d\"}", map.get("b"));
        assertEquals(2, map.size());
    }

    @Test
    public void logWritesErrorLineOnlyWhileOpen() {
        // Written while Cfg.isLogOpen is off, so it must not appear in the log.
        Utils.log("hidden");
        Cfg.isLogOpen = true;
        try {
            Utils.log("shown");
        } finally {
            // The flag is static, so it is reset even if logging throws.
            Cfg.isLogOpen = false;
        }
        assertEquals("[shown]", logs("--GameLog--").toString());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("--GameLog--").get(0).type);
    }
}
