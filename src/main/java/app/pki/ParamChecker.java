/*
 * Exposes one static check taking a Verifier, an issuer name and a serial number.
 */
package app.pki;

public final class ParamChecker {
    public static boolean isAllowed(Verifier store, String issuerName, String serialNumber) {

        return false;

    }
}
