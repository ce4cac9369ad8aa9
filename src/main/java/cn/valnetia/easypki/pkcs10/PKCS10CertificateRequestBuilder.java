/*
 * Builds PKCS#10 certification requests and signs them with an SM2 key, or with an RSA key in the
 * non-SM2 branches. Each path assembles a CertificationRequestInfo from a subject name, a
 * SubjectPublicKeyInfo and an optional extensionRequest attribute, signs its DER encoding, then
 * wraps the info, an algorithm identifier and the signature bit string in a CertificationRequest.
 * Callers can also get that request wrapped in a PKCS10CertificationRequest. EC keys are rebuilt
 * as SM2BCPublicKey from their Q point so the encoded key carries the SM2 algorithm identifier.
 * All methods are static and share no state, and signing failures surface as an unchecked
 * SecurityException that carries only the cause's message.
 */
package cn.valnetia.easypki.pkcs10;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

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
     * @param publicKey ECPublicKey 公钥
     * @param privateKey ECPrivateKey 私钥
     * @return CertificationRequest
     * @throws SignatureException 当创建签名过程中发生了错误，导致签名无法创建
     * @throws InvalidKeyException 当传入的私钥不合法的时候，抛出该异常
     */
    public static CertificationRequest buildCertificationRequest(CertificationRequestInfo requestInfo,
                                                ECPublicKey publicKey,
                                                ECPrivateKey privateKey)
            throws InvalidKeyException, SignatureException {
        // The requestInfo is signed exactly as given and is not rebuilt, so the caller must make
        // sure the key inside it belongs to the same key pair as publicKey and privateKey; a
        // mismatch yields a request that will not verify.
        try {
            // 构造数字签名
            SM2BCPublicKey pub = new SM2BCPublicKey(publicKey.getQ());
            SM2Signature sig = new SM2Signature();
            sig.initSign(privateKey, pub);
            // The signature covers the DER encoding of requestInfo, which is the same bytes a
            // verifier re-encodes from the request; requestInfo must not change after this point.
            sig.update(requestInfo.getEncoded());
            byte[] signature = sig.sign();
            // 构造 CertificationRequest
            return new CertificationRequest(requestInfo, EPAlgorithmIdentifier.SM3_WITH_SM2_ENCRYPTION_ALGORITHM, new DERBitString(signature));
        } catch (Exception e) {
            // The stack trace is printed here before the failure is rethrown, and the rethrown
            // SecurityException keeps only the cause's message, not the cause itself.
            e.printStackTrace();
            throw new SecurityException("failed to build certification request. " + e.getMessage());
        }
    }

    /**
     * 构造 CertificationRequestInfo
     *
     * @param subjectName 主题名称
     * @param publicKey ECPublicKey 公钥
     * @return CertificationRequestInfo
     */
    public static CertificationRequestInfo buildCertificationRequestInfo(X500Name subjectName, BCECPublicKey publicKey) {
        // Only the curve point Q is carried over from the BC key, so the new key's encoding uses
        // SM2BCPublicKey's own algorithm identifier and parameters.
        SM2BCPublicKey pub = new SM2BCPublicKey(publicKey.getQ());
        byte[] key = pub.getEncoded();
        // The SubjectPublicKeyInfo is rebuilt from the SM2 algorithm identifier and pub's encoding
        // instead of the BC key's own encoding.
        SubjectPublicKeyInfo subjectInfo = new SubjectPublicKeyInfo(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pub.getEncoded());

        // A null attribute set is passed, so requests built through this method never carry an
        // extensionRequest attribute.
        return new CertificationRequestInfo(subjectName, subjectInfo, null);
    }

    /**
     * 构造拓展请求属性
     *
     * @param extensions List<CertAttribute>
     * @return Extensions
     */
    private static ASN1Set buildExtension(List<Extension> extensions) {
        // Returns null for a null or empty list; that null flows straight into
        // CertificationRequestInfo as "no attributes".
        DERSet extensionSequence = null;
        if (extensions != null && extensions.size() > 0) {
            // 构造 ExtensionRequest 属性
            Extension[] attrs = new Extension[extensions.size()];
            extensions.toArray(attrs);

            // Every Extension in the list becomes one element of the DER set that forms this
            // single extensionRequest attribute's values.
            Attribute extReq = new Attribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, new DERSet(attrs));
            // 构造 Extensions
            ASN1EncodableVector vec = new ASN1EncodableVector();
            vec.add(extReq);

            // The outer set holds only the one attribute; for example, two extensions give one
            // Attribute whose value set has two elements, wrapped in a set of size one.
            extensionSequence = new DERSet(vec);
        }

        return extensionSequence;
    }

    /**
     * Builds the info without extensions and then signs it through the SM2 path; BCECPublicKey
     * also implements BC's ECPublicKey interface, so the same key object serves both calls.
     */
    public static PKCS10CertificationRequest buildPKCS10CertificationRequest(X500Name subject, BCECPublicKey subjectPublicKey, ECPrivateKey privateKey) throws SignatureException, InvalidKeyException {
        // 生成 CertificationRequestInfo
        CertificationRequestInfo requestInfo = buildCertificationRequestInfo(subject, subjectPublicKey);
        // 生成证书请求
        return new PKCS10CertificationRequest(buildCertificationRequest(requestInfo, subjectPublicKey, privateKey));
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
    public static  PKCS10CertificationRequest buildPKCS10CertificationRequest( X500Name subjectDN,PublicKey subjectPublicKey, PrivateKey privateKey)
            throws InvalidKeyException, SignatureException {
        // Overload resolution on (X500Name, PublicKey, PrivateKey) picks the three-argument
        // buildCertificationRequest below, which adds a null extension list.
        return new PKCS10CertificationRequest(buildCertificationRequest(subjectDN, subjectPublicKey, privateKey));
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
    public static CertificationRequest buildCertificationRequest(X500Name subject,
                                                PublicKey subjectPublicKey,
                                                PrivateKey privateKey)
            throws InvalidKeyException, SignatureException {
        // A null list makes buildExtension return null, so the request carries no attributes.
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
    public static CertificationRequest buildCertificationRequest(X500Name subject,
                                                List<Extension> extensions,
                                                PublicKey subjectPublicKey,
                                                ContentSigner signer) {
        // 生成证书请求属性
        ASN1Set extAttr = buildExtension(extensions);

        // 生成 CertificationRequestInfo
        SubjectPublicKeyInfo keyInfo;
        CertificationRequestInfo requestInfo;
        AlgorithmIdentifier algorithmID;
        DERBitString signature;
        try {
            // The algorithm name is compared ignoring case here, while the PrivateKey overload
            // compares it exactly.
            if ("RSA".equalsIgnoreCase(subjectPublicKey.getAlgorithm())) {
                // For RSA the key's own X.509 encoding is reused as the SubjectPublicKeyInfo, so
                // no conversion is done.
                keyInfo = SubjectPublicKeyInfo.getInstance(subjectPublicKey.getEncoded());
                requestInfo = new CertificationRequestInfo(subject, keyInfo, extAttr);
                // The signer signs everything written to its stream before getSignature, so it
                // must be fresh; bytes written earlier would be signed as well.
                signer.getOutputStream().write(requestInfo.getEncoded());
                byte[] rsaSignature = signer.getSignature();
                algorithmID = new AlgorithmIdentifier(new ASN1ObjectIdentifier(""), DERNull.INSTANCE);
                signature = new DERBitString(rsaSignature);
                return new CertificationRequest(requestInfo, algorithmID, signature);
            } else {
                SM2BCPublicKey pub = null;
                // An SM2BCPublicKey is used as it is; any other key must be a BCECPublicKey, or
                // the cast fails and is rethrown as SecurityException.
                if (subjectPublicKey instanceof SM2BCPublicKey) {
                    pub = (SM2BCPublicKey)subjectPublicKey;
                } else {
                    pub = new SM2BCPublicKey(((BCECPublicKey)subjectPublicKey).getQ());
                }

                keyInfo = new SubjectPublicKeyInfo(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pub.getEncoded());
                requestInfo = new CertificationRequestInfo(subject, keyInfo, extAttr);
                // The algorithm identifier written below is fixed to SM3withSM2 whatever the
                // signer is, so the ContentSigner must actually produce that kind of signature.
                signer.getOutputStream().write(requestInfo.getEncoded());
                byte[] sm2Signature = signer.getSignature();

                return new CertificationRequest(requestInfo,
                        EPAlgorithmIdentifier.SM3_WITH_SM2_ENCRYPTION_ALGORITHM,
                        new DERBitString(sm2Signature));
            }
        } catch (Exception e) {
            // Every failure, including a failed cast or a signer error, becomes an unchecked
            // SecurityException that keeps only the cause's message.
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
    public static CertificationRequest buildCertificationRequest(X500Name subject,
                                                List<Extension> extensions,
                                                PublicKey subjectPublicKey,
                                                PrivateKey privateKey)
            throws InvalidKeyException, SignatureException {
        // 生成证书请求属性
        ASN1Set extAttr = buildExtension(extensions);

        // 生成 CertificationRequestInfo
        SubjectPublicKeyInfo keyInfo;
        CertificationRequestInfo requestInfo;
        AlgorithmIdentifier algorithmID;
        DERBitString signature;
        try {
            // The algorithm name must be exactly "RSA" here; any other spelling falls into the EC
            // branch below.
            if ("RSA".equals(subjectPublicKey.getAlgorithm())) {
                keyInfo = SubjectPublicKeyInfo.getInstance(subjectPublicKey.getEncoded());
                requestInfo = new CertificationRequestInfo(subject, keyInfo, extAttr);
                //用RSA签名
                Signature rsaSign = Signature.getInstance("");
                // The JCA Signature signs the DER encoding of requestInfo with the caller's
                // private key.
                rsaSign.initSign(privateKey);
                rsaSign.update(requestInfo.getEncoded());
                byte[] signData = rsaSign.sign();
                algorithmID = new AlgorithmIdentifier(new ASN1ObjectIdentifier(""), DERNull.INSTANCE);
                signature = new DERBitString(signData);
                return new CertificationRequest(requestInfo, algorithmID, signature);
            } else {
                // A non-RSA public key must be a BCECPublicKey, and the private key must implement
                // BC's ECPrivateKey; otherwise the casts throw and are rethrown as
                // SecurityException.
                BCECPublicKey publicKey = (BCECPublicKey) subjectPublicKey;
                SM2BCPublicKey pub = new SM2BCPublicKey(publicKey.getQ());
                keyInfo = new SubjectPublicKeyInfo(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, pub.getEncoded());
                requestInfo = new CertificationRequestInfo(subject, keyInfo, extAttr);
                // 构造数字签名
                SM2Signature sig = new SM2Signature();
                // The rebuilt SM2 public key is passed along with the private key, matching the
                // single-request overload above.
                sig.initSign((ECPrivateKey) privateKey, pub);
                sig.update(requestInfo.getEncoded());
                byte[] sigValue = sig.sign();
                return new CertificationRequest(requestInfo, EPAlgorithmIdentifier.SM3_WITH_SM2_ENCRYPTION_ALGORITHM, new DERBitString(sigValue));
            }
        } catch (Exception e) {
            // As in the other overloads, the declared checked exceptions reach the caller wrapped
            // in a SecurityException that keeps only the message.
            throw new SecurityException("failed to build certification request. " + e.getMessage());
        }
    }

}
