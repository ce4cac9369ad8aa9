package cn.valnetia.easypki.provider.asymmetric.sm2;

import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.math.ec.ECPoint;

/**
 * An SM2 public key: a point on the SM2 curve. getEncoded gives the uncompressed point
 * 04 || x || y, the bit string that goes into a SubjectPublicKeyInfo.
 */
public class SM2BCPublicKey implements ECPublicKey {
    private final ECPoint q;

    public SM2BCPublicKey(ECPoint q) {
        this.q = q.normalize();
    }

    /**
     * From the point as 04 || x || y (65 bytes) or x || y (64 bytes).
     */
    public SM2BCPublicKey(byte[] point) {
        byte[] encoded = point;
        if (point.length == 64) {
            encoded = new byte[65];
            encoded[0] = 0x04;
            System.arraycopy(point, 0, encoded, 1, 64);
        }
        this.q = ECDomainParametersHelper.getECCurve().decodePoint(encoded).normalize();
    }

    @Override
    public ECPoint getQ() {
        return q;
    }

    @Override
    public ECParameterSpec getParameters() {
        return ECDomainParametersHelper.getECParameterSpec();
    }

    @Override
    public String getAlgorithm() {
        return "SM2";
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    @Override
    public byte[] getEncoded() {
        return q.getEncoded(false);
    }
}
