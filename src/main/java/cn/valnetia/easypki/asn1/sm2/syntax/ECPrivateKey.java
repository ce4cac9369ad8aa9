/*
 * Builds the DER form of an RFC 5915 EC private key from raw parts supplied by the caller.
 * toASN1Primitive assembles a new SEQUENCE on each call, and any null optional part is left out.
 */
package cn.valnetia.easypki.asn1.sm2.syntax;

import cn.valnetia.easypki.asn1.ec.ECParameters;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

/**
 * ECPrivateKey ::= SEQUENCE { version INTEGER (1), privateKey OCTET STRING,
 * parameters [0] ECParameters OPTIONAL, publicKey [1] BIT STRING OPTIONAL } (RFC 5915).
 */
public class ECPrivateKey extends ASN1Object {
    /**
     * The raw private scalar, written as the OCTET STRING. The caller's array is kept as given.
     */
    private final byte[] privateKey;
    private final ECParameters parameters;
    private final byte[] publicKey;

    public ECPrivateKey(byte[] privateKey, ECParameters parameters, byte[] publicKey) {
        this.privateKey = privateKey;
        this.parameters = parameters;
        this.publicKey = publicKey;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // A capacity of 4 covers the most fields the SEQUENCE can hold: version, key, parameters
        // and public key.
        ASN1EncodableVector v = new ASN1EncodableVector(4);
        v.add(new ASN1Integer(1));
        v.add(new DEROctetString(privateKey));
        if (parameters != null) {
            // The explicit tag [0] wraps the parameters with their own encoding inside it.
            v.add(new DERTaggedObject(true, 0, parameters));
        }
        if (publicKey != null) {
            // The key bytes become a BIT STRING with zero unused bits, explicitly tagged [1].
            v.add(new DERTaggedObject(true, 1, new DERBitString(publicKey)));
        }
        return new DERSequence(v);
    }
}
