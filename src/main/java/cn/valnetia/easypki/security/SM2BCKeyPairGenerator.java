/*
 * Creates fresh SM2 key pairs on the curve supplied by ECDomainParametersHelper, using Bouncy
 * Castle's EC key generator with a new SecureRandom for each call. generateKeyPair runs the
 * low-level generator, then wraps its output in SM2BCKeyPair.
 */
package cn.valnetia.easypki.security;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;

import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import java.io.IOException;
import java.security.SecureRandom;

public class SM2BCKeyPairGenerator {
    public static AsymmetricCipherKeyPair generateAsymmetricCipherKeyPair() {
        ECDomainParameters ecParameters = ECDomainParametersHelper.getECDomainParameters();
        // The random source drives the choice of private scalar, so separate calls give
        // independent pairs.
        ECKeyGenerationParameters ecKey = new ECKeyGenerationParameters(ecParameters, new SecureRandom());
        ECKeyPairGenerator ecKeyPairGenerator = new ECKeyPairGenerator();
        ecKeyPairGenerator.init(ecKey);
        return ecKeyPairGenerator.generateKeyPair();
    }

    public static SM2BCKeyPair generateKeyPair() throws IOException {
        AsymmetricCipherKeyPair keyPair = generateAsymmetricCipherKeyPair();
        return new SM2BCKeyPair(keyPair);
    }
}
