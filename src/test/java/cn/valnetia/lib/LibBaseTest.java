/*
 * Exercises three base-library services under Robolectric with the library's BaseApplication. The
 * first test checks what the event bus delivers to an observer that attaches late. The second
 * checks the activity manager's finish-all. The third follows a tagged LogUtil error through the
 * CrashHandler upload to an HTTP endpoint. That test runs a local JDK HttpServer and hands each
 * request body to the test thread through a blocking queue, so the assertions read exactly what
 * was posted.
 */
package cn.valnetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import cn.valnetia.lib.crash.CrashHandler;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.lifecycle.ActivityLifecycleManager;
import cn.valnetia.lib.utils.LogUtil;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LibBaseTest {

    @Test
    public void liveDataBusDeliversPostedValuesButReplaysNoOldOne() {
        // The value 1 is set before any observer exists; the final assertion shows it is not
        // replayed when the observer attaches.
        LiveDataBus.get().with("LIB_TEST_EVENT").setValue(1);
        List<Integer> got = new ArrayList<>();
        MutableLiveData<Integer> channel = LiveDataBus.get().with("LIB_TEST_EVENT", Integer.class);
        channel.observeForever(got::add);
        // postValue hands the value to the main looper, so nothing reaches the list until the idle
        // below runs pending tasks.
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
        // The activity set up last becomes current, so the second one is current here.
        assertSame(second, manager.getCurrentActivity());
        manager.removeAllActivity();
        assertTrue(first.isFinishing() && second.isFinishing());
        // After removeAllActivity the current reference still points at the finishing second
        // activity.
        assertSame(second, manager.getCurrentActivity());
        BaseApplication app = BaseApplication.getApplication();
        app.startActivity(new Intent(app, Second.class)); // code 10107: login from the application
        // The application's shadow records the start, so the check needs no running activity.
        assertEquals(Second.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** J35: an error logged through LogUtil reaches the log endpoint with the app and account tags. */
    @Test
    public void loggedErrorIsPostedWithAppVersionAccountAndLoginfo() throws Exception {
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 lets the OS pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/mobile-log", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Length -1 means an empty response body; the request body is queued only after the
            // exchange is closed.
            ex.sendResponseHeaders(200, -1);
            ex.close();
            // The handler runs on the server's thread, which is why the body comes back through
            // the queue.
            bodies.add(body);
        });
        server.start();
        // Kept so the finally block can put back whatever default uncaught-exception handler was
        // in place before CrashHandler.init ran.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/mobile-log";
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            // The account set here is expected under the account field of the upload body.
            CrashHandler.getInstance().addParms(CrashHandler.ACCOUNT, "13800000000");
            LogUtil.init((action, errorMessage) -> { // as SplashActivity installs it
                JSONObject param = new JSONObject();
                try {
                    param.put("loginfo", new JSONObject().put("action", action).put("errorMessage", errorMessage).toString());
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
                CrashHandler.getInstance().aticonCrashUp(url, param);
            });
            LogUtil.tag("OrderPay").e("pay failed");
            // poll waits up to 10 seconds and yields null if nothing was posted, so the test fails
            // instead of hanging.
            JSONObject body = new JSONObject(bodies.poll(10, TimeUnit.SECONDS));
            assertEquals("13800000000", body.getString("account"));
            assertEquals("1.0.0", body.getString("app_version"));
            // loginfo travels as a JSON string inside the body, so it is parsed a second time.
            JSONObject loginfo = new JSONObject(body.getString("loginfo"));
            assertEquals("OrderPay", loginfo.getString("action"));
            assertEquals("pay failed", loginfo.getString("errorMessage"));
        } finally {
            // Clearing the hook stops later LogUtil errors from posting to this server after it
            // stops.
            LogUtil.init(null);
            Thread.setDefaultUncaughtExceptionHandler(previous);
            server.stop(0);
        }
    }

    /**
     * A distinct Activity subclass, so the current activity and the started component can be told
     * apart from the first, plain Activity.
     */
    public static class Second extends Activity {
    }
}
