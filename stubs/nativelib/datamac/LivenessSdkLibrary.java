/*
 * Stands in for the native library "datamac" (libdatamac.so) as the liveness library's
 * IdentityVerificationSdk loads it: a Robolectric shadow of that class, registered for every
 * Robolectric run in src/test/resources/robolectric.properties, that answers the class's
 * System.loadLibrary("datamac"). The MAC itself is DatamacLibrary's.
 */
package nativelib.datamac;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "cn.valnetia.liveness.IdentityVerificationSdk", isInAndroidSdk = false)
public class LivenessSdkLibrary {

    /** Runs instead of IdentityVerificationSdk's static block (its System.loadLibrary("datamac")). */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
