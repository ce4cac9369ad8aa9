package cn.valnetia.smart.cert.manager.device;

import static cn.valnetia.smart.cert.manager.view.HelpScreensTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;
import cn.valnetia.custom.xpopup.custom.DownloadPopupView;
import cn.valnetia.lib.BaseApplication;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.utils.AppUtils;
import cn.valnetia.smart.cert.manager.storage.FileStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J32: the update check as MainActivity wires it (confirm downloads; the second callback is "not now"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppUpdaterTest {

    @Test
    public void noneSaysLatestThenOptionalUpdateDownloadsChecksAndInstalls() throws Exception {
        Backend.start();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdater updater = new AppUpdater(main);
        List<String> calls = new ArrayList<>();
        // The three callbacks are recorded by name; confirm runs downloadApk, whose own callback
        // records a failed download.
        updater.initDownloadDialog(() -> updater.downloadApk(() -> calls.add("failed")), () -> calls.add("not now"), () -> calls.add("exit"));

        updater.checkUpgrade(() -> calls.add("latest"));
        // await idles the main looper until the backend reply has reached the callback.
        await(() -> calls.contains("latest"));

        byte[] apk = "update package 1.1".getBytes();
        // The channel string follows AppUtils.isAppDebug(), dev for a debug build and release
        // otherwise.
        Backend.updates().publish("1.1.0.0", AppUtils.isAppDebug() ? "dev" : "release", false, "fixes", apk);
        updater.checkUpgrade(() -> calls.add("latest"));
        // downloadPopup is read by reflection, because the test needs the popup the check opened
        // to wait on it and click it.
        DownloadPopupView dialog = ReflectionHelpers.getField(updater, "downloadPopup");
        await(dialog::isShow);
        assertEquals("暂不更新", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Confirm starts the download; await polls until the install activity has been started
        // from the application.
        Intent install = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's last path segment names the saved file in the download directory,
        // so its bytes can be compared with the published package.
        File file = new File(FileStorage.getDownloadDir(app), install.getData().getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShow());
        // calls holds a single latest: the second check did not report latest, the download did
        // not fail, and neither not now nor exit ran.
        assertEquals(List.of("latest"), calls);
    }
}
