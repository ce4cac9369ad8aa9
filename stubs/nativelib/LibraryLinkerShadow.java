/*
 * Stands in, on this host, for the native library files that lib.so.linker.LibraryLinker looks for:
 * libcosign.so and libdatamac.so, which no registry serves. Their work is done by the Robolectric
 * shadows nativelib.cosign.CosignLibrary and nativelib.datamac.DatamacLibrary, so loading either
 * name is answered here; any other name finds no library, as on a device without it. Registered for
 * every Robolectric run in src/test/resources/robolectric.properties.
 */
package nativelib;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;

import lib.so.linker.LibraryLinker;

@Implements(value = LibraryLinker.class, isInAndroidSdk = false)
public class LibraryLinkerShadow {
    private static final List<String> STAND_INS = Arrays.asList("cosign", "datamac");

    @Implementation
    public void loadLibrary(Context context, String library) {
        if (!STAND_INS.contains(library)) {
            throw new UnsatisfiedLinkError("no native library " + library + " on this host");
        }
    }
}
