package cn.valnetia.easypki.security;

import a.a.h.a.b.d.b0.g_2;
import a.a.h.a.b.d.b0.h;

import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import java.io.IOException;
import java.security.SecureRandom;

public class SM2BCKeyPairGenerator {
    /**
     * Each call uses a new SecureRandom. The curve always comes from ECDomainParametersHelper.
     */
    public static a.a.h.a.b.d.a_2 generateAsymmetricCipherKeyPair() {
        g_2 ecParameters = ECDomainParametersHelper.getECDomainParameters();
        h ecKey = new h(ecParameters, new SecureRandom());
        a.a.h.a.b.d.w.a_2 ecKeyPairGenerator = new a.a.h.a.b.d.w.a_2();
        ecKeyPairGenerator.a(ecKey);
        return ecKeyPairGenerator.b();
    }

    /**
     * Wraps the raw pair into the key objects used by SM2BCKeyPair.
     */
    public static SM2BCKeyPair generateKeyPair() throws IOException {
        a.a.h.a.b.d.a_2 keyPair = generateAsymmetricCipherKeyPair();
        return new SM2BCKeyPair(keyPair);
    }
}
