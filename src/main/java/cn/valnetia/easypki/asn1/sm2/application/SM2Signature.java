/*
 * Can be made from raw r and s bytes, for example a signer's output, or parsed from an encoding
 * with getInstance. toASN1Primitive always re-encodes as DER with r first, then s.
 */
package cn.valnetia.easypki.asn1.sm2.application;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import java.math.BigInteger;

/**
 * SM2Signature ::= SEQUENCE { R INTEGER, S INTEGER } (GM/T 0009).
 */
public class SM2Signature extends ASN1Object {
    private final ASN1Integer r;
    private final ASN1Integer s;

    /** r and s as unsigned big-endian bytes. */
    public SM2Signature(byte[] r, byte[] s) {
        // signum 1 reads the bytes as unsigned: {0xFF} gives 255, not -1, and leading zero bytes
        // do not change the value.
        this.r = new ASN1Integer(new BigInteger(1, r));
        this.s = new ASN1Integer(new BigInteger(1, s));
    }

    /**
     * Reads only the first two elements; any further elements are ignored, and fewer than two
     * throws from getObjectAt.
     */
    private SM2Signature(ASN1Sequence seq) {
        this.r = ASN1Integer.getInstance(seq.getObjectAt(0));
        this.s = ASN1Integer.getInstance(seq.getObjectAt(1));
    }

    public static SM2Signature getInstance(Object obj) {
        if (obj instanceof SM2Signature) {
            return (SM2Signature) obj;
        }
        // Returns an SM2Signature unchanged, returns null for null, and otherwise parses the
        // object as a SEQUENCE.
        return obj == null ? null : new SM2Signature(ASN1Sequence.getInstance(obj));
    }

    public ASN1Integer getR() {
        return r;
    }

    public ASN1Integer getS() {
        return s;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(r);
        v.add(s);
        return new DERSequence(v);
    }
}
