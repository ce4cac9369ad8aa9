/*
 * Checks that MacUtils.computeMacHex is repeatable for identical arguments and changes when the
 * number, the second text or the package argument changes.
 */
package cn.valnetia.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MacUtils over the datamac stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MacUtilsTest {

    @Test
    public void macFollowsEveryInput() {
        String mac = MacUtils.computeMacHex("tokenverify", "token", 3, null);
        assertNotNull(mac);
        assertEquals(mac, MacUtils.computeMacHex("tokenverify", "token", 3, null));
        assertNotEquals(mac, MacUtils.computeMacHex("tokenverify", "token", 4, null));
        assertNotEquals(mac, MacUtils.computeMacHex("tokenverify", "token2", 3, null));
        assertNotEquals(mac, MacUtils.computeMacHex("tokenverify", "token", 3, "other.package"));
        // A null second argument yields null instead of a hex string.
        assertNull(MacUtils.computeMacHex("tokenverify", null, 3, null));
    }
}
