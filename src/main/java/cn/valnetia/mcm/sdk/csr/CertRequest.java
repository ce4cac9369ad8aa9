/*
 * Holds the three parts of a PKCS#10 certification request (the request info, the signature
 * algorithm and the signature bits) and encodes them, in that fixed order, as one DER SEQUENCE
 * when toASN1Primitive is called.
 */
package cn.valnetia.mcm.sdk.csr;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class CertRequest extends ASN1Object {
    protected CertRequestInfo requestInfo = null;
    protected AlgorithmIdentifier signatureAlgorithm = null;
    protected DERBitString signature = null;

    public CertRequest(CertRequestInfo certificationRequestInfo, AlgorithmIdentifier signatureAlgorithm, DERBitString signature) {
        this.requestInfo = certificationRequestInfo;
        this.signatureAlgorithm = signatureAlgorithm;
        this.signature = signature;
    }

    /**
     * The order of the three add calls defines the encoding, so reordering them produces a
     * different and unparseable request structure.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(3);
        v.add(requestInfo);
        v.add(signatureAlgorithm);
        v.add(signature);
        return new DERSequence(v);
    }
}
