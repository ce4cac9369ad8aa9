package cn.valnetia.smart.cert.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, with Robolectric as the host: the Application the manifest names,
 * the backend stand-in, the manifest's content providers, then its launcher activity; the clock runs
 * on and every activity the app starts is opened in turn. Prints what the user then sees: the
 * activity and its visible texts, and any dialog over it. Run it alone (surefire's default run does
 * not pick it up): {@code mvn -B -ntp test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private ActivityController<? extends Activity> current;
    private final StringBuilder opened = new StringBuilder();

    @Test
    public void start() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ProviderInfo[] providers = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo p : providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        }
        open(pm.getLaunchIntentForPackage(app.getPackageName()));
        // The clock runs on in steps (timers, the splash countdown, replies from the backend
        // stand-in); each activity the app starts is opened, until nothing more happens.
        for (int quiet = 0, step = 0; quiet < 3 && step < 40; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                quiet++;
            } else {
                quiet = 0;
                open(next);
            }
        }
        System.out.println(describe());
    }

    private void open(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> previous = current;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup();
        opened.append(opened.length() == 0 ? "" : " -> ").append(type.getSimpleName());
        if (previous != null) {
            previous.pause().stop();
            if (previous.get().isFinishing()) previous.destroy();
        }
    }

    /** The activity on top, its visible texts, and the texts of the dialogs shown over it. */
    String describe() {
        StringBuilder out = new StringBuilder("=== after start-up ===\nOpened: ").append(opened)
                .append("\nActivity: ")
                .append(current.get().getClass().getName()).append('\n');
        texts(current.get().getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.append("Dialog: ").append(d.getClass().getName()).append('\n');
                texts(d.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (v instanceof EditText) {
                out.append("  [field] ").append(text.isEmpty() ? "(hint) " + t.getHint() : text).append('\n');
            } else if (v instanceof CompoundButton) {
                out.append(((CompoundButton) v).isChecked() ? "  [x] " : "  [ ] ").append(text).append('\n');
            } else if (v instanceof Button) {
                out.append("  [button").append(v.isEnabled() ? "] " : ", disabled] ").append(text).append('\n');
            } else if (!text.isEmpty()) {
                out.append("  ").append(text).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
