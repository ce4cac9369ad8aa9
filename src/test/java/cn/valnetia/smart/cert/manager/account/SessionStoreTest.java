/*
 * Checks that the token and customer name written through StoreAccess persist in MMKV. After MMKV
 * is initialized a second time they read back unchanged, and clearing the token brings it back to
 * null.
 */
package cn.valnetia.smart.cert.manager.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionStoreTest {
    @Test
    public void tokenAndCustomerSurviveRestartOfTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is initialized before the first StoreAccess call so the store has its files to read
        // and write.
        MMKV.initialize(app);
        // a fresh install has no token: the start screen sends the user to login
        assertNull(StoreAccess.getUserSession().getToken());

        StoreAccess.getUserSession().setToken("tok-1");
        StoreAccess.getCustomConfig().setCustomerName("Acme");
        MMKV.initialize(app); // drops what was in memory, reads the files again

        assertEquals("tok-1", StoreAccess.getUserSession().getToken());
        assertEquals("Acme", StoreAccess.getCustomConfig().getCustomerName());
        // clearToken returns the session to the no-token state the test began with.
        StoreAccess.getUserSession().clearToken();
        assertNull(StoreAccess.getUserSession().getToken());
    }
}
