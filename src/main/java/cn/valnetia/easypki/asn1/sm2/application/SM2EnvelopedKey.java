/*
 * Parses eagerly: the constructor decodes the SM2Cipher and both BIT STRINGs, so a malformed input
 * fails in getInstance rather than in a getter. Element 0, symAlgID, is neither parsed nor
 * exposed; it stays only in the kept sequence, which toASN1Primitive returns unchanged.
 */
package cn.valnetia.easypki.asn1.sm2.application;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;

/**
 * SM2EnvelopedKey ::= SEQUENCE { symAlgID AlgorithmIdentifier, symEncryptedKey SM2Cipher,
 * Sm2PublicKey BIT STRING, Sm2EncryptedPrivateKey BIT STRING } (GM/T 0010): the SM2 private key
 * encrypted with a symmetric key that is itself SM2-encrypted.
 */
public class SM2EnvelopedKey extends ASN1Object {
    private final ASN1Sequence sequence;
    private final SM2Cipher symEncryptedKey;
    private final DERBitString sm2PublicKey;
    private final DERBitString sm2EncryptedPrivateKey;

    private SM2EnvelopedKey(ASN1Sequence seq) {
        this.sequence = seq;
        // SM2Cipher.getInstance parses element 1, and an element that isn't a SEQUENCE throws
        // here.
        this.symEncryptedKey = SM2Cipher.getInstance(seq.getObjectAt(1));
        this.sm2PublicKey = toDER(ASN1BitString.getInstance(seq.getObjectAt(2)));
        this.sm2EncryptedPrivateKey = toDER(ASN1BitString.getInstance(seq.getObjectAt(3)));
    }

    /**
     * A BIT STRING parsed from BER may come in another ASN1BitString subclass; it is rebuilt as a
     * DERBitString with the same bytes and pad-bit count (for example, 3 pad bits stay 3), so the
     * getters always return DER.
     */
    private static DERBitString toDER(ASN1BitString bits) {
        return bits instanceof DERBitString ? (DERBitString) bits : new DERBitString(bits.getBytes(), bits.getPadBits());
    }

    public static SM2EnvelopedKey getInstance(Object obj) {
        if (obj instanceof SM2EnvelopedKey) {
            return (SM2EnvelopedKey) obj;
        }
        // Returns an SM2EnvelopedKey unchanged, returns null for null, and otherwise parses the
        // object as a SEQUENCE.
        return obj == null ? null : new SM2EnvelopedKey(ASN1Sequence.getInstance(obj));
    }

    public SM2Cipher getSymEncryptedKey() {
        return symEncryptedKey;
    }

    public DERBitString getSM2PublicKey() {
        return sm2PublicKey;
    }

    public DERBitString getSM2EncryptedPrivateKey() {
        return sm2EncryptedPrivateKey;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
