/*
 * Robolectric tests that each attach one of the app's popups to a bare Activity through the XPopup
 * builder, then read its views and click them. The first feeds two server addresses and a filter
 * text, lays out the list, checks which row shows its check mark, and taps a row. The second
 * checks the authorise popup's two button texts and that confirming reports the serial it was
 * built with.
 */
package cn.valnetia.smart.cert.manager.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.smart.cert.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The app's server-history popup: rows marked by the filter text, a tapped row reported; the authorise popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupWidgetsTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * started Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void partShadowListMarksTheFilterTextAndReportsTheTappedRow() {
        // LinkedHashSet keeps insertion order, so row 0 is a.example and row 1 is b.example, which
        // the index-based assertions below rely on.
        Set<String> servers = new LinkedHashSet<>(List.of("https://a.example", "https://b.example"));
        // Each listener call is recorded as "position name", so one equality check covers both
        // arguments and the number of calls.
        List<String> chosen = new ArrayList<>();
        CustomPartShadowPopupView popup = new CustomPartShadowPopupView(activity)
                .setItems(servers)
                .setFilterText("https://b.example")
                .setItemClickListener((position, name) -> chosen.add(position + " " + name));
        new XPopup.Builder(activity).a(new View(activity)).a(popup);
        popup.y();
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        // RecyclerView creates its row views only during layout; measuring with 0 (UNSPECIFIED)
        // and laying out 1000x1000 binds both rows so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        View first = list.getChildAt(0), second = list.getChildAt(1);
        // The filter text equals only the second address, so only that row's check view is
        // visible.
        assertEquals(View.GONE, first.findViewById(R.id.check_view).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.check_view).getVisibility());
        assertEquals("https://b.example", ((TextView) second.findViewById(R.id.tv_text)).getText().toString());

        second.performClick();
        // Positions are zero-based, so the second row reports 1.
        assertEquals(List.of("1 https://b.example"), chosen);
        // Tapping a row also dismisses the popup.
        assertFalse(popup.isShow());
    }

    /** J17: a certificate row's "authorise" popup names both entries; confirm hands on the serial. */
    @Test
    public void authPopupNamesItsEntriesAndHandsOnTheSerial() {
        List<String> chosen = new ArrayList<>();
        AuthDialogPopupView popup = new AuthDialogPopupView(activity, "SN-1", new AuthDialogPopupView.AuthDialogCallback() {
            public void onConfirm(View view, String serial) {
                chosen.add("auth " + serial);
            }

            public void onCancel(View view, String serial) {
                chosen.add("list " + serial);
            }
        });
        new XPopup.Builder(activity).a(new View(activity)).a(popup);
        popup.y();
        assertEquals("tv_cancel", ((TextView) popup.findViewById(R.id.tv_cancel)).getText().toString());
        TextView ok = popup.findViewById(R.id.tv_ok);
        assertEquals("tv_ok", ok.getText().toString());
        ok.performClick();
        // Only onConfirm ran; onCancel would have added "list SN-1".
        assertEquals(List.of("auth SN-1"), chosen);
    }
}
