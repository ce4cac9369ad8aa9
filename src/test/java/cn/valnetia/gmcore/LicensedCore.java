package cn.valnetia.gmcore;

import java.lang.reflect.Field;

import nativelib.cosign.CosignLibrary;

import org.robolectric.RuntimeEnvironment;

/** Test code only: brings the cosign stand-in and SecureCoreDevice to where a verified licence leaves them. */
public final class LicensedCore {
    private LicensedCore() {
    }

    public static SecureCoreDevice device() throws Exception {
        SecureCoreDevice device = SecureCoreDevice.getInstance();
        CosignLibrary.stateAfterVerifiedLicence(RuntimeEnvironment.getApplication().getFilesDir());
        setInitialized(device, true);
        return device;
    }

    static void setInitialized(SecureCoreDevice device, boolean value) throws Exception {
        Field f = SecureCoreDevice.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.setBoolean(device, value);
    }
}
