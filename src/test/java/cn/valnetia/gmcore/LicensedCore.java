package cn.valnetia.gmcore;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import nativelib.cosign.CosignLibrary;

import org.robolectric.RuntimeEnvironment;

/** Test code only: brings the cosign stand-in and SecureCoreDevice to where a verified licence leaves them. */
public final class LicensedCore {
    private LicensedCore() {
    }

    public static SecureCoreDevice device() throws Exception {
        SecureCoreDevice device = SecureCoreDevice.getInstance();
        Constructor<?> store = Class.forName("nativelib.cosign.Store").getDeclaredConstructor(File.class);
        store.setAccessible(true);
        set("store", store.newInstance(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cosign")));
        set("licensed", true);
        setInitialized(device, true);
        return device;
    }

    /** A field of the cosign stand-in, as a verified licence leaves it. */
    private static void set(String name, Object value) throws Exception {
        Field f = CosignLibrary.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void setInitialized(SecureCoreDevice device, boolean value) throws Exception {
        Field f = SecureCoreDevice.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.setBoolean(device, value);
    }
}
