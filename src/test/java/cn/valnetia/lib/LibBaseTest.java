package cn.valnetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LibBaseTest {

    @Test
    public void liveDataBusDeliversPostedValuesButReplaysNoOldOne() {
        LiveDataBus.get().with("LIB_TEST_EVENT").setValue(1);
        List<Integer> got = new ArrayList<>();
        MutableLiveData<Integer> channel = LiveDataBus.get().with("LIB_TEST_EVENT", Integer.class);
        channel.observeForever(got::add);
        LiveDataBus.get().with("LIB_TEST_EVENT").postValue(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), got);
    }

    /** Forced logout (Apps) clears the stack, then starts login from the still-current activity. */
    @Test
    public void removeAllActivityFinishesEveryScreenAndKeepsTheCurrentOne() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Second.class).setup().get();
        ActivityLifecycleManager manager = ActivityLifecycleManager.getInstance();
        assertSame(second, manager.getCurrentActivity());
        manager.removeAllActivity();
        assertTrue(first.isFinishing() && second.isFinishing());
        assertSame(second, manager.getCurrentActivity());
    }

    public static class Second extends Activity {
    }
}
