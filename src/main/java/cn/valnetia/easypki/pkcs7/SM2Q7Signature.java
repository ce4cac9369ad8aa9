/*
 * Builds and verifies PKCS#7 SignedData structures signed with SM2, using Bouncy Castle ASN.1 and
 * CMS types. Signing needs addSigner, initSign and update to be called first. Then buildSignerInfo
 * hashes the stored content into authenticated attributes and signs their DER encoding, and
 * buildCMSSignedData wraps that SignerInfo with the optional content and the collected
 * certificates. verify decodes a Base64 SignedData, checks each signer's messageDigest attribute
 * and SM2 signature, and writes the signer certificate and, in attach mode, the embedded content
 * back into the same fields used for signing. useQ7Mode only picks which OID pair labels the
 * content types that this class writes.
 */
package cn.valnetia.easypki.pkcs7;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.util.Store;
import org.bouncycastle.util.encoders.Base64;

import cn.valnetia.easypki.cms.SignerInformation;
import cn.valnetia.easypki.security.SM2Signature;
import cn.valnetia.easypki.util.CertificateConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public  class SM2Q7Signature {
    /**
     * Certificates written into the SignedData certificates set. addSigner and addCertificates
     * both append here and nothing removes duplicates, so a chain that already holds the signer
     * certificate puts it in twice.
     */
    private List<X509Certificate> certChain = new ArrayList();
    /**
     * Set by addSigner for signing and overwritten by verify with the certificate matched to the
     * last signer processed.
     */
    private X509Certificate signCert;
    /**
     * Must be a BCECPrivateKey by the time buildSignerInfo runs; any other type fails the cast
     * there and surfaces as a SignatureException.
     */
    private PrivateKey privateKey;

    /**
     * 为了兼容允许使用老标准进行验证和签名
     * true 启用国密规范的OID
     * false 使用老规范(国际OID)
     */
    private boolean useQ7Mode = true;

    public SM2Q7Signature() {
    }

    public SM2Q7Signature(boolean useQ7Mode) {
        this.useQ7Mode = useQ7Mode;
    }
    /**
     * 替换国密OID到国际OID
     */
    private ASN1ObjectIdentifier buildContentType() {
        // The first OID is returned in Q7 mode and the second otherwise; it labels the outer
        // ContentInfo that wraps the SignedData.
        return  this.useQ7Mode ?
                new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.2") :
                new ASN1ObjectIdentifier("1.2.840.113549.1.7.2");
    }
    /**
     * 替换国密OID到国际OID
     */
    private ASN1ObjectIdentifier buildDataType() {
        // Same choice for the inner encapsulated-content type. verify does not call this: in
        // detached mode it always uses the Q7 data OID.
        return  this.useQ7Mode ?
                new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.1") :
                new ASN1ObjectIdentifier("1.2.840.113549.1.7.1");
    }
    /**
     * 构造用于签名的SignerInfo对象
     * @return SignerInfo
     * @throws SignatureException
     */
    private SignerInfo buildSignerInfo() throws SignatureException {
        SignerInfo vSignerInfo;
        try {
            // The signer is identified by issuer and serial number taken from signCert, so
            // addSigner must have been called or the holder constructor fails and is wrapped
            // below.
            SignerIdentifier vSignerIdentifier = new SignerIdentifier(new IssuerAndSerialNumber(new JcaX509CertificateHolder(this.signCert).toASN1Structure()));
            AlgorithmIdentifier vDigestAlgoId = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.401"), DERNull.INSTANCE);
            // The authenticated attributes carry a digest of tobeSignedData, so update must be
            // called before signing; the same DERSet object is later stored in the SignerInfo,
            // keeping the signed bytes and the encoded attributes identical.
            DERSet vAuthenitcatedAttrSet = new DERSet(AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(this.tobeSignedData, vDigestAlgoId));
            AlgorithmIdentifier vEncryptAlgoId = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.1"), DERNull.INSTANCE);

            SM2Signature vSM2Signature = new SM2Signature();
            // The private key is cast to BCECPrivateKey and the certificate key to ECPublicKey; a
            // key of another kind throws ClassCastException, which the catch turns into
            // SignatureException.
            vSM2Signature.initSign((BCECPrivateKey)this.privateKey,(ECPublicKey) this.signCert.getPublicKey());
            // The signature covers the DER encoding of the attribute set, not the raw content, as
            // CMS requires when signed attributes are present; verify re-encodes the attributes
            // the same way.
            vSM2Signature.update(vAuthenitcatedAttrSet.getEncoded());
            byte[] vEncryptedHash = vSM2Signature.sign();

            DEROctetString vEncryptedDigest = new DEROctetString(vEncryptedHash);
            vSignerInfo = new SignerInfo(vSignerIdentifier, vDigestAlgoId, vAuthenitcatedAttrSet, vEncryptAlgoId, vEncryptedDigest, null);
        } catch (Exception e) {
            // Every failure in this method, including casts and encoding errors, is reported as
            // one SignatureException with the original cause attached.
            throw new SignatureException("failed to build signer info", e);
        }
        return vSignerInfo;
    }

    /**
     * Content to sign, or content to check in detached verify. Attach-mode verify replaces it with
     * the content found in the signature.
     */
    private byte[] tobeSignedData;

    /**
     * 增加证书链,
     * 没有校验证书有效性
     *
     * @param certChain
     */
    public void addCertificates(List<X509Certificate> certChain) {
        if (certChain != null) {
            // A null list is ignored; the certificates are appended without any validity or chain
            // check.
            this.certChain.addAll(certChain);
        }
    }

    /**
     * 设置签名者证书
     *
     * @param signCert
     */
    public void addSigner(X509Certificate signCert) {
        if (signCert == null) {
            throw new NullPointerException("signCert must not be null.");
        }else if("RSA".equals(signCert.getPublicKey().getAlgorithm())){
            throw new IllegalArgumentException("不支持RSA算法证书");
        }
        this.signCert = signCert;
        // The signer certificate always becomes part of the emitted certificate set, so callers
        // need not add it separately.
        certChain.add(signCert);
    }
    /**
     * 使用内置证书链和签名者证书构造签名
     * @param signerInfo
     * @return
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public CMSSignedData buildCMSSignedData(SignerInfo signerInfo) throws SignatureException, CertificateEncodingException {
        // Shorthand that always embeds the stored content (attach mode) and uses the internally
        // collected certificates.
        return this.buildCMSSignedData(signerInfo, true);
    }
    /**
     * 返回tobeSignedData
     * @return
     */
    public byte[] getPrimaryContent() {
        // Returns the array reference itself; after an attach-mode verify this is the content
        // taken from the signature.
        return this.tobeSignedData;
    }
    /**
     * 获取签名者证书
     *
     * @return
     */
    public X509Certificate getSignerCert() {
        return this.signCert;
    }
    /**
     * 用私钥初始化签名环境
     * @param privateKey
     */
    public void initSign (PrivateKey privateKey) {
        // Only stores the key; it is not checked against signCert until buildSignerInfo uses both.
        this.privateKey = privateKey;
    }

    /**
     * 生成PKCS7中使用的规范结构
     * @return
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public CMSSignedData pkcs7Sign() throws SignatureException, CertificateEncodingException {
        // Unlike sign(boolean), there is no up-front null check here, so a missing certificate or
        // key shows up as a SignatureException from buildSignerInfo.
        SignerInfo vSignerInfo = this.buildSignerInfo();
        return this.buildCMSSignedData(vSignerInfo, true);
    }

    /**
     * 生成Attach模式PKCS7签名
     * @return
     * @throws SignatureException
     */
    public byte[] sign() throws SignatureException {
        // Returns the DER-encoded SignedData with the content embedded.
        return this.sign(true);
    }

    /**
     * 设置签名源文
     * @param tobeSignedData
     */
    public void update(byte[] tobeSignedData) {
        // Stores the array reference, not a copy, so later changes by the caller affect the next
        // sign or detached verify.
        this.tobeSignedData = tobeSignedData;
    }

    /**
     * 验证Attach模式PKCS7签名
     * @param signedBase64String
     * @return
     * @throws SignatureException
     */
    public boolean verify(String signedBase64String) throws SignatureException {
        // Attach mode: the content is read from the signature and need not be set by update.
        return this.verify(signedBase64String, true);
    }

    /**
     * 生成PKCS7中使用的规范结构
     * @param signerInfo
     * @param includeContent 是否包含tobeSignedData在数字信封中
     * @return
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public CMSSignedData buildCMSSignedData(SignerInfo signerInfo, boolean includeContent)
            throws SignatureException, CertificateEncodingException {
        // Passing null content yields a detached signature: the inner ContentInfo then has no
        // content, while the SignerInfo still covers the digest of tobeSignedData.
        return this.buildCMSSignedData(includeContent ? this.tobeSignedData : null, signerInfo, this.certChain);
    }

    /**
     * 生成PKCS7签名
     * @param includeContent tobeSignedData是否包含在数字信封中
     * @return
     * @throws SignatureException
     */
    public byte[] sign(boolean includeContent) throws SignatureException {
        // Checks both required inputs before building anything, so this path fails with
        // NullPointerException rather than SignatureException; tobeSignedData is not checked here.
        if (this.signCert == null || this.privateKey == null) {
            throw new NullPointerException("signer cert or private key is null");
        } else {
            try {
                SignerInfo vSignerInfo = this.buildSignerInfo();
                CMSSignedData vCMSSignedData = this.buildCMSSignedData(vSignerInfo, includeContent);
                return vCMSSignedData.getEncoded();
            } catch (Exception e) {
                // Any failure during building or encoding is rewrapped with the cause's message
                // added to the text.
                throw new SignatureException("sign pkcs7 failed. cause: " + e.getMessage(), e);
            }
        }
    }

    /**
     * 验证PKCS签名
     * @param signedBase64String
     * @param attachMode tobeSignedData是否包含在数字信封中
     * @return
     * @throws SignatureException
     */
    public boolean verify(String signedBase64String, boolean attachMode) throws SignatureException {
        boolean vSuccess_ = true;
        ByteArrayOutputStream vOutputStream = null;
        try {
            vOutputStream = new ByteArrayOutputStream();
            // Detached verification has no content inside the signature, so it must come from an
            // earlier update call.
            if (!attachMode && this.tobeSignedData == null) {
                throw new SignatureException("非Attach模式下,必须先update待验证数据");
            } else {
                // This first parse is only used for the content-type call below; the object that
                // is actually checked is built again from the same Base64 input.
                CMSSignedData csd = new CMSSignedData(Base64.decode(signedBase64String));
                csd.getSignedContentTypeOID();
                CMSSignedData vCMSSignedData_ = null;
                if (attachMode) {
                    vCMSSignedData_ = new CMSSignedData(Base64.decode(signedBase64String));
                } else {
                    // In detached mode the supplied content is attached to the parsed structure so
                    // getSignedContent returns it for the digest check.
                    vCMSSignedData_ = new CMSSignedData(new CMSProcessableByteArray(new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.1"), this.tobeSignedData), Base64.decode(signedBase64String));
                }

                CMSTypedData vProcessableContent = vCMSSignedData_.getSignedContent();
                SignerInformation vSignerInformation = null;
                if (attachMode) {
                    if (vProcessableContent != null) {
                        vProcessableContent.write(vOutputStream);
                        // In attach mode the embedded content replaces tobeSignedData, which is
                        // then used as the signed bytes when a signer has no signed attributes.
                        this.tobeSignedData = vOutputStream.toByteArray();
                    } else {
                        throw new IOException("PKCS7签名中没有包含签名数据");
                    }
                }
                Store<X509CertificateHolder> vStore = vCMSSignedData_.getCertificates();
                Collection vCollection = vCMSSignedData_.getSignerInfos().getSigners();
                Iterator vIterator = vCollection.iterator();
                int vCount = 0;
                while (vIterator.hasNext()) {
                    org.bouncycastle.cms.SignerInformation vSignerEntry = (org.bouncycastle.cms.SignerInformation) vIterator.next();
                    vSignerInformation = SignerInformation.getInstance(vSignerEntry, vProcessableContent);
                    Collection vCertColl = vStore.getMatches(vSignerInformation.getSID());
                    Iterator vIt = vCertColl.iterator();
                    // Takes the first certificate matching the signer identifier; if none matches,
                    // next throws and the outer catch reports a SignatureException.
                    X509CertificateHolder vCertHolder = (X509CertificateHolder) vIt.next();
                    // Overwrites signCert, so after verify getSignerCert returns the certificate
                    // of the last signer processed.
                    this.signCert = CertificateConverter.fromBinary(vCertHolder.toASN1Structure().getEncoded());

                    byte[] vInfo = vSignerInformation.getSignature();
                    AttributeTable vAttributes = vSignerInformation.getSignedAttributes();
                    byte[] vData = null;
                    if (vAttributes != null) {
                        vData = vSignerInformation.getEncodedSignedAttributes();
                        AlgorithmIdentifier vDigestAlgo = vSignerInformation.getDigestAlgorithmID();
                        // The messageDigest attribute value is cast to DEROctetString; a missing
                        // attribute or another encoding throws and is reported as a
                        // SignatureException.
                        byte[] vDigest = ((DEROctetString) vAttributes.get(PKCSObjectIdentifiers.pkcs_9_at_messageDigest).getAttrValues().getObjectAt(0)).getOctets();
                        if ("1.2.156.10197.1.401".equals(vDigestAlgo.getAlgorithm().getId())) {
                            // Recomputes the SM3 digest over the content and compares it with the
                            // signed attribute; on a mismatch the loop stops early, which also
                            // leaves vCount below the signer count.
                            byte[] vRealDigest = AuthenticatedAttributesBuilder.makeSM3DigestWithoutPublicKey((byte[]) vProcessableContent.getContent());
                            if (!Arrays.equals(vDigest, vRealDigest)) {
                                vSuccess_ = false;
                                break;
                            }
                        } else {
                            // Only the one digest OID used in buildSignerInfo is accepted; any
                            // other aborts verification with an exception rather than returning
                            // false.
                            throw new SignatureException("invalid digest algorithm:" + vDigestAlgo.getAlgorithm().getId() + " in SM2 Q7");
                        }
                    } else {
                        // Without signed attributes the SM2 signature is checked directly over the
                        // content bytes.
                        vData = this.tobeSignedData;
                    }
                    SM2Signature vSM2Signature = new SM2Signature();
                    vSM2Signature.initVerify(this.signCert);
                    vSM2Signature.update(vData);
                    if (vSM2Signature.verify(vInfo)) {
                        ++vCount;
                    }
                }

                // Every signer must verify: for example with 2 signers and only 1 valid signature,
                // vCount is 1, which is not equal to 2, so the result is false; an empty signer
                // set gives vCount 0 and also false.
                if(vCount > 0 && vCount == vCollection.size()){
                    vSuccess_ = true;
                }else{
                    vSuccess_ = false;
                }
            }
        } catch (Exception e) {
            throw new SignatureException("验证PKCS7签名异常. cause: " + e.getMessage(), e);
        } finally {
            // The output stream is closed in the finally block on both success and exception
            // paths; any IOException from closing is only printed.
            if (vOutputStream != null){
                try {
                    vOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return vSuccess_;
    }

    /**
     * 生成PKCS7签名
     * @param dataToBeSigned
     * @param signerInfo
     * @param certChain
     * @return
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public CMSSignedData buildCMSSignedData(byte[] dataToBeSigned, SignerInfo signerInfo, List<X509Certificate> certChain) throws SignatureException, CertificateEncodingException {
        ASN1EncodableVector vAsnVector1 = new ASN1EncodableVector();
        ASN1EncodableVector vAsnVector2 = new ASN1EncodableVector();
        // A null content gives a ContentInfo with no content, which is the detached form.
        BEROctetString vDataOctets = dataToBeSigned == null ? null : new BEROctetString(dataToBeSigned);
        ASN1ObjectIdentifier vContentType = this.buildDataType();
        ContentInfo vContentInfo = new ContentInfo(vContentType, vDataOctets);
        // The digestAlgorithms set lists just this one signer's digest algorithm, matching the
        // single SignerInfo added next.
        vAsnVector1.add(signerInfo.getDigestAlgorithm());
        vAsnVector2.add(signerInfo);
        BERSet vCertficateSequence = null;
        int size = certChain.size();
        // With an empty list no certificates set is written (null is passed to SignedData);
        // otherwise each certificate is re-parsed from its DER encoding into an ASN.1 object.
        if (size != 0) {
            ASN1EncodableVector vASNVector = new ASN1EncodableVector();
            try {
                for (X509Certificate certificate : certChain) {
                    ASN1Primitive certificateStructure = ASN1Primitive.fromByteArray(certificate.getEncoded());
                    vASNVector.add(certificateStructure);
                }
                vCertficateSequence = new BERSet(vASNVector);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // CRLs are always omitted (null). The outer content type from buildContentType then wraps
        // this SignedData.
        SignedData vSignedData = new SignedData(new DERSet(vAsnVector1), vContentInfo, vCertficateSequence, null, new DERSet(vAsnVector2));
        ASN1ObjectIdentifier vObjSignedData = this.buildContentType();
        ContentInfo vResultContent = new ContentInfo(vObjSignedData, vSignedData);
        try {
            CMSProcessableByteArray vProcessableBytes = new CMSProcessableByteArray(dataToBeSigned);
            // The CMSSignedData is constructed from the content bytes together with the assembled
            // ContentInfo, not by re-parsing an encoded copy.
            return new CMSSignedData(vProcessableBytes, vResultContent);
        } catch (CMSException e) {
            throw new SignatureException("pkcs7 sign failed", e);
        }
    }

    /**
     * 生成PKCS7签名，返回CMS结构
     * @param includeContent 是否包含在PKCS7签名中
     * @return
     * @throws SignatureException
     */
    public CMSSignedData pkcs7Sign(boolean includeContent) throws SignatureException {
        try {
            byte[] vSignResult = this.sign(includeContent);
            // Encodes through sign and parses the bytes back, so the returned object reflects the
            // encoded form.
            return new CMSSignedData(vSignResult);
        } catch (CMSException e) {
            throw new SignatureException(e);
        }
    }

    /**
     * 基于外部签名器，生成PKCS7签名，返回CMS结构
     * @param externalSigner
     * @param includeContent
     * @return
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public CMSSignedData pkcs7Sign(ContentSigner externalSigner, boolean includeContent) throws SignatureException, CertificateEncodingException {
        OutputStream vSignerOutputStream = null;
        ASN1OutputStream vCMSOutputStream = null;
        SignerInfo vSignerInfo;
        try {
            SignerIdentifier vSignerIdentifier = new SignerIdentifier(new IssuerAndSerialNumber(new JcaX509CertificateHolder(this.signCert).toASN1Structure()));
            AlgorithmIdentifier vDigestAlgoId = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.401"), DERNull.INSTANCE);
            // Same attribute construction as buildSignerInfo, but the signing is done by the
            // supplied ContentSigner instead of the stored private key, so initSign is not needed
            // on this path.
            DERSet vAuthenitcatedAttrSet = new DERSet(AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(this.tobeSignedData, vDigestAlgoId));
            AlgorithmIdentifier vEncryptAlgoId = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.1"), DERNull.INSTANCE);

            vSignerOutputStream = externalSigner.getOutputStream();
            vCMSOutputStream = ASN1OutputStream.create(vSignerOutputStream);
            // The signer receives the DER encoding of the attribute set through its output stream;
            // getSignature must come after this write so the signature covers those bytes.
            vCMSOutputStream.writeObject(vAuthenitcatedAttrSet);

            byte[] vEncryptedHash = externalSigner.getSignature();
            DEROctetString vEncryptedDigest = new DEROctetString(vEncryptedHash);
            vSignerInfo = new SignerInfo(vSignerIdentifier, vDigestAlgoId, vAuthenitcatedAttrSet, vEncryptAlgoId, vEncryptedDigest, null);
        } catch (Exception e) {
            throw new SignatureException("failed to build signer info", e);
        }finally {
            // Both streams are closed whether signing succeeded or not; errors while closing are
            // printed and do not affect the result.
            try {
                if(vSignerOutputStream != null){
                    vSignerOutputStream.close();
                }
                if(vCMSOutputStream != null) {
                    vCMSOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Assembly runs outside the try, so its SignatureException or CertificateEncodingException
        // reaches the caller unwrapped.
        return this.buildCMSSignedData(vSignerInfo, includeContent);
    }
}
