package cn.valnetia.easypki.asn1.sm2.application;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Enveloped RSA encryption key as the CA hands it out:
 * SEQUENCE { symmAlgID INTEGER, wrappedKey OCTET STRING (RSA-encrypted symmetric key),
 * encryptedData OCTET STRING (the private key under that symmetric key) }.
 */
public class EnvelopedRSAKeyBlob extends ASN1Object {
    private final ASN1Sequence sequence;

    private EnvelopedRSAKeyBlob(ASN1Sequence seq) {
        this.sequence = seq;
    }

    public static EnvelopedRSAKeyBlob getInstance(Object obj) {
        if (obj instanceof EnvelopedRSAKeyBlob) {
            return (EnvelopedRSAKeyBlob) obj;
        }
        return obj == null ? null : new EnvelopedRSAKeyBlob(ASN1Sequence.getInstance(obj));
    }

    public int getSymmAlgID() {
        return ASN1Integer.getInstance(sequence.getObjectAt(0)).intValueExact();
    }

    public byte[] getWrappedKey() {
        return ASN1OctetString.getInstance(sequence.getObjectAt(1)).getOctets();
    }

    public byte[] getEncryptedData() {
        return ASN1OctetString.getInstance(sequence.getObjectAt(2)).getOctets();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
