/*
 * Stands in for the GM JCE library's security provider "SC" (package sdk.crypto.gm.jce), which no
 * registry serves. SparkMessageDigest installs it and asks it for message digests by OID; it hands
 * on to BouncyCastle's digest implementations.
 */
package sdk.crypto.gm.jce.core.provider.sc;

import java.security.Provider;

/** JCE provider "SC": SHA-1, MD5 and SHA-256/384/512, each also under its OID. */
public final class ScSecurityProvider extends Provider {

    private static final String[][] DIGESTS = {
            // name, BouncyCastle implementation, OID, other names
            {"SHA-1", "SHA1", "1.3.14.3.2.26", "SHA1"},
            {"MD5", "MD5", "1.2.840.113549.2.5"},
            {"SHA-256", "SHA256", "2.16.840.1.101.3.4.2.1", "SHA256"},
            {"SHA-384", "SHA384", "2.16.840.1.101.3.4.2.2", "SHA384"},
            {"SHA-512", "SHA512", "2.16.840.1.101.3.4.2.3", "SHA512"},
    };

    public ScSecurityProvider() {
        super("SC", "1.0", "message digests by name and OID (BouncyCastle)");
        for (String[] digest : DIGESTS) {
            put("MessageDigest." + digest[0], "org.bouncycastle.jcajce.provider.digest." + digest[1] + "$Digest");
            for (int i = 2; i < digest.length; i++) {
                put("Alg.Alias.MessageDigest." + digest[i], digest[0]);
            }
        }
    }
}
