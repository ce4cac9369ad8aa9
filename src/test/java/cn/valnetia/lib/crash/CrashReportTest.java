/*
 * Drives crash and error reporting end to end. CrashHandler and LogUtil both get the same hook,
 * which wraps the action and message into a loginfo field and uploads it through
 * CrashHandler.aticonCrashUp. The test then polls the Backend's log reports for each action. An
 * uncaught exception on a fresh thread and a tagged LogUtil error must each produce a report that
 * carries the device, app and account fields added through addParms.
 */
package cn.valnetia.lib.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.lib.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J35: an uncaught crash and a LogUtil error, with the hooks the splash installs, reach the log endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CrashReportTest {

    /** SplashActivity's hook: the report's loginfo is the JSON text {action, errorMessage}. */
    private static void report(String action, String errorMessage) {
        try {
            // loginfo is stored as a JSON string, not a nested object, so anyone reading it must
            // parse it again.
            JSONObject param = new JSONObject().put("loginfo", new JSONObject().put("action", action).put("errorMessage", errorMessage).toString());
            CrashHandler.getInstance().aticonCrashUp("https://app.example/api/mobile-log", param);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject received(String action) throws InterruptedException {
        // Polls up to 500 times with a 20 ms sleep, about 10 seconds, before giving up.
        for (int i = 0; i < 500; i++) {
            for (JsonObject r : Backend.logs().reports()) {
                JsonObject info = JsonParser.parseString(r.get("loginfo").getAsString()).getAsJsonObject();
                // Returns the first report whose parsed loginfo action matches; reports with other
                // actions are skipped.
                if (action.equals(info.get("action").getAsString())) return r;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no report of " + action);
    }

    @Test
    public void crashAndLoggedErrorArePostedWithDeviceAppAndAccountFields() throws Exception {
        Backend.start();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // init runs before setCrash, and both hooks are installed before the crashing thread
            // starts, so its exception goes through report.
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication()).setCrash(CrashReportTest::report);
            LogUtil.init(CrashReportTest::report);
            CrashHandler.getInstance().addParms(CrashHandler.ACCOUNT, "13800000000");
            CrashHandler.getInstance().addParms(CrashHandler.CUSTOMER_ID, "customer-7");

            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            // The crash report is found by the action CrashHandler, which the crash path passes to
            // the hook.
            JsonObject crash = received("CrashHandler");
            for (String field : new String[] {"app", "app_version", "operation_time", "os", "os_version"}) {
                assertFalse(field, crash.get(field).getAsString().isEmpty());
            }
            // The customer id added through addParms appears under the key oid.
            assertEquals("customer-7", crash.get("oid").getAsString());
            assertTrue(crash.get("loginfo").getAsString().contains("boom"));

            LogUtil.tag("HelpPage").e("page failed");
            JsonObject logged = received("HelpPage");
            assertEquals("13800000000", logged.get("account").getAsString());
            JsonObject info = JsonParser.parseString(logged.get("loginfo").getAsString()).getAsJsonObject();
            assertEquals("page failed", info.get("errorMessage").getAsString());
            // Joined so the crashing thread has finished before the default handler is restored.
            crashing.join();
        } finally {
            LogUtil.init(null);
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
