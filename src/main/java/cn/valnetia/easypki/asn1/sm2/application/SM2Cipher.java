/*
 * Can be made in two ways: the public constructor wraps values to be encoded, and getInstance
 * parses an existing encoding. The four fields are held as ASN.1 objects. toASN1Primitive builds a
 * new DER SEQUENCE in x, y, hash, ciphertext order on each call, so a BER-encoded input comes back
 * out as DER.
 */
package cn.valnetia.easypki.asn1.sm2.application;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

import java.math.BigInteger;

/**
 * SM2Cipher ::= SEQUENCE { XCoordinate INTEGER, YCoordinate INTEGER, HASH OCTET STRING,
 * CipherText OCTET STRING } (GM/T 0009, C1 C3 C2 order).
 */
public class SM2Cipher extends ASN1Object {
    private final ASN1Integer xCoordinate;
    private final ASN1Integer yCoordinate;
    private final ASN1OctetString hash;
    private final ASN1OctetString cipherText;

    /**
     * The coordinates are taken as signed BigIntegers; ASN1Integer adds a leading zero byte when
     * the top bit is set, so a 32-byte x beginning 0x80 encodes as 33 content bytes.
     */
    public SM2Cipher(BigInteger x, BigInteger y, byte[] hash, byte[] cipherText) {
        this.xCoordinate = new ASN1Integer(x);
        this.yCoordinate = new ASN1Integer(y);
        this.hash = new DEROctetString(hash);
        this.cipherText = new DEROctetString(cipherText);
    }

    /**
     * Reads the first four elements by position; a sequence with fewer than four throws from
     * getObjectAt, and any further elements are ignored and lost on re-encoding.
     */
    private SM2Cipher(ASN1Sequence seq) {
        this.xCoordinate = ASN1Integer.getInstance(seq.getObjectAt(0));
        this.yCoordinate = ASN1Integer.getInstance(seq.getObjectAt(1));
        this.hash = ASN1OctetString.getInstance(seq.getObjectAt(2));
        this.cipherText = ASN1OctetString.getInstance(seq.getObjectAt(3));
    }

    /**
     * Returns an SM2Cipher unchanged, returns null for null, and otherwise parses with
     * ASN1Sequence.getInstance, which throws for input that isn't a SEQUENCE.
     */
    public static SM2Cipher getInstance(Object obj) {
        if (obj instanceof SM2Cipher) {
            return (SM2Cipher) obj;
        }
        return obj == null ? null : new SM2Cipher(ASN1Sequence.getInstance(obj));
    }

    /**
     * The getters return the ASN.1 wrappers; callers use getValue or getOctets to get the numbers
     * and bytes.
     */
    public ASN1Integer getXCoordinate() {
        return xCoordinate;
    }

    public ASN1Integer getYCoordinate() {
        return yCoordinate;
    }

    public ASN1OctetString getHash() {
        return hash;
    }

    public ASN1OctetString getCipherText() {
        return cipherText;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(4);
        v.add(xCoordinate);
        v.add(yCoordinate);
        v.add(hash);
        v.add(cipherText);
        return new DERSequence(v);
    }
}
