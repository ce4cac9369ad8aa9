/*
 * Opens the agreement web screen with a URL and a title in its intent. It finds the title among
 * the TitleBar's direct children by its text and checks that it is laid out, visible and sized at
 * 17 sp. After the main looper is advanced one second, a click on the bar's first child must
 * finish the screen.
 */
package cn.valnetia.lib.ui.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.valnetia.smart.cert.manager.view.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A screen on the base activity shows its title in the TitleBar and hears the back (left) click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarScreenTest {

    @Test
    public void webScreenShowsItsTitleAndLeftClickClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("WEB_VIEW_URL", "https://agreement.example/agreement.html")
                .putExtra("WEB_VIEW_TITLE", "用户协议");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        TitleBar bar = screen.getTitleBar();
        TextView title = null;
        // Scans only direct children; if several TextViews carry the title, the last one wins.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && "用户协议".contentEquals(((TextView) child).getText())) {
                title = (TextView) child;
            }
        }
        assertTrue(title != null && title.isShown() && title.getWidth() > 0);
        // 17 sp in pixels, e.g. a scaledDensity of 2 gives 34 px, with a tolerance of 0.01.
        assertEquals(17f * screen.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01f);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click window
        // The screen must still be open before the click, so the finish seen afterwards comes from
        // the left click.
        assertFalse(screen.isFinishing());
        bar.getChildAt(0).performClick(); // the left (back) part
        assertTrue(screen.isFinishing());
    }
}
