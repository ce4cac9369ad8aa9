/*
 * Checks the launcher on a fresh install with the manifest's application: within 500 ms of looper
 * time nothing has started, and by 1100 ms the login screen has started and the splash is
 * finishing. The login screen built from that intent shows its custom phone and password fields.
 */
package cn.valnetia.smart.cert.manager.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.valnetia.smart.cert.manager.Apps;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** J01 on a fresh install: the launcher, under the manifest's Apps, opens the login screen after its countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallOpensLoginAfterCountdown() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Apps);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor advances the main looper's clock, so the countdown ends between 500 and 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Adds to the earlier 500 ms, 1100 ms in all.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        View password = login.findViewById(R.id.et_password);
        assertTrue(password instanceof CustomEditText && password.isShown());
        assertTrue(login.findViewById(R.id.et_phone) instanceof CustomEditText);
    }
}
