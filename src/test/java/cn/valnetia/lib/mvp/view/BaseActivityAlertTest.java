/*
 * Checks BaseActivity's confirm popup on a minimal host screen. A first showAlert builds and shows
 * the popup, and a confirm click runs only the confirm callback and dismisses it. A second
 * showAlert reuses the same popup instance with new text, and its last flag hides the cancel
 * button. dismissAlert then closes the popup and runs its own callback.
 */
package cn.valnetia.lib.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.base.databinding.MvpLoadingViewBinding;
import cn.valnetia.lib.mvp.presenter.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The base activity's confirm popup: shown over the screen, its buttons call back and close it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityAlertTest {

    /**
     * Implements only the hooks BaseActivity requires; a title bar layout of 0 and empty init
     * steps keep the screen bare, so only the popup is under test.
     */
    public static class Host extends BaseActivity<BasePresenter, MvpLoadingViewBinding> {
        @Override protected int getTitleBarLayoutId() { return 0; }
        @Override protected void initView() { }
        @Override protected void bindPresenter() { }
        @Override protected void initData() { }
        @Override protected void initListener() { }
        @Override protected String getName() { return "host"; }
    }

    /**
     * Looks the TextView up inside the popup, so the test fails with a cast or null error if the
     * id is absent.
     */
    private static String text(View popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    @Test
    public void alertConfirmsThenReshowsWithoutCancel() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<String> calls = new ArrayList<>();

        // Empty button texts fall back to defaults, as the cancel label checked below shows.
        host.showAlert("Title", "Message", "", "", () -> calls.add("confirm"), () -> calls.add("cancel"), false);
        ConfirmPopupView popup = host.alertDialog;
        assertTrue(popup.isShow());
        assertEquals("Message", text(popup, R.id.tv_content));
        assertEquals("取消", text(popup, R.id.tv_cancel));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_cancel).getVisibility());
        popup.findViewById(R.id.tv_confirm).performClick();
        // Only the confirm callback has run; the cancel one does not fire on a confirm click.
        assertEquals(List.of("confirm"), calls);
        assertFalse(popup.isShow());

        // the same popup comes back with the new text; true hides its cancel button
        host.showAlert("Notice", "Done", "", "", () -> calls.add("ok"), null, true);
        // Same instance: showAlert refreshes the existing popup rather than building another one.
        assertSame(popup, host.alertDialog);
        assertEquals("Notice", text(popup, R.id.tv_title));
        assertEquals(View.GONE, popup.findViewById(R.id.tv_cancel).getVisibility());
        host.dismissAlert(() -> calls.add("dismissed"));
        assertFalse(popup.isShow());
        // The second alert's ok callback is absent because dismissAlert closes the popup without
        // confirming.
        assertEquals(List.of("confirm", "dismissed"), calls);
    }
}
