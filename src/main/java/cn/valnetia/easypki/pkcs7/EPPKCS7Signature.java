/*
 * Verifies PKCS#7/CMS SignedData, either attached (the content is inside the structure) or
 * detached (the caller supplies the content). The encapsulated content type OID picks the
 * algorithm family: id-data takes the RSA path through a JCA Signature, and anything else takes
 * the SM2 path through SM2Signature with SM3. For each SignerInfo, the signer's certificate is
 * found by SID. If signed attributes are present, their messageDigest is compared with a
 * recomputed digest and the signature is checked over the encoded attributes; if not, the
 * signature is checked over the plain data. verify returns true only when at least one signer
 * exists and every signer passes. The extracted content and the signer certificate stay on the
 * instance, and noVerify skips all checks after the content is extracted.
 */
package cn.valnetia.easypki.pkcs7;

import app.codec.base64.a_2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.util.Store;

import cn.valnetia.easypki.cms.SignerInformation;
import cn.valnetia.easypki.security.SM2Signature;
import cn.valnetia.easypki.security.sm3.SM3Digest;
import cn.valnetia.easypki.util.CertificateConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * 兼容SM2、RSA的SignData 验签工具
 * <p>
 * 注意：该验签工具，只验证了pkcs7SignedData，不验证证书有效性
 * <p>
 * 同时支持attached方式和detached方式验签
 */
public class EPPKCS7Signature {
    //签名数据明文
    private byte[] plainData = null;
    //签名者证书
    private X509Certificate signCert;
    //不需要验证
    private boolean noVerify;

    public EPPKCS7Signature() {
        // By default every signature is checked.
        this.noVerify = false;
    }

    public EPPKCS7Signature(boolean noVerify) {
        // With noVerify true, verify only extracts the content and returns true without checking
        // any signature or digest.
        this.noVerify = noVerify;
    }

    /**
     * 对输入的明文计算SM3摘要值
     */
    private byte[] makeSM3DigestWithoutPublicKey(byte[] contentdata) {
        // A null input is rejected, and the SM3 result is always 32 bytes.
        if (contentdata == null)
            throw new InvalidParameterException("data to be verified must be set first");
        SM3Digest digest = new SM3Digest();
        byte[] result = new byte[32];
        digest.update(contentdata, 0, contentdata.length);
        digest.doFinal(result, 0);
        return result;
    }

    /**
     * 对待签名原文进行摘要
     *
     * @param content 原文二进制
     * @param hashAlgo 摘要算法
     * @return 摘要值
     * @throws NoSuchAlgorithmException
     */
    private byte[] digestToBinary(byte content[], String hashAlgo) throws NoSuchAlgorithmException {
        MessageDigest digest;
        if (hashAlgo != null) {
            digest = MessageDigest.getInstance(hashAlgo);
        } else {
            digest = MessageDigest.getInstance("");
        }
        digest.update(content);
        return digest.digest();
    }

    /**
     * 对输入的明文进行摘要
     */
    private byte[] makeDigest(byte[] data, String algo) {
        // Same dispatch as AuthenticatedAttributesBuilder.makeDigest: a JCA digest for the first
        // match, SM3 for the second, null on a missing provider, and an exception for anything
        // else.
        byte[] digestedBytes = null;
        if (algo.equals("") || algo.equals("")) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algo);
                digest.update(data);
                digestedBytes = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return digestedBytes;
        } else if (algo.equals("")) {
            return makeSM3DigestWithoutPublicKey(data);
        } else {
            throw new InvalidParameterException("invalid digest algorithm: " + algo);
        }
    }

    /**
     * 获取签名算法
     * */
    private String getRSASignatureAlgorithm(String digestAlgorithm) {
        // Inputs that match neither branch are returned unchanged and then used directly as the
        // JCA algorithm name in verifyRSASignature.
        String signatureAlgorithm = digestAlgorithm;
        if ("".equals(digestAlgorithm)) {
            signatureAlgorithm = "";
        } else if ("".equals(digestAlgorithm)) {
            signatureAlgorithm = "";
        }
        return signatureAlgorithm;
    }

    /**
     * RSA验签，通用方法
     *
     * @param signatureAlgorithm 签名算法
     * @param signdata        签名值
     * @param content         签名原文
     * @param signerCert      签名者证书
     * @return 验签结果
     * @throws SignatureException
     */
    private boolean verifyRSASignature(String signatureAlgorithm, byte[] signdata, byte[] content, X509Certificate signerCert) throws SignatureException {
        try {
            //JavaSE中的验签工具
            Signature rsaSignature = Signature.getInstance(signatureAlgorithm);
            // The public key is taken from the signer certificate; any failure, such as an unknown
            // algorithm name, is rethrown as SignatureException, while a mere mismatch returns
            // false.
            rsaSignature.initVerify(signerCert);
            rsaSignature.update(content);
            return rsaSignature.verify(signdata);
        } catch (Exception e) {
            throw new SignatureException(e.getMessage(), e);
        }
    }


    /**
     * 获取detached签名中的原文
     *
     * @return 签名数据明文
     */
    public byte[] getPrimaryContent() {
        // Holds the detached content the caller passed, or the content extracted by an attached
        // verify; it is null before the first verify.
        return plainData;
    }

    /**
     * 获取签名者证书
     *
     * @return 签名者证书
     */
    public X509Certificate getSignerCert() {
        // The certificate of the last signer examined, set even if that signer's check failed.
        return signCert;
    }

    /**
     * @param signature Base64编码的attached签名值
     * @return 验签结果
     * @throws SignatureException
     */
    public boolean verify(String signature) throws SignatureException {
        // Attached mode: the content must be inside the signature and is extracted into plainData.
        return verify(signature, true);
    }

    /**
     * @param signature   签名 BASE64
     * @param contentbins 原文
     * @return 验签结果
     * @throws SignatureException
     */
    public boolean verify(String signature, byte[] contentbins) throws SignatureException {
        // A null content array falls back to attached verification instead of failing.
        if (contentbins == null) {
            return verify(signature, true);
        } else {
            // Stored before verification and kept on the instance, so later calls on the same
            // object see it.
            plainData = contentbins;
            return verify(signature, false);
        }
    }

    /**
     * 验证PKCS7签名
     *
     * @param signature        签名值
     * @param isAttachedVerify 是否验证的是attached签名值
     * @return 验签结果
     * @throws SignatureException
     */
    private boolean verify(String signature, boolean isAttachedVerify) throws SignatureException {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // Detached verification needs content; this only happens if plainData was never set.
            if (!isAttachedVerify && plainData == null) {
                throw new SignatureException("");
            }
            byte[] bt = a_2.a(signature);
            // 从原始的签名中提取信息
            CMSSignedData signed = new CMSSignedData(bt);
            // The content type OID from this first parse decides both how detached content is
            // labelled and which algorithm family is used per signer.
            String oid = signed.getSignedContentTypeOID();
            CMSSignedData sd;
            if (oid.equals(CMSObjectIdentifiers.data.getId())) {
                //检查是带原文还是分离式签名还原出带原文签名信息
                if (isAttachedVerify) {
                    sd = new CMSSignedData(bt);
                } else {
                    // For detached signatures the caller's bytes are attached as id-data content
                    // so that digests can be recomputed from sd.
                    sd = new CMSSignedData(new CMSProcessableByteArray(PKCSObjectIdentifiers.data, plainData), bt);
                }
            } else {
                if (isAttachedVerify) {
                    sd = new CMSSignedData(bt);
                } else {
                    sd = new CMSSignedData(new CMSProcessableByteArray(new ASN1ObjectIdentifier(""), plainData), bt);
                }
            }
            CMSTypedData content = sd.getSignedContent();
            // Extraction happens before the noVerify check, so attached content is available even
            // when checks are skipped.
            if (isAttachedVerify) {
                if (content == null) {
                    throw new IOException("PKCS7签名中没有包含签名数据");
                } else {
                    // The attached content replaces any plainData left from an earlier call.
                    content.write(out);
                    plainData = out.toByteArray();
                }
            }
            //不验证签名，直接返回成功
            if (noVerify)
                return true;

            //从签名数据中取出证书链信息
            Store<X509CertificateHolder> certs = sd.getCertificates();
            //从签名数据中取出signerInfo数据
            Collection<org.bouncycastle.cms.SignerInformation> c = sd.getSignerInfos().getSigners();
            Iterator<org.bouncycastle.cms.SignerInformation> it = c.iterator();
            // Counts signers that pass; a failed signature only skips the increment, while a
            // digest mismatch returns false at once.
            int count = 0;
            //依次验证每一个签名信息
            while (it.hasNext()) {
                org.bouncycastle.cms.SignerInformation signerRecord = it.next();
                SignerInformation signerInfo = SignerInformation.getInstance(signerRecord, content);
                // The first certificate matching the signer's SID is used; if none matches, next()
                // throws and the whole verify fails with SignatureException.
                X509CertificateHolder signerCertificate = (X509CertificateHolder) certs.getMatches(signerInfo.getSID()).iterator().next();


                // 根据签名类型提取签名者证书并验签
                if (oid.equals(CMSObjectIdentifiers.data.getId())) {
                    // signCert is overwritten for each signer, so after a multi-signer check it
                    // refers to the last one examined.
                    signCert = CertificateConverter.fromBinary(signerCertificate.getEncoded());
                    byte[] signData = signerInfo.getSignature();
                    AttributeTable authenticatedAttributes = signerInfo.getSignedAttributes();
                    //带属性验签
                    if (authenticatedAttributes != null) {
                        // 验证摘要值
                        byte[] encodedAuthAttributes = signerInfo.getEncodedSignedAttributes();
                        // The first value of the messageDigest attribute must be an octet string;
                        // a missing attribute or a different type throws and is wrapped as
                        // SignatureException.
                        byte[] digest = ((DEROctetString) authenticatedAttributes.get(PKCSObjectIdentifiers.pkcs_9_at_messageDigest).getAttrValues().getObjectAt(0)).getOctets();
                        String digestAlgo = signerInfo.getDigestAlgorithmID().getAlgorithm().getId();
                        byte[] gotDigest;
                        // An unsupported digest algorithm throws instead of returning false.
                        if (!"".equals(digestAlgo) && !"".equals(digestAlgo)) {
                            throw new SignatureException("unsupported digest algorithm:" + signerInfo.getDigestAlgorithmID().getAlgorithm().getId() + " in RSA P7");
                        } else {
                            gotDigest = this.makeDigest((byte[]) content.getContent(), signerInfo.getDigestAlgorithmID().getAlgorithm().getId());
                            // Only when the digests match is the signature checked, and it is
                            // checked over the DER-encoded signed attributes, not over the
                            // content.
                            if (Arrays.equals(digest, gotDigest)) {
                                //摘要符合，继续验证签名
                                if (!this.verifyRSASignature(this.getRSASignatureAlgorithm(signerInfo.getDigestAlgOID()), signData, encodedAuthAttributes, this.signCert)) {
                                    continue;
                                }
                            } else {
                                //摘要不符合
                                return false;
                            }
                        }
                    } else {
                        //不带属性，直接验签
                        if (!this.verifyRSASignature(this.getRSASignatureAlgorithm(signerInfo.getDigestAlgOID()), signData, plainData, this.signCert)) {
                            continue;
                        }
                    }
                    // Reached only when this signer's signature verified.
                    count++;
                } else {
                    // SM2 path: the certificate is re-encoded from its ASN.1 structure and
                    // converted the same way as in the RSA path.
                    signCert = CertificateConverter.fromBinary(signerCertificate.toASN1Structure()
                            .getEncoded());
                    byte[] signData = signerInfo.getSignature();
                    AttributeTable authenticatedAttributes = signerInfo
                            .getSignedAttributes();
                    // 带属性验签
                    if (authenticatedAttributes != null) {
                        // 验证摘要值
                        byte[] encodedAuthAttributes = signerInfo
                                .getEncodedSignedAttributes();
                        byte[] digest = ((DEROctetString) authenticatedAttributes
                                .get(PKCSObjectIdentifiers.pkcs_9_at_messageDigest).getAttrValues().getObjectAt(0)).getOctets();
                        String digestAlgo = signerInfo.getDigestAlgorithmID()
                                .getAlgorithm().getId();
                        byte[] gotDigest;
                        // Only one digest algorithm is accepted for SM2 signatures.
                        if (!"".equals(digestAlgo)) {
                            throw new SignatureException(
                                    "invalid digest algorithm:"
                                            + signerInfo.getDigestAlgorithmID()
                                            .getAlgorithm().getId() + "");
                        } else {
                            gotDigest = this
                                    .makeSM3DigestWithoutPublicKey((byte[]) content
                                            .getContent());
                            // The recomputed SM3 digest must equal the messageDigest attribute
                            // before the SM2 signature over the encoded attributes is checked.
                            if (Arrays.equals(digest, gotDigest)) {
                                //摘要符合，继续验证签名
                                SM2Signature sig = new SM2Signature();
                                sig.initVerify(signCert);
                                sig.update(encodedAuthAttributes);
                                if (!sig.verify(signData)) {
                                    continue;
                                }
                            } else {
                                // One signer's digest mismatch fails the whole verification, even
                                // if other signers would pass.
                                return false;
                            }
                        }
                    } else {
                        //直接验签
                        SM2Signature sig = new SM2Signature();
                        sig.initVerify(signCert);
                        // Without signed attributes the SM2 signature covers the plain content
                        // directly.
                        sig.update(plainData);
                        if (!sig.verify(signData)) {
                            continue;
                        }
                    }
                    count++;
                }

            }
            // An empty signer set is never accepted; every signer must have passed.
            if (!c.isEmpty() && count == c.size()) {
                return true;
            }
        } catch (Exception e) {
            // Every exception, including those thrown deliberately above, reaches the caller as a
            // SignatureException with the original as its cause.
            throw new SignatureException("" + e.getMessage(), e);
        } finally {
            if (out != null) {
                try {
                    // Closing a ByteArrayOutputStream releases nothing; any IOException is only
                    // printed.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // Reached when some signer's signature failed or no signer was present.
        return false;
    }

}
