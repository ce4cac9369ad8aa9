/*
 * Encodes as the bare curve identifier: toASN1Primitive returns the OID itself, since the CHOICE
 * adds no tag of its own. The DER output is just the OBJECT IDENTIFIER.
 */
package cn.valnetia.easypki.asn1.ec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * ECParameters ::= CHOICE { namedCurve OBJECT IDENTIFIER } (RFC 5480), the named-curve form.
 */
public class ECParameters extends ASN1Object {
    private final ASN1ObjectIdentifier namedCurve;

    public ECParameters(ASN1ObjectIdentifier namedCurve) {
        this.namedCurve = namedCurve;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return namedCurve;
    }
}
