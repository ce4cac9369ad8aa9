package cn.valnetia.easypki.pkcs7.envelope;

import a.a.h.a.b.a.i3.c_2;

import java.math.BigInteger;

/**
 * Holds an issuer with a certificate serial number. Both values are stored exactly as given.
 */
public class IssuerAndSerialNumber {
    private c_2 issuer;
    private BigInteger serialNumber;

    public IssuerAndSerialNumber(c_2 issuer, BigInteger serialNumber) {
        this.issuer = issuer;
        this.serialNumber = serialNumber;
    }


    public c_2 getIssuer() {
        return issuer;
    }

    public BigInteger getSerialNumber() {
        return serialNumber;
    }
}
