package cn.valnetia.gmcore.blob;

/**
 * ECC 签名结构: the r and s values of an SM2 signature, as big-endian two's-complement bytes
 * (BigInteger.toByteArray form).
 */
public final class ECCSignatureBlob {
    private byte[] mR = null;
    private byte[] mS = null;

    public ECCSignatureBlob() {
    }

    public byte[] getR() {
        return mR;
    }

    public void setR(byte[] r) {
        this.mR = r;
    }

    public byte[] getS() {
        return mS;
    }

    public void setS(byte[] s) {
        this.mS = s;
    }
}
