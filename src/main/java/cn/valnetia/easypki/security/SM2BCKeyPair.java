package cn.valnetia.easypki.security;

import a.a.h.a.b.d.b0.k;
import a.a.h.a.b.d.b0.l;
import a.a.h.a.b.e.b.a.a.a_2;
import a.a.h.a.b.e.b.a.a.b_2;

import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import java.io.IOException;

public class SM2BCKeyPair {
    private b_2 ecPublicKey;
    private a_2 ecPrivateKey;

    /**
     * The two elements are cast to k and l, so a pair holding other types raises
     * ClassCastException. Both keys use the same curve spec and provider constant.
     */
    public SM2BCKeyPair(a.a.h.a.b.d.a_2 keyPair) throws IOException {
        k priv = (k)keyPair.a();
        l pub = (l)keyPair.b();
        this.ecPublicKey = new b_2("1.2.156.10197.1.301", pub, ECDomainParametersHelper.getECParameterSpec(), a.a.h.a.b.f.d.a_2.s);
        this.ecPrivateKey = new a_2("1.2.156.10197.1.301", priv, this.ecPublicKey, ECDomainParametersHelper.getECParameterSpec(), a.a.h.a.b.f.d.a_2.s);
    }

    /**
     * Stores both keys as given, with no check that they form a pair.
     */
    public SM2BCKeyPair(b_2 pub, a_2 priv) throws IOException {
        this.ecPublicKey = pub;
        this.ecPrivateKey = priv;
    }

    public a_2 getBCECPrivateKey() {
        return this.ecPrivateKey;
    }

    public b_2 getBCECPublicKey() {
        return this.ecPublicKey;
    }
}
