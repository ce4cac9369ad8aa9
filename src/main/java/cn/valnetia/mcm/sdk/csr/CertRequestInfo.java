/*
 * Builds the to-be-signed body of a certification request: a version fixed at 0, the subject name,
 * the subject public key and optional attributes. toASN1Primitive emits them as a DER SEQUENCE,
 * and that body is what CertRequest wraps together with its signature.
 */
package cn.valnetia.mcm.sdk.csr;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class CertRequestInfo extends ASN1Object {


    /**
     * Always 0; the constructor offers no way to change it.
     */
    ASN1Integer version = new ASN1Integer(0L);
    X500Name subject;
    SubjectPublicKeyInfo subjectPublicKeyInfo;
    /**
     * Null means the attribute field is left out of the encoding entirely rather than encoded as
     * an empty set.
     */
    ASN1Set attributes = null;

    public CertRequestInfo(X500Name x500Name, SubjectPublicKeyInfo publicKeyInfo, ASN1Set attributes) {
        // Subject and key are mandatory and are checked up front, while attributes may be null.
        if (x500Name == null || publicKeyInfo == null) {
            throw new IllegalArgumentException("Not all mandatory fields set in CertificationRequestInfo generator.");
        }
        this.subject = x500Name;
        this.subjectPublicKeyInfo = publicKeyInfo;
        this.attributes = attributes;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(4);

        v.add(version);
        v.add(subject);
        v.add(subjectPublicKeyInfo);

        // With implicit tagging (false), the [0] tag replaces the SET tag instead of wrapping it.
        if (attributes != null) {
            // attributes are implicitly tagged [0]
            v.add(new DERTaggedObject(false, 0, attributes));
        }

        return new DERSequence(v);
    }
}
