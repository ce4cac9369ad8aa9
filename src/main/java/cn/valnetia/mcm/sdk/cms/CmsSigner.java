/*
 * Builds a CMS/PKCS#7 SignedData whose signature comes from a LocalPkiOperator signing the
 * DER-encoded signed attributes, rather than from a key held in this class. Callers set the signer
 * certificate with setSignCert, which also starts the certificate list, then optionally
 * addCertificates and setContent, and then call sign or signWithOptions, since both read signCert
 * and content. Each sign path builds the signer identifier, encodes the attribute set and sends
 * those bytes to the operator. It then wraps the returned signature in a SignerInfo and passes it
 * through buildSignedContent into buildSignedData, which adds the certificate list and outer
 * ContentInfo. A failed operator result becomes a CmSdkException with code 1, 2, 3 or -1.
 */
package cn.valnetia.mcm.sdk.cms;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;

import cn.valnetia.easypki.pkcs7.AuthenticatedAttributesBuilder;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.mcm.sdk.business.LocalPkiOperator;
import cn.valnetia.mcm.sdk.data.response.PkiResult;
import cn.valnetia.mcm.sdk.exception.CmSdkException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description pkcs7 数字签名类
 */
public class CmsSigner {

    /**
     * Identifies the signer by issuer and serial and tells the operator which key to use; only
     * setSignCert assigns it, and it rejects null and RSA keys.
     */
    private X509Certificate signCert;
    /**
     * Read by both sign methods to build the signed attributes, and embedded in the output only
     * when attach is true; the array is kept by reference.
     */
    private byte[] content;
    /**
     * Chooses between the two OIDs in contentTypeOid and signedDataOid; it starts true and nothing
     * shown changes it. The digest and signature algorithm OIDs in the sign methods are fixed and
     * do not follow this flag.
     */
    private boolean gmAlgorithm = true;
    /**
     * Ordered certificates written into the SignedData certificate set, with no de-duplication:
     * setSignCert(A) followed by addCertificates([B, A]) yields [A, B, A], and all three are
     * encoded.
     */
    private List<X509Certificate> certChain;

    /**
     * Creating the list here means setSignCert and addCertificates can append without a null
     * check; a new signer still has no certificate or content.
     */
    public CmsSigner() {
        certChain = new ArrayList<X509Certificate>();
    }

    /**
     * 获取原文数据类型oid
     * @return oid
     */
    private ASN1ObjectIdentifier contentTypeOid() {
        // The content type here is used both in the contentType attribute and as the encapsulated
        // content type in buildSignedData, so the two always agree.
        if (gmAlgorithm) {
            return new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.1");
        }
        return new ASN1ObjectIdentifier("1.2.840.113549.1.7.1");
    }

    /**
     * 签名证书
     * @param signCert 签名证书
     */
    public void setSignCert(X509Certificate signCert) {
        if (signCert == null) {
            throw new NullPointerException("signCert must not be null.");
        }
        // Only a key algorithm named exactly "RSA" is refused; every other name passes.
        if ("RSA".equals(signCert.getPublicKey().getAlgorithm())) {
            throw new IllegalArgumentException("不支持RSA算法证书");
        }
        this.signCert = signCert;
        // Each call appends, so calling twice leaves both certificates in certChain while signCert
        // holds only the last one.
        this.certChain.add(signCert);
    }

    /**
     * 构建签名属性（contentType、signingTime、messageDigest）
     * @param content 写入messageDigest属性的数据
     * @return SignedAttribute
     */
    private ASN1EncodableVector buildSignedAttributes(byte[] content) {
        // 签名属性 - contentType
        ASN1EncodableVector seqC = new ASN1EncodableVector();
        // Every attribute has the shape SEQUENCE { attribute OID, SET { value } }; the two blocks
        // below repeat it.
        seqC.add(PKCSObjectIdentifiers.pkcs_9_at_contentType);
        ASN1EncodableVector seqCVal = new ASN1EncodableVector();
        seqCVal.add(contentTypeOid());
        seqC.add(new DERSet(seqCVal));
        DERSequence cta = new DERSequence(seqC);
        // 签名属性 - signingTime
        ASN1EncodableVector seqS = new ASN1EncodableVector();
        seqS.add(PKCSObjectIdentifiers.pkcs_9_at_signingTime);
        ASN1EncodableVector seqSVal = new ASN1EncodableVector();
        // The time is read from the local clock at call time, so two calls over the same content
        // give different attributes and therefore different signatures.
        seqSVal.add(new DERUTCTime(new Date()));
        seqS.add(new DERSet(seqSVal));
        DERSequence sta = new DERSequence(seqS);
        // 签名属性 - messageDigest
        ASN1EncodableVector seqM = new ASN1EncodableVector();
        seqM.add(PKCSObjectIdentifiers.pkcs_9_at_messageDigest);
        ASN1EncodableVector seqMVal = new ASN1EncodableVector();
        // The argument is wrapped as given; this method does not hash it.
        seqMVal.add(new DEROctetString(content));
        seqM.add(new DERSet(seqMVal));
        DERSequence ma = new DERSequence(seqM);
        // 构建SignedAttribute
        ASN1EncodableVector attrs = new ASN1EncodableVector();
        // The vector keeps the order contentType, signingTime, messageDigest before sign wraps it
        // in a DERSet.
        attrs.add(cta);
        attrs.add(sta);
        attrs.add(ma);
        return attrs;
    }

    /**
     * 可追加证书链
     * @param certs 证书列表
     */
    public void addCertificates(List<X509Certificate> certs) {
        // A null list is ignored; elements are appended in order after whatever setSignCert
        // already added.
        if (certs != null) {
            this.certChain.addAll(certs);
        }
    }

    /**
     * 设置要签名的原文内容信息
     * @param content 原文内容的bytes
     */
    public void setContent(byte[] content) {
        // The reference is stored, so changes to the array before signing show up in the
        // attributes and in any attached content.
        this.content = content;
    }

    /**
     * 签名
     * @param pkiOperator 本地公私钥操作器
     * @param pin 签名密钥PIN码
     * @param withRawdata 签名结果中是否附带原文
     * @return ContentInfo 签名成功结果
     * @throws CmSdkException
     */
    public CMSSignedData signWithOptions(LocalPkiOperator pkiOperator, String pin, boolean withRawdata) throws CmSdkException {
        //签名者标识
        SignerIdentifier encapContentInfo;
        try {
            // The signer is named by the issuer and serial number of signCert; an encoding failure
            // stops here with CmSdkException(-1) before the operator is called.
            encapContentInfo = new SignerIdentifier(new IssuerAndSerialNumber(new JcaX509CertificateHolder(this.signCert).toASN1Structure()));
        } catch (CertificateEncodingException e) {
            LogUtils.e("example_mcm_sdk","CertificateEncodingException : pkcs7 data to be signed build failure ",e);
            throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
        }
        //摘要算法
        AlgorithmIdentifier digestAlgorithm = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.401"), DERNull.INSTANCE);
        //组装签名属性
        DERSet signedAttributes = new DERSet(AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(content, digestAlgorithm));
        //记录签名算法
        AlgorithmIdentifier signAlgorithm = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.1"), DERNull.INSTANCE);
        // The attribute set is encoded into memory. These SET-encoded bytes are what a CMS
        // verifier rebuilds from the SignerInfo's signed attributes, so signing any other encoding
        // would not verify.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ASN1OutputStream derOutputStream = ASN1OutputStream.create(outputStream);
        try {
            derOutputStream.writeObject(signedAttributes);
        } catch (IOException e) {
            LogUtils.e("example_mcm_sdk","pkcs7 data to be signed build failure ",e);
            throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
        }
        // 对编码后的签名属性进行签名
        PkiResult pkiResult = pkiOperator.signWithCertificate(signCert,outputStream.toByteArray(),pin);
        // Only a successful result reaches SignerInfo assembly; every other result is turned into
        // an exception in the else branch.
        if (pkiResult.isSuccess()){
            try {
                //取出签名
                byte[] signature =pkiResult.getSignatureByte();
                //封装签名值
                DEROctetString signOctets = new DEROctetString(signature);
                // The same signedAttributes object that was encoded and signed goes into the
                // SignerInfo, so the signature matches what verifiers re-encode; the final null
                // means no unsigned attributes.
                SignerInfo signedInfo = new SignerInfo(encapContentInfo, digestAlgorithm, signedAttributes, signAlgorithm, signOctets, null);
                // withRawdata true embeds content in the output, false leaves the signature
                // detached.
                return buildSignedContent(signedInfo, withRawdata);
            }catch (Exception e){
                // Any failure while assembling, including SignatureException or
                // CertificateEncodingException from buildSignedContent, is reported as
                // CmSdkException(-1).
                LogUtils.e("example_mcm_sdk","buildCMSSignedData pkcs7 data to be signed build failure ",e);
                throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
            }finally {
                // Runs after the return value or exception has been formed; close failures are
                // only logged, so they never replace the outcome.
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.e("example_mcm_sdk","outputStream pkcs7 data to be signed build failure ",e);
                }
                if (derOutputStream!=null){
                    try {
                        derOutputStream.close();
                    } catch (IOException e) {
                        LogUtils.e("example_mcm_sdk","derOutputStream pkcs7 data to be signed build failure ",e);
                    }
                }
            }
        }else {
            // Maps the operator's code to an exception: SAR_PINLOCKED gives code 2,
            // SAR_PININCORRECT or SAR_PINERR give 1, the three server errors give 3 with a
            // prefixed message, and anything else gives -1.
            ResultCode resultCode = pkiResult.getResultCode();
            if (ResultCode.SAR_PINLOCKED == resultCode){
                throw new CmSdkException(2,"证书口令已锁定");
            }else if (ResultCode.SAR_PININCORRECT == resultCode || ResultCode.SAR_PINERR == resultCode){
                throw new CmSdkException(1,resultCode.toString());
            }else if (ResultCode.SAR_SERVERCOMMERR == resultCode || ResultCode.SAR_SERVERRECVERR == resultCode|| ResultCode.SAR_SERVERPARSERESPONSEERR == resultCode){
                throw new CmSdkException(3,"协同服务异常，"+resultCode.toString());
            } else {
                throw new CmSdkException(-1,resultCode.toString());
            }
        }
    }

    /**
     * 使用本地构建的签名属性进行签名，签名结果不附带原文
     * @param pkiOperator 本地公私钥操作器
     * @param pin 签名密钥PIN码
     * @return ContentInfo 签名成功结果
     * @throws CmSdkException
     */
    public CMSSignedData sign(LocalPkiOperator pkiOperator, String pin) throws CmSdkException {
        //签名者标识
        SignerIdentifier encapContentInfo;
        // Same flow as signWithOptions, except the attributes come from buildSignedAttributes and
        // the result is always detached.
        try {
            encapContentInfo = new SignerIdentifier(new IssuerAndSerialNumber(new JcaX509CertificateHolder(this.signCert).toASN1Structure()));
        } catch (CertificateEncodingException e) {
            LogUtils.e("example_mcm_sdk","CertificateEncodingException : pkcs7 data to be signed build failure ",e);
            throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
        }

        //摘要算法
        AlgorithmIdentifier digestAlgorithm = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.401"), DERNull.INSTANCE);

        //组装签名属性
        DERSet signedAttributes = new DERSet(buildSignedAttributes(content));
        //记录签名算法
        AlgorithmIdentifier signAlgorithm = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.1"), DERNull.INSTANCE);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ASN1OutputStream derOutputStream = ASN1OutputStream.create(outputStream);
        try {
            derOutputStream.writeObject(signedAttributes);
        } catch (IOException e) {
            LogUtils.e("example_mcm_sdk","pkcs7 data to be signed build failure ",e);
            throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
        }
        // 对编码后的签名属性进行签名
        PkiResult pkiResult = pkiOperator.signWithCertificate(signCert,outputStream.toByteArray(),pin);
        if (pkiResult.isSuccess()){
            try {
                //取出签名
                byte[] signature =pkiResult.getSignatureByte();
                //封装签名值
                DEROctetString signOctets = new DEROctetString(signature);
                SignerInfo signedInfo = new SignerInfo(encapContentInfo, digestAlgorithm, signedAttributes, signAlgorithm, signOctets, null);
                // false means the output carries no content, so a verifier must be given the
                // original separately.
                return buildSignedContent(signedInfo, false);
            }catch (Exception e){
                LogUtils.e("example_mcm_sdk","buildCMSSignedData pkcs7 data to be signed build failure ",e);
                throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
            }finally {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.e("example_mcm_sdk","outputStream pkcs7 data to be signed build failure ",e);
                }
                if (derOutputStream!=null){
                    try {
                        derOutputStream.close();
                    } catch (IOException e) {
                        LogUtils.e("example_mcm_sdk","derOutputStream pkcs7 data to be signed build failure ",e);
                    }
                }
            }
        }else {
            // Same code mapping as in signWithOptions: locked PIN is 2, wrong PIN is 1, server
            // errors are 3, others are -1.
            ResultCode resultCode = pkiResult.getResultCode();
            if (ResultCode.SAR_PINLOCKED == resultCode){
                throw new CmSdkException(2,"证书口令已锁定");
            }else if (ResultCode.SAR_PININCORRECT == resultCode || ResultCode.SAR_PINERR == resultCode){
                throw new CmSdkException(1,resultCode.toString());
            }else if (ResultCode.SAR_SERVERCOMMERR == resultCode || ResultCode.SAR_SERVERRECVERR == resultCode|| ResultCode.SAR_SERVERPARSERESPONSEERR == resultCode){
                throw new CmSdkException(3,"协同服务异常，"+resultCode.toString());
            } else {
                throw new CmSdkException(-1,resultCode.toString());
            }
        }
    }

    /**
     * 构造签名CMS内容
     * @param signedContentInfo 签名相关信息
     * @param attach 原文是否需要附加到签名内容中<br>
     *               true 需要原文<br>
     *               false 不需要<br>
     * @return ContentInfo
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public CMSSignedData buildSignedContent(SignerInfo signedContentInfo, boolean attach) throws SignatureException, CertificateEncodingException {
        // attach true passes content for embedding; false passes null, which buildSignedData
        // treats as detached.
        return buildSignedData(attach ? this.content : null, signedContentInfo,this.certChain);
    }

    /**
     * 构造签名CMS内容生成
     * @param content 原文
     * @param signedContentInfo 签名相关内容
     * @param certs 证书列表
     * @return ContentInfo
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public CMSSignedData buildSignedData(byte[] content, SignerInfo signedContentInfo,
                                        List<X509Certificate> certs) throws SignatureException, CertificateEncodingException {
        // 构建SignedData
        ASN1EncodableVector seqDA = new ASN1EncodableVector();
        // There is a single signer, so the digestAlgorithms set and signerInfos set each hold
        // exactly one entry.
        ASN1EncodableVector seqSI = new ASN1EncodableVector();
        // A null content gives a ContentInfo with no content (detached); otherwise the bytes are
        // wrapped in a BER octet string.
        BEROctetString octs = (content == null) ? null : new BEROctetString(content);
        ASN1ObjectIdentifier contentType = contentTypeOid();
        ContentInfo encapCInfo = new ContentInfo(contentType, octs);
        seqDA.add(signedContentInfo.getDigestAlgorithm());
        seqSI.add(signedContentInfo);
        BERSet certSet = null;
        // certs must be non-null because size() is called on it. An empty list leaves certSet
        // null, so the certificates field is left out.
        if (certs.size() != 0) {
            ASN1EncodableVector seqCert = new ASN1EncodableVector();
            try {
                for (X509Certificate x509Cert : certs) {
                    // Each certificate is re-parsed from its encoded bytes into an ASN.1 object
                    // for the set.
                    seqCert.add(ASN1Primitive.fromByteArray(x509Cert.getEncoded()));
                }
                certSet = new BERSet(seqCert);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // CRLs are always omitted (null).
        SignedData sd = new SignedData(new DERSet(seqDA), encapCInfo, certSet, null, new DERSet(seqSI));
        // 构建外围ContentInfo对象
        ASN1ObjectIdentifier oid = signedDataOid();
        // The outer ContentInfo carries the SignedData under signedDataOid, the counterpart of
        // contentTypeOid.
        ContentInfo signedCInfo = new ContentInfo(oid, sd);
        try {
            // 构造签名CMS并返回
            CMSProcessableByteArray content_n = new CMSProcessableByteArray(content);
            return new CMSSignedData(content_n, signedCInfo);
        } catch (CMSException e) {
            // CMSException is rethrown as SignatureException; both sign methods then turn it into
            // CmSdkException(-1).
            throw new SignatureException("pkcs7 sign failed", e);
        }
    }

    /**
     * Uses the same gmAlgorithm choice as contentTypeOid, so the outer type and inner content type
     * come from the same family.
     */
    private ASN1ObjectIdentifier signedDataOid() {
        if (gmAlgorithm) {
            return new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.2");
        }
        return new ASN1ObjectIdentifier("1.2.840.113549.1.7.2");
    }

}
