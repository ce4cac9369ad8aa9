/*
 * Wraps a parsed SEQUENCE and reads each field by position only when its getter is called; nothing
 * is checked at construction. A short or mistyped sequence therefore fails in the getter, from
 * getObjectAt or a getInstance call. getInstance accepts an existing blob, null, or anything
 * ASN1Sequence.getInstance accepts, and toASN1Primitive returns the sequence as it was parsed.
 */
package cn.valnetia.easypki.asn1.sm2.application;

import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Enveloped SM2 encryption key as the CA hands it out:
 * SEQUENCE { symmAlgID INTEGER, wrappedKey SM2Cipher, encryptedPrivateKey OCTET STRING,
 * publicKey BIT STRING (04 || x || y) }.
 */
public class EnvelopedSM2KeyBlob extends ASN1Object {
    private final ASN1Sequence sequence;

    private EnvelopedSM2KeyBlob(ASN1Sequence seq) {
        this.sequence = seq;
    }

    public static EnvelopedSM2KeyBlob getInstance(Object obj) {
        if (obj instanceof EnvelopedSM2KeyBlob) {
            return (EnvelopedSM2KeyBlob) obj;
        }
        return obj == null ? null : new EnvelopedSM2KeyBlob(ASN1Sequence.getInstance(obj));
    }

    public int getSymmAlgID() {
        // intValueExact throws ArithmeticException when the INTEGER does not fit in an int.
        return ASN1Integer.getInstance(sequence.getObjectAt(0)).intValueExact();
    }

    public SM2Cipher getWrappedKey() {
        // Parses the nested SM2Cipher again on each call, returning a new object each time.
        return SM2Cipher.getInstance(sequence.getObjectAt(1));
    }

    public byte[] getEncryptedPrivateKey() {
        return ASN1OctetString.getInstance(sequence.getObjectAt(2)).getOctets();
    }

    public SM2BCPublicKey getECPublicKey() {
        // The BIT STRING must be whole bytes, or BouncyCastle's getOctets throws; the raw point
        // bytes go to SM2BCPublicKey as they are.
        return new SM2BCPublicKey(ASN1BitString.getInstance(sequence.getObjectAt(3)).getOctets());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
