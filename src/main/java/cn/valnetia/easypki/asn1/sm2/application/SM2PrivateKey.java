/*
 * Holds d and encodes it as a plain INTEGER on each toASN1Primitive call. There is no getInstance,
 * so this type only encodes a value it is given and does not parse one.
 */
package cn.valnetia.easypki.asn1.sm2.application;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

import java.math.BigInteger;

/**
 * SM2PrivateKey ::= INTEGER (GM/T 0009), the private value d.
 */
public class SM2PrivateKey extends ASN1Object {
    private final BigInteger d;

    public SM2PrivateKey(BigInteger d) {
        this.d = d;
    }

    public BigInteger toBigInteger() {
        return d;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // A d whose top bit is set gets a leading zero byte, so the INTEGER stays positive.
        return new ASN1Integer(d);
    }
}
