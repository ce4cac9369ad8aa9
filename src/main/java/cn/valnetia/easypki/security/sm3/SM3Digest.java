package cn.valnetia.easypki.security.sm3;

import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

/**
 * SM3 whose state can be prefixed with the SM2 user hash
 * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA) (GB/T 32918.2), so that the following
 * updates give the e value the SM2 signature works on.
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {

    private static final byte[] DEFAULT_USER_ID = "1234567812345678".getBytes();

    public SM3Digest() {
        super();
    }

    /** Adds Z for the default user ID "1234567812345678". */
    public void addId(BigInteger x, BigInteger y) {
        addId(x, y, DEFAULT_USER_ID);
    }

    /** Adds Z for the public key (x, y) and the given user ID to the running digest. */
    public void addId(BigInteger x, BigInteger y, byte[] id) {
        org.bouncycastle.crypto.digests.SM3Digest z = new org.bouncycastle.crypto.digests.SM3Digest();
        int entl = id.length * 8;
        z.update((byte) (entl >> 8 & 0xff));
        z.update((byte) (entl & 0xff));
        z.update(id, 0, id.length);
        ECPoint g = ECDomainParametersHelper.getECPointG();
        addFieldElement(z, ECDomainParametersHelper.getECCurve().getA().toBigInteger());
        addFieldElement(z, ECDomainParametersHelper.getECCurve().getB().toBigInteger());
        addFieldElement(z, g.getAffineXCoord().toBigInteger());
        addFieldElement(z, g.getAffineYCoord().toBigInteger());
        addFieldElement(z, x);
        addFieldElement(z, y);
        byte[] zValue = new byte[32];
        z.doFinal(zValue, 0);
        update(zValue, 0, zValue.length);
    }

    /** Adds Z for the default user ID; x and y are the key's coordinates as unsigned bytes. */
    public void addId(byte[] x, byte[] y) {
        addId(new BigInteger(1, x), new BigInteger(1, y));
    }

    /** Adds Z for the given user ID; x and y are the key's coordinates as unsigned bytes. */
    public void addId(byte[] x, byte[] y, byte[] id) {
        addId(new BigInteger(1, x), new BigInteger(1, y), id);
    }

    private static void addFieldElement(org.bouncycastle.crypto.digests.SM3Digest digest, BigInteger value) {
        byte[] bytes = cn.valnetia.easypki.crypto.ByteConverter.convertTo32Bytes(value);
        digest.update(bytes, 0, bytes.length);
    }
}
