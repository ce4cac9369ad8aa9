/*
 * Holds an SM2 key pair as Bouncy Castle JCA key objects, either converted from low-level cipher
 * parameters or taken as given. The converting constructor builds the public key first, because
 * the private key object is constructed with a reference to it. Both getters return the stored
 * objects unchanged.
 */
package cn.valnetia.easypki.security;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import java.io.IOException;

public class SM2BCKeyPair {
    private BCECPublicKey ecPublicKey;
    private BCECPrivateKey ecPrivateKey;

    /**
     * The two elements are cast to ECPrivateKeyParameters and ECPublicKeyParameters, so a pair holding other types raises
     * ClassCastException. Both keys use the same curve spec and provider constant.
     */
    public SM2BCKeyPair(AsymmetricCipherKeyPair keyPair) throws IOException {
        ECPrivateKeyParameters priv = (ECPrivateKeyParameters)keyPair.getPrivate();
        ECPublicKeyParameters pub = (ECPublicKeyParameters)keyPair.getPublic();
        this.ecPublicKey = new BCECPublicKey("1.2.156.10197.1.301", pub, ECDomainParametersHelper.getECParameterSpec(), BouncyCastleProvider.CONFIGURATION);
        this.ecPrivateKey = new BCECPrivateKey("1.2.156.10197.1.301", priv, this.ecPublicKey, ECDomainParametersHelper.getECParameterSpec(), BouncyCastleProvider.CONFIGURATION);
    }

    /**
     * Takes both keys exactly as passed; the getters then return these same objects.
     */
    public SM2BCKeyPair(BCECPublicKey pub, BCECPrivateKey priv) throws IOException {
        this.ecPublicKey = pub;
        this.ecPrivateKey = priv;
    }

    public BCECPrivateKey getBCECPrivateKey() {
        return this.ecPrivateKey;
    }

    public BCECPublicKey getBCECPublicKey() {
        return this.ecPublicKey;
    }
}
