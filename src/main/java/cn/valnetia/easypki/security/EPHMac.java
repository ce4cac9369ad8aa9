package cn.valnetia.easypki.security;

import a.a.h.a.b.d.b0.m;
import a.a.h.a.b.d.d_2;
import a.a.h.a.b.d.t.j;
import a.a.h.a.b.d.t.n;
import a.a.h.a.b.d.t.p;
import a.a.h.a.b.d.t.q;
import a.a.h.a.b.d.t.s;
import a.a.h.a.b.d.t.u;
import a.a.h.a.b.d.y.a_2;

import java.security.NoSuchAlgorithmException;
import java.security.Security;

/**
 * Holds one MAC engine chosen by object identifier. The engine is fixed when the object is
 * created, and after that only the key and the data change.
 */
public class EPHMac {
    private a_2 hMac;

    public static EPHMac getInstance(String algorithmID) throws NoSuchAlgorithmException {
        // A null identifier makes "throw null" raise NullPointerException.
        if (algorithmID == null) {
            throw null;
        } else {
            // Adds the "BC" provider only when it is not already registered, so repeated calls do
            // not add it again.
            if (Security.getProvider("BC") == null) {
                Security.addProvider(new a.a.h.a.b.f.d.a_2());
            }

            a_2 hMac;
            switch(algorithmID) {
                case "1.2.840.113549.2.7":
                    hMac = new a_2(new n());
                    break;
                case "1.2.156.10197.1.401.2":
                    hMac = new a_2(new u());
                    break;
                case "1.2.840.113549.2.9":
                    hMac = new a_2(new p());
                    break;
                case "1.2.840.113549.2.10":
                    hMac = new a_2(new q());
                    break;
                case "1.2.840.113549.2.11":
                    hMac = new a_2(new s());
                    break;
                case "1.3.6.1.5.5.8.1.1":
                    hMac = new a_2(new j());
                    break;
                // Any identifier other than the six listed ones is rejected before an engine is
                // built.
                default:
                    throw new NoSuchAlgorithmException("algorithm " + algorithmID + " not supported");
            }

            return new EPHMac(hMac);
        }
    }

    public byte[] doFinal() {
        // The engine sets the buffer size, so the output length depends on the identifier.
        byte[] mac = new byte[this.hMac.a()];
        this.hMac.a(mac, 0);
        // Resets after producing the output, so the next update starts a new message.
        this.hMac.b();
        return mac;
    }

    public void init(d_2 params) {
        this.hMac.a(params);
    }

    public void init(byte[] key) {
        m params = new m(key);
        this.hMac.a(params);
    }

    public void reset() {
        this.hMac.b();
    }

    public void update(byte b) {
        this.hMac.update(b);
    }

    /**
     * A null array raises NullPointerException when its length is read.
     */
    public void update(byte[] input) {
        this.hMac.update(input, 0, input.length);
    }

    public void update(byte[] input, int off, int len) {
        this.hMac.update(input, off, len);
    }

    private EPHMac(a_2 hMac) {
        this.hMac = hMac;
    }
}
