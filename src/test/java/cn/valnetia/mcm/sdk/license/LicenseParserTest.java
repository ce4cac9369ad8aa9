/*
 * Checks that LicenseParser.readKeyGenerateMode, given plain JSON text carrying keyGenerateMode 1,
 * returns 2 rather than the value written in the text.
 */
package cn.valnetia.mcm.sdk.license;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseParserTest {

    @Test
    public void unsignedTextFallsBackToMode2() {
        assertEquals(2, LicenseParser.readKeyGenerateMode("{\"keyGenerateMode\":1}"));
    }
}
