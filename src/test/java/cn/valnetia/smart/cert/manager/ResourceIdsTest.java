package cn.valnetia.smart.cert.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids that the first commit's R$*.java files and decimal literals give stay fixed in aapt's R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void fixedIdsNameTheSameResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(0x7f0b005e, R.layout.activity_main);
        assertEquals(0x7f080164, R.id.fl_main);
        assertEquals("activity_main", res.getResourceEntryName(0x7f0b005e));
        // a string that the code names only by its number (UserInfoPresenter) keeps that number
        assertEquals("string_7f10035e", res.getString(2131755870));
        assertEquals(R.id.fl_main, cn.valnetia.lib.base.R.id.fl_main);
    }
}
