/*
 * Stands in for the native library "datamac" (libdatamac.so), which no registry serves: the JNI
 * method CalculateMac of cn.valnetia.security.coreLib. It is a Robolectric shadow of that class,
 * registered for every Robolectric run in src/test/resources/robolectric.properties; it also
 * answers the class's System.loadLibrary("datamac").
 *
 * The MAC is HMAC-SM3 keyed with appsecret over appid, the version code and the package name (each
 * length-prefixed). A null package name is taken as the running app's own, as a library inside the
 * app would find it. Status codes as MacCalculator reads them: 0 done, 1 a missing argument, 2 no
 * package name to be found.
 */
package nativelib.datamac;

import android.app.ActivityThread;
import android.app.Application;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import cn.valnetia.security.data.ByteArray;

@Implements(className = "cn.valnetia.security.coreLib", isInAndroidSdk = false)
public class DatamacLibrary {

    /** Runs instead of coreLib's static block: the System.loadLibrary("datamac") is answered here. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public int CalculateMac(String appid, String appsecret, int verCode, String packName, ByteArray out) {
        if (appid == null || appsecret == null || appsecret.isEmpty() || out == null) {
            return 1;
        }
        if (packName == null) {
            Application app = ActivityThread.currentApplication();
            if (app == null) {
                return 2;
            }
            packName = app.getPackageName();
        }
        HMac mac = new HMac(new SM3Digest());
        mac.init(new KeyParameter(appsecret.getBytes(StandardCharsets.UTF_8)));
        for (byte[] part : new byte[][]{appid.getBytes(StandardCharsets.UTF_8),
                ByteBuffer.allocate(4).putInt(verCode).array(), packName.getBytes(StandardCharsets.UTF_8)}) {
            byte[] len = ByteBuffer.allocate(4).putInt(part.length).array();
            mac.update(len, 0, len.length);
            mac.update(part, 0, part.length);
        }
        byte[] result = new byte[mac.getMacSize()];
        mac.doFinal(result, 0);
        out.setByteArray(result);
        return 0;
    }
}
