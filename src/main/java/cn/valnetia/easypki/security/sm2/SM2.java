package cn.valnetia.easypki.security.sm2;

import cn.valnetia.easypki.asn1.sm2.application.SM2Signature;
import cn.valnetia.easypki.security.SM2BCKeyPairGenerator;
import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

/**
 * SM2 signature arithmetic (GB/T 32918.2) over a digest e the caller has already computed.
 */
public class SM2 {

    private AsymmetricCipherKeyPair temporaryKeyPair;

    /**
     * Uses the given pair as the signature's random k (its private value) for the next signature;
     * null, or a pair that gives an unusable r, falls back to a fresh random pair.
     */
    public void presetTemporaryKeyPair(AsymmetricCipherKeyPair keyPair) {
        this.temporaryKeyPair = keyPair;
    }

    public void sm2Sign(byte[] md, BigInteger userD, SM2Result result) {
        BigInteger n = ECDomainParametersHelper.getECDomainParameters().getN();
        BigInteger e = new BigInteger(1, md);
        BigInteger k;
        BigInteger r;
        do {
            AsymmetricCipherKeyPair pair = temporaryKeyPair != null
                    ? temporaryKeyPair : SM2BCKeyPairGenerator.generateAsymmetricCipherKeyPair();
            temporaryKeyPair = null;
            k = ((ECPrivateKeyParameters) pair.getPrivate()).getD();
            BigInteger x1 = ((ECPublicKeyParameters) pair.getPublic()).getQ().getAffineXCoord().toBigInteger();
            r = e.add(x1).mod(n);
        } while (r.signum() == 0 || r.add(k).equals(n)
                || sign(userD, k, r, n).signum() == 0);
        result.r = r;
        result.s = sign(userD, k, r, n);
    }

    private static BigInteger sign(BigInteger d, BigInteger k, BigInteger r, BigInteger n) {
        BigInteger dPlus1Inv = d.add(BigInteger.ONE).modInverse(n);
        return dPlus1Inv.multiply(k.subtract(r.multiply(d))).mod(n);
    }

    /**
     * Puts R = (e + x1) mod n into result, where (x1, y1) = s*G + (r + s)*Q; R stays null when r
     * or s is out of range.
     */
    public void sm2Verify(byte[] md, ECPoint userKey, SM2Signature signature, SM2Result result) {
        BigInteger n = ECDomainParametersHelper.getECDomainParameters().getN();
        BigInteger r = signature.getR().getPositiveValue();
        BigInteger s = signature.getS().getPositiveValue();
        result.R = null;
        if (r.signum() <= 0 || r.compareTo(n) >= 0 || s.signum() <= 0 || s.compareTo(n) >= 0) {
            return;
        }
        BigInteger t = r.add(s).mod(n);
        if (t.signum() == 0) {
            return;
        }
        ECPoint point = ECAlgorithms.sumOfTwoMultiplies(ECDomainParametersHelper.getECPointG(), s, userKey, t).normalize();
        if (point.isInfinity()) {
            return;
        }
        BigInteger e = new BigInteger(1, md);
        result.R = e.add(point.getAffineXCoord().toBigInteger()).mod(n);
    }
}
