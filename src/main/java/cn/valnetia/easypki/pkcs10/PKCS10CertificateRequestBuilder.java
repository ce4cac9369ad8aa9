package cn.valnetia.easypki.pkcs10;

import a.a.h.a.b.a.c1;
import a.a.h.a.b.a.d3.d_2;
import a.a.h.a.b.a.d3.e_2;
import a.a.h.a.b.a.d3.j;
import a.a.h.a.b.a.g_2;
import a.a.h.a.b.a.i3.c_2;
import a.a.h.a.b.a.j3.k;
import a.a.h.a.b.a.j3.u;
import a.a.h.a.b.a.l1;
import a.a.h.a.b.a.q;
import a.a.h.a.b.a.v0;
import a.a.h.a.b.a.y;
import a.a.h.a.b.f.c.a_2;
import a.a.h.a.b.f.c.b_2;

import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.provider.identifier.EPAlgorithmIdentifier;
import cn.valnetia.easypki.security.SM2Signature;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.List;

public class PKCS10CertificateRequestBuilder {

    /**
     * 创建证书请求
     *
     * @param requestInfo CertificationRequestInfo
     * @param publicKey b_2 公钥
     * @param privateKey a_2 私钥
     * @return CertificationRequest
     * @throws SignatureException 当创建签名过程中发生了错误，导致签名无法创建
     * @throws InvalidKeyException 当传入的私钥不合法的时候，抛出该异常
     */
    public static d_2 buildCertificationRequest(e_2 requestInfo,
                                                b_2 publicKey,
                                                a_2 privateKey)
            throws InvalidKeyException, SignatureException {
        try {
            // 构造数字签名
            SM2BCPublicKey pub = new SM2BCPublicKey(publicKey.getQ());
            SM2Signature sig = new SM2Signature();
            sig.initSign(privateKey, pub);
            sig.update(requestInfo.getEncoded());
            byte[] signature = sig.sign();
            // 构造 CertificationRequest
            return new d_2(requestInfo, EPAlgorithmIdentifier.SM3_WITH_SM2_ENCRYPTION_ALGORITHM, new v0(signature));
        } catch (Exception e) {
            e.printStackTrace();
            throw new SecurityException("failed to build certification request. " + e.getMessage());
        }
    }

    /**
     * 构造 CertificationRequestInfo
     *
     * @param subjectName 主题名称
     * @param publicKey b_2 公钥
     * @return CertificationRequestInfo
     */
    public static e_2 buildCertificationRequestInfo(c_2 subjectName, a.a.h.a.b.e.b.a.a.b_2 publicKey) {
        SM2BCPublicKey pub = new SM2BCPublicKey(publicKey.getQ());
        byte[] key = pub.getEncoded();
        u subjectInfo = new u(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pub.getEncoded());

        return new e_2(subjectName, subjectInfo, null);
    }

    /**
     * 构造拓展请求属性
     *
     * @param extensions List<CertAttribute>
     * @return Extensions
     */
    private static y buildExtension(List<k> extensions) {
        l1 extensionSequence = null;
        if (extensions != null && extensions.size() > 0) {
            // 构造 ExtensionRequest 属性
            k[] attrs = new k[extensions.size()];
            extensions.toArray(attrs);

            a.a.h.a.b.a.d3.a_2 extReq = new a.a.h.a.b.a.d3.a_2(j.Y, new l1(attrs));
            // 构造 Extensions
            g_2 vec = new g_2();
            vec.a(extReq);

            extensionSequence = new l1(vec);
        }

        return extensionSequence;
    }

    public static a.a.h.a.b.i.b_2 buildPKCS10CertificationRequest(c_2 subject, a.a.h.a.b.e.b.a.a.b_2 subjectPublicKey, a_2 privateKey) throws SignatureException, InvalidKeyException {
        // 生成 CertificationRequestInfo
        e_2 requestInfo = buildCertificationRequestInfo(subject, subjectPublicKey);
        // 生成证书请求
        return new a.a.h.a.b.i.b_2(buildCertificationRequest(requestInfo, subjectPublicKey, privateKey));
    }

    /**
     * 创建证书请求
     * @param subjectDN  证书主题名称。
     * @param subjectPublicKey 证书主题的公钥
     * @param privateKey 证书主题的私钥
     * @return 包含CertificationRequest 的java 包装对象PKCS10CertificationRequest
     * @throws InvalidKeyException 当传入的私钥不合法的时候，抛出该异常
     * @throws SignatureException 当创建签名过程中发生了错误，导致签名无法创建
     */
    public static  a.a.h.a.b.i.b_2 buildPKCS10CertificationRequest( c_2 subjectDN,PublicKey subjectPublicKey, PrivateKey privateKey)
            throws InvalidKeyException, SignatureException {
        return new a.a.h.a.b.i.b_2(buildCertificationRequest(subjectDN, subjectPublicKey, privateKey));
    }


    /**
     * 创建证书请求
     *
     * @param subject 主题DN
     * @param subjectPublicKey 证书主题的公钥
     * @param privateKey 证书主题的私钥
     * @return CertificationRequest
     * @throws SignatureException 当创建签名过程中发生了错误，导致签名无法创建
     * @throws InvalidKeyException 当传入的私钥不合法的时候，抛出该异常
     */
    public static d_2 buildCertificationRequest(c_2 subject,
                                                PublicKey subjectPublicKey,
                                                PrivateKey privateKey)
            throws InvalidKeyException, SignatureException {
        return buildCertificationRequest(subject, (List) null, subjectPublicKey, privateKey);
    }

    /**
     * 创建证书请求
     *
     * @param subject 主题DN
     * @param extensions 拓展属性列表
     * @param subjectPublicKey 证书主题的公钥
     * @param signer 签名器，用于签名
     * @return CertificationRequest
     */
    public static d_2 buildCertificationRequest(c_2 subject,
                                                List<k> extensions,
                                                PublicKey subjectPublicKey,
                                                a.a.h.a.b.h.d_2 signer) {
        // 生成证书请求属性
        y extAttr = buildExtension(extensions);

        // 生成 CertificationRequestInfo
        u keyInfo;
        e_2 requestInfo;
        a.a.h.a.b.a.j3.a_2 algorithmID;
        v0 signature;
        try {
            if ("RSA".equalsIgnoreCase(subjectPublicKey.getAlgorithm())) {
                keyInfo = u.getInstance(subjectPublicKey.getEncoded());
                requestInfo = new e_2(subject, keyInfo, extAttr);
                signer.getOutputStream().write(requestInfo.getEncoded());
                byte[] rsaSignature = signer.getSignature();
                algorithmID = new a.a.h.a.b.a.j3.a_2(new q(""), c1.r);
                signature = new v0(rsaSignature);
                return new d_2(requestInfo, algorithmID, signature);
            } else {
                SM2BCPublicKey pub = null;
                if (subjectPublicKey instanceof SM2BCPublicKey) {
                    pub = (SM2BCPublicKey)subjectPublicKey;
                } else {
                    pub = new SM2BCPublicKey(((a.a.h.a.b.e.b.a.a.b_2)subjectPublicKey).getQ());
                }

                keyInfo = new u(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pub.getEncoded());
                requestInfo = new e_2(subject, keyInfo, extAttr);
                signer.getOutputStream().write(requestInfo.getEncoded());
                byte[] sm2Signature = signer.getSignature();

                return new d_2(requestInfo,
                        EPAlgorithmIdentifier.SM3_WITH_SM2_ENCRYPTION_ALGORITHM,
                        new v0(sm2Signature));
            }
        } catch (Exception e) {
            throw new SecurityException("failed to build certification request. " + e.getMessage());
        }
    }



    /**
     * 创建证书请求
     *
     * @param subject 主题DN
     * @param extensions 拓展属性列表
     * @param subjectPublicKey 证书主题的公钥
     * @param privateKey 证书主题的私钥
     * @return CertificationRequest
     * @throws SignatureException 当创建签名过程中发生了错误，导致签名无法创建
     * @throws InvalidKeyException 当传入的私钥不合法的时候，抛出该异常
     */
    public static d_2 buildCertificationRequest(c_2 subject,
                                                List<k> extensions,
                                                PublicKey subjectPublicKey,
                                                PrivateKey privateKey)
            throws InvalidKeyException, SignatureException {
        // 生成证书请求属性
        y extAttr = buildExtension(extensions);

        // 生成 CertificationRequestInfo
        u keyInfo;
        e_2 requestInfo;
        a.a.h.a.b.a.j3.a_2 algorithmID;
        v0 signature;
        try {
            if ("RSA".equals(subjectPublicKey.getAlgorithm())) {
                keyInfo = u.getInstance(subjectPublicKey.getEncoded());
                requestInfo = new e_2(subject, keyInfo, extAttr);
                //用RSA签名
                Signature rsaSign = Signature.getInstance("");
                rsaSign.initSign(privateKey);
                rsaSign.update(requestInfo.getEncoded());
                byte[] signData = rsaSign.sign();
                algorithmID = new a.a.h.a.b.a.j3.a_2(new q(""), c1.r);
                signature = new v0(signData);
                return new d_2(requestInfo, algorithmID, signature);
            } else {
                a.a.h.a.b.e.b.a.a.b_2 publicKey = (a.a.h.a.b.e.b.a.a.b_2) subjectPublicKey;
                SM2BCPublicKey pub = new SM2BCPublicKey(publicKey.getQ());
                keyInfo = new u(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pub.getEncoded());
                requestInfo = new e_2(subject, keyInfo, extAttr);
                // 构造数字签名
                SM2Signature sig = new SM2Signature();
                sig.initSign((a_2) privateKey, pub);
                sig.update(requestInfo.getEncoded());
                byte[] sigValue = sig.sign();
                return new d_2(requestInfo, EPAlgorithmIdentifier.SM3_WITH_SM2_ENCRYPTION_ALGORITHM, new v0(sigValue));
            }
        } catch (Exception e) {
            throw new SecurityException("failed to build certification request. " + e.getMessage());
        }
    }

}
