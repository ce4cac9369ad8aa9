package cn.valnetia.easypki.crypto;

import a.a.h.a.b.a.f1;
import a.a.h.a.b.a.n;
import a.a.h.a.b.a.r;
import a.a.h.a.b.a.w;
import a.a.h.a.b.d.b0.k;
import a.a.h.a.b.d.b0.l;
import a.a.h.a.b.e.b.a.a.a_2;
import a.a.h.a.b.e.b.a.a.b_2;
import a.a.h.a.b.g.a.i;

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
    private ECKeyGenerator() {
    }

    /**
     * 根据SM2私钥结构生成私钥
     */
    public static a_2 generate(SM2PrivateKey sm2PrivateKey) {
        if (null == sm2PrivateKey) {
            throw new NullPointerException("parameter cannot be null.");
        }
        n privateKey = n.getInstance(sm2PrivateKey);
        k privateKeyParameters = new k(privateKey.l(), ECDomainParametersHelper.getECDomainParameters());
        return new a_2("1.2.156.10197.1.301", privateKeyParameters, a.a.h.a.b.f.d.a_2.s);
    }

    /**
     * 根据userD 生成公私钥
     */
    public static a_2 generateByUserD(SM2PrivateKey userD) throws InvalidKeyException {
        if (userD == null) {
            throw new IllegalArgumentException("private key must not be null.");
        }
        return generateByUserD(userD.toBigInteger().toByteArray());
    }

    public static a_2 generateByUserD(byte[] userD) throws InvalidKeyException {
        try {
            BigInteger userDBigInteger = new BigInteger(userD);
            if (-1 == userDBigInteger.signum()) {
                userDBigInteger = new BigInteger(1, userD);
            }
            i p = ECDomainParametersHelper.getECPointG().a(userDBigInteger);
            l publicKeyParameters = new l(
                    p,
                    ECDomainParametersHelper.getECDomainParameters());

            b_2 publicKeyParams = new b_2("1.2.156.10197.1.301", publicKeyParameters, ECDomainParametersHelper.getECParameterSpec(), a.a.h.a.b.f.d.a_2.s);
            k privateKeyParameters = new k(userDBigInteger, ECDomainParametersHelper.getECDomainParameters());
            return new a_2("1.2.156.10197.1.301", privateKeyParameters, publicKeyParams, ECDomainParametersHelper.getECParameterSpec(), a.a.h.a.b.f.d.a_2.s);
        } catch (Exception e) {
            throw new InvalidKeyException(e.getMessage(), e);
        }
    }

    /**
     * 从私钥结构编码中解析SM2私钥
     */
    public static a_2 generate(byte[] privateKey) throws InvalidKeyException {
        return generate(w.getInstance(privateKey));
    }

    /**
     * 从私钥结构中解析SM2私钥，取内层序列中最后一个OCTET STRING作为私钥值
     */
    public static a_2 generate(w sequence) throws InvalidKeyException {
        try {
            byte[] privateKeyBytes = null;
            f1 privateKeyOctets = (f1) r.getInstance(sequence.c(2));
            w seq = w.getInstance(privateKeyOctets.getOctets());
            Enumeration e = seq.l();

            while (e.hasMoreElements()) {
                Object obj = e.nextElement();
                if (obj instanceof f1) {
                    privateKeyBytes = ((f1) obj).getOctets();
                }
            }

            BigInteger d = null;
            if (privateKeyBytes != null) {
                d = new BigInteger(1, privateKeyBytes);
            }
            i p = ECDomainParametersHelper.getECPointG().a(d);
            l publicKeyParameters = new l(
                    p,
                    ECDomainParametersHelper.getECDomainParameters());

            b_2 publicKeyParams = new b_2("1.2.156.10197.1.301", publicKeyParameters, ECDomainParametersHelper.getECParameterSpec(), a.a.h.a.b.f.d.a_2.s);
            k privateKeyParameters = new k(d, ECDomainParametersHelper.getECDomainParameters());
            return new a_2("1.2.156.10197.1.301", privateKeyParameters, publicKeyParams, ECDomainParametersHelper.getECParameterSpec(), a.a.h.a.b.f.d.a_2.s);
        } catch (Exception e) {
            throw new InvalidKeyException("failed to build syan ec private key, cause: " + e.getMessage());
        }
    }

    /**
     * 根据userD 生成私钥
     */
    public static a_2 generate(BigInteger userD) throws InvalidKeyException {
        if (userD.signum() < 1) {
            throw new InvalidKeyException("userD MUST be positive integer");
        }
        k privateKeyParameters = new k(userD, ECDomainParametersHelper.getECDomainParameters());
        return new a_2("1.2.156.10197.1.301", privateKeyParameters, a.a.h.a.b.f.d.a_2.s);
    }
}
