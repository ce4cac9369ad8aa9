/*
 * Rebuilds SM2 private keys as Bouncy Castle key objects from several inputs: an SM2PrivateKey
 * structure, raw scalar bytes, a BigInteger, or a DER private-key structure. Every path turns its
 * input into the scalar d and pairs it with the curve parameters from ECDomainParametersHelper.
 * The generateByUserD overloads and generate(ASN1Sequence) also compute the matching public point
 * G·d and attach it to the private key. The other generate overloads return a private key with no
 * public key attached.
 */
package cn.valnetia.easypki.crypto;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECPoint;

import cn.valnetia.easypki.asn1.sm2.application.SM2PrivateKey;
import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.util.Enumeration;

/**
 * 通过证书私钥字节生成证书私钥
 *
 */
public class ECKeyGenerator {
    /**
     * All members are static, so no instance is ever created.
     */
    private ECKeyGenerator() {
    }

    /**
     * 根据SM2私钥结构生成私钥
     */
    public static BCECPrivateKey generate(SM2PrivateKey sm2PrivateKey) {
        if (null == sm2PrivateKey) {
            throw new NullPointerException("parameter cannot be null.");
        }
        // The structure is read as an ASN.1 INTEGER and its value is used as d as it stands, with
        // no sign or range check, unlike generate(BigInteger).
        ASN1Integer privateKey = ASN1Integer.getInstance(sm2PrivateKey);
        ECPrivateKeyParameters privateKeyParameters = new ECPrivateKeyParameters(privateKey.getValue(), ECDomainParametersHelper.getECDomainParameters());
        // Only the algorithm name string, the parameters and the provider configuration are passed
        // here, so the key carries no public point or explicit parameter spec.
        return new BCECPrivateKey("1.2.156.10197.1.301", privateKeyParameters, BouncyCastleProvider.CONFIGURATION);
    }

    /**
     * 根据userD 生成公私钥
     */
    public static BCECPrivateKey generateByUserD(SM2PrivateKey userD) throws InvalidKeyException {
        if (userD == null) {
            throw new IllegalArgumentException("private key must not be null.");
        }
        // toByteArray gives two's-complement bytes, with a leading 0x00 when the top bit is set,
        // so the byte overload reads them back as the same positive value.
        return generateByUserD(userD.toBigInteger().toByteArray());
    }

    public static BCECPrivateKey generateByUserD(byte[] userD) throws InvalidKeyException {
        try {
            // The bytes are read as signed first; a negative result is reread as unsigned, so
            // {0xFF} gives 255 instead of -1. An empty array makes the BigInteger constructor
            // throw, which surfaces as InvalidKeyException.
            BigInteger userDBigInteger = new BigInteger(userD);
            if (-1 == userDBigInteger.signum()) {
                userDBigInteger = new BigInteger(1, userD);
            }
            // The public point is derived as G·d, so the returned private key carries a consistent
            // public key for later use.
            ECPoint p = ECDomainParametersHelper.getECPointG().multiply(userDBigInteger);
            ECPublicKeyParameters publicKeyParameters = new ECPublicKeyParameters(
                    p,
                    ECDomainParametersHelper.getECDomainParameters());

            BCECPublicKey publicKeyParams = new BCECPublicKey("1.2.156.10197.1.301", publicKeyParameters, ECDomainParametersHelper.getECParameterSpec(), BouncyCastleProvider.CONFIGURATION);
            ECPrivateKeyParameters privateKeyParameters = new ECPrivateKeyParameters(userDBigInteger, ECDomainParametersHelper.getECDomainParameters());
            return new BCECPrivateKey("1.2.156.10197.1.301", privateKeyParameters, publicKeyParams, ECDomainParametersHelper.getECParameterSpec(), BouncyCastleProvider.CONFIGURATION);
        } catch (Exception e) {
            throw new InvalidKeyException(e.getMessage(), e);
        }
    }

    /**
     * 从私钥结构编码中解析SM2私钥
     */
    public static BCECPrivateKey generate(byte[] privateKey) throws InvalidKeyException {
        return generate(ASN1Sequence.getInstance(privateKey));
    }

    /**
     * 从私钥结构中解析SM2私钥，取内层序列中最后一个OCTET STRING作为私钥值
     */
    public static BCECPrivateKey generate(ASN1Sequence sequence) throws InvalidKeyException {
        try {
            byte[] privateKeyBytes = null;
            // Element 2 of the outer sequence must be an OCTET STRING whose contents are
            // themselves a DER sequence; other shapes throw and are reported as
            // InvalidKeyException.
            DEROctetString privateKeyOctets = (DEROctetString) ASN1OctetString.getInstance(sequence.getObjectAt(2));
            ASN1Sequence seq = ASN1Sequence.getInstance(privateKeyOctets.getOctets());
            Enumeration e = seq.getObjects();

            // Every OCTET STRING in the inner sequence overwrites the previous one, so the last
            // one found becomes the private value.
            while (e.hasMoreElements()) {
                Object obj = e.nextElement();
                if (obj instanceof DEROctetString) {
                    privateKeyBytes = ((DEROctetString) obj).getOctets();
                }
            }

            BigInteger d = null;
            if (privateKeyBytes != null) {
                // The octets are read as an unsigned magnitude, so a leading byte of 0x80 or
                // higher still gives a positive d.
                d = new BigInteger(1, privateKeyBytes);
            }
            ECPoint p = ECDomainParametersHelper.getECPointG().multiply(d);
            ECPublicKeyParameters publicKeyParameters = new ECPublicKeyParameters(
                    p,
                    ECDomainParametersHelper.getECDomainParameters());

            BCECPublicKey publicKeyParams = new BCECPublicKey("1.2.156.10197.1.301", publicKeyParameters, ECDomainParametersHelper.getECParameterSpec(), BouncyCastleProvider.CONFIGURATION);
            ECPrivateKeyParameters privateKeyParameters = new ECPrivateKeyParameters(d, ECDomainParametersHelper.getECDomainParameters());
            return new BCECPrivateKey("1.2.156.10197.1.301", privateKeyParameters, publicKeyParams, ECDomainParametersHelper.getECParameterSpec(), BouncyCastleProvider.CONFIGURATION);
        } catch (Exception e) {
            throw new InvalidKeyException("failed to build syan ec private key, cause: " + e.getMessage());
        }
    }

    /**
     * 根据userD 生成私钥
     */
    public static BCECPrivateKey generate(BigInteger userD) throws InvalidKeyException {
        // Only the sign is checked, so 0 and negative values are rejected while the upper bound is
        // left to the caller.
        if (userD.signum() < 1) {
            throw new InvalidKeyException("userD MUST be positive integer");
        }
        ECPrivateKeyParameters privateKeyParameters = new ECPrivateKeyParameters(userD, ECDomainParametersHelper.getECDomainParameters());
        return new BCECPrivateKey("1.2.156.10197.1.301", privateKeyParameters, BouncyCastleProvider.CONFIGURATION);
    }
}
