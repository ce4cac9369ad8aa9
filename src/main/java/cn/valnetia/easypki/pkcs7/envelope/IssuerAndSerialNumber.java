/*
 * Holds an issuer name and serial number pair, set once in the constructor and readable only
 * through its getters, since the class has no setters.
 */
package cn.valnetia.easypki.pkcs7.envelope;

import org.bouncycastle.asn1.x500.X500Name;

import java.math.BigInteger;

public class IssuerAndSerialNumber {
    private X500Name issuer;
    private BigInteger serialNumber;

    public IssuerAndSerialNumber(X500Name issuer, BigInteger serialNumber) {
        this.issuer = issuer;
        this.serialNumber = serialNumber;
    }


    public X500Name getIssuer() {
        return issuer;
    }

    public BigInteger getSerialNumber() {
        return serialNumber;
    }
}
