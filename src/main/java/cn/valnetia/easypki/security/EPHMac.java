/*
 * Computes keyed message authentication codes over one of several digests, picked by an identifier
 * string. getInstance maps the identifier to a Bouncy Castle HMac and wraps it. Callers then key
 * it with one of the init methods, feed bytes through the update overloads, and read the code with
 * doFinal. Every call goes straight to the one wrapped HMac, so an instance holds the state of a
 * single message at a time and must be keyed before update.
 */
package cn.valnetia.easypki.security;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.NoSuchAlgorithmException;
import java.security.Security;

public class EPHMac {
    private HMac hMac;

    public static EPHMac getInstance(String algorithmID) throws NoSuchAlgorithmException {
        // A null identifier ends in NullPointerException, because throwing a null reference raises
        // one.
        if (algorithmID == null) {
            throw null;
        } else {
            // Adds the Bouncy Castle provider only when no provider named BC is registered, so
            // repeated calls do not add it twice.
            if (Security.getProvider("BC") == null) {
                Security.addProvider(new BouncyCastleProvider());
            }

            HMac hMac;
            switch(algorithmID) {
                case "1.2.840.113549.2.7":
                    hMac = new HMac(new SHA1Digest());
                    break;
                case "1.2.156.10197.1.401.2":
                    hMac = new HMac(new SM3Digest());
                    break;
                case "1.2.840.113549.2.9":
                    hMac = new HMac(new SHA256Digest());
                    break;
                case "1.2.840.113549.2.10":
                    hMac = new HMac(new SHA384Digest());
                    break;
                case "1.2.840.113549.2.11":
                    hMac = new HMac(new SHA512Digest());
                    break;
                case "1.3.6.1.5.5.8.1.1":
                    hMac = new HMac(new MD5Digest());
                    break;
                // Any identifier outside the six cases is rejected here, so a returned instance
                // always wraps one of the six digests.
                default:
                    throw new NoSuchAlgorithmException("algorithm " + algorithmID + " not supported");
            }

            return new EPHMac(hMac);
        }
    }

    public byte[] doFinal() {
        // The buffer is sized by the wrapped HMac, which reports the digest length; for example,
        // the SHA256Digest case gives 32 bytes.
        byte[] mac = new byte[this.hMac.getMacSize()];
        this.hMac.doFinal(mac, 0);
        // Resetting after the code is read leaves the instance ready to take the next message.
        this.hMac.reset();
        return mac;
    }

    public void init(CipherParameters params) {
        this.hMac.init(params);
    }

    public void init(byte[] key) {
        KeyParameter params = new KeyParameter(key);
        this.hMac.init(params);
    }

    public void reset() {
        this.hMac.reset();
    }

    public void update(byte b) {
        this.hMac.update(b);
    }

    public void update(byte[] input) {
        this.hMac.update(input, 0, input.length);
    }

    public void update(byte[] input, int off, int len) {
        this.hMac.update(input, off, len);
    }

    private EPHMac(HMac hMac) {
        this.hMac = hMac;
    }
}
