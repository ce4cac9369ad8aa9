package cn.valnetia.easypki.security.sm2;

import java.math.BigInteger;

/**
 * Output of one SM2 operation: r and s of a signature, or R = (e + x1) mod n computed while
 * verifying (the signature is valid when R equals its r).
 */
public class SM2Result {
    public BigInteger r;
    public BigInteger s;
    public BigInteger R;
}
