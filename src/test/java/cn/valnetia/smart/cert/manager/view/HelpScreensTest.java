/*
 * Robolectric tests for the help list, agreement and about pages, and the support call. Each test
 * builds an activity, taps a view and checks the Intent it starts: a WebViewActivity carrying the
 * URL of the first Backend notice of a given type, or a dial action. Three helpers do the shared
 * work. await spins the main looper until a value shows up, tap gets past FastClickUtil's click
 * throttle, and row lays out a list so its children exist.
 */
package cn.valnetia.smart.cert.manager.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.NoticeEndpoints;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Supplier;

/** J31: help list, agreement and about pages, support call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HelpScreensTest {

    @Before
    public void start() {
        // Runs before every test, so that Backend.notices() and the screens' own requests both
        // find a started backend.
        Backend.start();
    }

    /** Runs the main looper until the value is there (replies arrive from OkHttp's threads). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // Gives up after 500 rounds of 20 ms sleep plus a looper idle, which is about ten seconds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // Both null and Boolean.FALSE mean "not yet", so a Supplier<Boolean> can serve as a
            // condition. Any other value, including TRUE, is returned.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** A tap that FastClickUtil lets through. */
    static void tap(View view) {
        // Halving MIN_VALUE makes the gap from now huge without overflowing. For example, now
        // minus (Long.MIN_VALUE / 2) stays below Long.MAX_VALUE, whereas now minus Long.MIN_VALUE
        // would wrap negative.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        view.performClick();
    }

    static View row(ViewGroup list, int i) throws InterruptedException {
        return await(() -> {
            // Measuring and laying out on every poll makes the RecyclerView create rows once its
            // data arrives. The poll yields null until child i exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            return list.getChildAt(i);
        });
    }

    private static String openedUrl(Activity screen) throws InterruptedException {
        // getNextStartedActivity consumes the intent and yields null until one is started, so
        // polling it waits for the tap's outcome.
        Intent next = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("WEB_VIEW_URL");
    }

    @Test
    public void helpItemOpensItsPageInTheWebView() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The expected title and URL come from the first "using_help" notice held by the backend.
        NoticeEndpoints.Notice first = Backend.notices().notices("using_help").get(0);
        View item = row((RecyclerView) help.findViewById(R.id.rvHelpList), 0);
        assertEquals(first.name, ((TextView) item.findViewById(R.id.tv_item_title)).getText().toString());

        tap(item);
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(first.fileUrl, page.getStringExtra("WEB_VIEW_URL"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The webView field is read by reflection and polled, because it can still be null right
        // after setup.
        WebView view = await(() -> ReflectionHelpers.getField(web, "webView"));
        assertEquals(first.fileUrl, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void agreementAndAboutRowsOpenTheirNotices() throws Exception {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        tap(agreement.findViewById(R.id.tv_user_agreement));
        assertEquals(Backend.notices().notices("user_pro").get(0).fileUrl, openedUrl(agreement));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(about.findViewById(R.id.tv_yinsi));
        assertEquals(Backend.notices().notices("privacy_policy").get(0).fileUrl, openedUrl(about));
    }

    @Test
    public void supportRowDialsItsNumber() throws Exception {
        AboutMasterActivity master = Robolectric.buildActivity(AboutMasterActivity.class).setup().get();
        tap(master.findViewById(R.id.ll_tel2));
        View popup = ReflectionHelpers.getField(master, "telPopup");
        // The support numbers sit in the popup's list, and tapping row 0 should dial the first
        // one.
        tap(row((ViewGroup) popup.findViewById(R.id.recyclerView), 0));

        Intent dial = shadowOf(master).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + master.getString(2131755872), dial.getDataString());
    }
}
