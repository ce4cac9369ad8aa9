package cn.valnetia.easypki.pkcs7;

import a.a.h.a.b.a.c1;
import a.a.h.a.b.a.d3.j;
import a.a.h.a.b.a.f1;
import a.a.h.a.b.a.g_2;
import a.a.h.a.b.a.j0;
import a.a.h.a.b.a.j3.a_2;
import a.a.h.a.b.a.l1;
import a.a.h.a.b.a.p0;
import a.a.h.a.b.a.q;
import a.a.h.a.b.a.q2.d0;
import a.a.h.a.b.a.q2.e0;
import a.a.h.a.b.a.q2.f0;
import a.a.h.a.b.a.q2.f_2;
import a.a.h.a.b.a.q2.m;
import a.a.h.a.b.a.v;
import a.a.h.a.b.b.e_2;
import a.a.h.a.b.b.f.b_2;
import a.a.h.a.b.c.d1;
import a.a.h.a.b.c.n;
import a.a.h.a.b.c.t;
import a.a.h.a.b.h.d_2;
import a.a.h.a.b.l.l;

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
    private List<X509Certificate> certChain = new ArrayList();
    private X509Certificate signCert;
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
    private q buildContentType() {
        return  this.useQ7Mode ?
                new q("1.2.156.10197.6.1.4.2.2") :
                new q("1.2.840.113549.1.7.2");
    }
    /**
     * 替换国密OID到国际OID
     */
    private q buildDataType() {
        return  this.useQ7Mode ?
                new q("1.2.156.10197.6.1.4.2.1") :
                new q("1.2.840.113549.1.7.1");
    }
    /**
     * 构造用于签名的SignerInfo对象
     * @return SignerInfo
     * @throws SignatureException
     */
    private f0 buildSignerInfo() throws SignatureException {
        f0 vSignerInfo;
        try {
            e0 vSignerIdentifier = new e0(new m(new b_2(this.signCert).c()));
            a_2 vDigestAlgoId = new a_2(new q("1.2.156.10197.1.401"), c1.r);
            l1 vAuthenitcatedAttrSet = new l1(AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(this.tobeSignedData, vDigestAlgoId));
            a_2 vEncryptAlgoId = new a_2(new q("1.2.156.10197.1.301.1"), c1.r);

            SM2Signature vSM2Signature = new SM2Signature();
            vSM2Signature.initSign((a.a.h.a.b.e.b.a.a.a_2)this.privateKey,(a.a.h.a.b.f.c.b_2) this.signCert.getPublicKey());
            vSM2Signature.update(vAuthenitcatedAttrSet.getEncoded());
            byte[] vEncryptedHash = vSM2Signature.sign();

            f1 vEncryptedDigest = new f1(vEncryptedHash);
            vSignerInfo = new f0(vSignerIdentifier, vDigestAlgoId, vAuthenitcatedAttrSet, vEncryptAlgoId, vEncryptedDigest, null);
        } catch (Exception e) {
            throw new SignatureException("failed to build signer info", e);
        }
        return vSignerInfo;
    }

    private byte[] tobeSignedData;

    /**
     * 增加证书链,
     * 没有校验证书有效性
     *
     * @param certChain
     */
    public void addCertificates(List<X509Certificate> certChain) {
        if (certChain != null) {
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
        certChain.add(signCert);
    }
    /**
     * 使用内置证书链和签名者证书构造签名
     * @param signerInfo
     * @return
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public t buildCMSSignedData(f0 signerInfo) throws SignatureException, CertificateEncodingException {
        return this.buildCMSSignedData(signerInfo, true);
    }
    /**
     * 返回tobeSignedData
     * @return
     */
    public byte[] getPrimaryContent() {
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
        this.privateKey = privateKey;
    }

    /**
     * 生成PKCS7中使用的规范结构
     * @return
     * @throws SignatureException
     * @throws CertificateEncodingException
     */
    public t pkcs7Sign() throws SignatureException, CertificateEncodingException {
        f0 vSignerInfo = this.buildSignerInfo();
        return this.buildCMSSignedData(vSignerInfo, true);
    }

    /**
     * 生成Attach模式PKCS7签名
     * @return
     * @throws SignatureException
     */
    public byte[] sign() throws SignatureException {
        return this.sign(true);
    }

    /**
     * 设置签名源文
     * @param tobeSignedData
     */
    public void update(byte[] tobeSignedData) {
        this.tobeSignedData = tobeSignedData;
    }

    /**
     * 验证Attach模式PKCS7签名
     * @param signedBase64String
     * @return
     * @throws SignatureException
     */
    public boolean verify(String signedBase64String) throws SignatureException {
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
    public t buildCMSSignedData(f0 signerInfo, boolean includeContent)
            throws SignatureException, CertificateEncodingException {
        return this.buildCMSSignedData(includeContent ? this.tobeSignedData : null, signerInfo, this.certChain);
    }

    /**
     * 生成PKCS7签名
     * @param includeContent tobeSignedData是否包含在数字信封中
     * @return
     * @throws SignatureException
     */
    public byte[] sign(boolean includeContent) throws SignatureException {
        if (this.signCert == null || this.privateKey == null) {
            throw new NullPointerException("signer cert or private key is null");
        } else {
            try {
                f0 vSignerInfo = this.buildSignerInfo();
                t vCMSSignedData = this.buildCMSSignedData(vSignerInfo, includeContent);
                return vCMSSignedData.getEncoded();
            } catch (Exception e) {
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
            if (!attachMode && this.tobeSignedData == null) {
                throw new SignatureException("非Attach模式下,必须先update待验证数据");
            } else {
                t csd = new t(a.a.h.a.b.l.o.a_2.a(signedBase64String));
                csd.c();
                t vCMSSignedData_ = null;
                if (attachMode) {
                    vCMSSignedData_ = new t(a.a.h.a.b.l.o.a_2.a(signedBase64String));
                } else {
                    vCMSSignedData_ = new t(new n(new q("1.2.156.10197.6.1.4.2.1"), this.tobeSignedData), a.a.h.a.b.l.o.a_2.a(signedBase64String));
                }

                a.a.h.a.b.c.m vProcessableContent = vCMSSignedData_.b();
                SignerInformation vSignerInformation = null;
                if (attachMode) {
                    if (vProcessableContent != null) {
                        vProcessableContent.a(vOutputStream);
                        this.tobeSignedData = vOutputStream.toByteArray();
                    } else {
                        throw new IOException("PKCS7签名中没有包含签名数据");
                    }
                }
                l vStore = vCMSSignedData_.a();
                Collection vCollection = vCMSSignedData_.d().d();
                Iterator vIterator = vCollection.iterator();
                int vCount = 0;
                while (vIterator.hasNext()) {
                    d1 vSignerEntry = (d1) vIterator.next();
                    vSignerInformation = SignerInformation.getInstance(vSignerEntry, vProcessableContent);
                    Collection vCertColl = vStore.a(vSignerInformation.getSID());
                    Iterator vIt = vCertColl.iterator();
                    e_2 vCertHolder = (e_2) vIt.next();
                    this.signCert = CertificateConverter.fromBinary(vCertHolder.c().getEncoded());

                    byte[] vInfo = vSignerInformation.getSignature();
                    a.a.h.a.b.a.q2.b_2 vAttributes = vSignerInformation.getSignedAttributes();
                    byte[] vData = null;
                    if (vAttributes != null) {
                        vData = vSignerInformation.getEncodedSignedAttributes();
                        a_2 vDigestAlgo = vSignerInformation.getDigestAlgorithmID();
                        byte[] vDigest = ((f1) vAttributes.a(j.T).i().c(0)).getOctets();
                        if ("1.2.156.10197.1.401".equals(vDigestAlgo.h().l())) {
                            byte[] vRealDigest = AuthenticatedAttributesBuilder.makeSM3DigestWithoutPublicKey((byte[]) vProcessableContent.b());
                            if (!Arrays.equals(vDigest, vRealDigest)) {
                                vSuccess_ = false;
                                break;
                            }
                        } else {
                            throw new SignatureException("invalid digest algorithm:" + vDigestAlgo.h().l() + " in SM2 Q7");
                        }
                    } else {
                        vData = this.tobeSignedData;
                    }
                    SM2Signature vSM2Signature = new SM2Signature();
                    vSM2Signature.initVerify(this.signCert);
                    vSM2Signature.update(vData);
                    if (vSM2Signature.verify(vInfo)) {
                        ++vCount;
                    }
                }

                if(vCount == vCollection.size()){
                    vSuccess_ = true;
                }else{
                    vSuccess_ = false;
                }
            }
        } catch (Exception e) {
            throw new SignatureException("验证PKCS7签名异常. cause: " + e.getMessage(), e);
        } finally {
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
    public t buildCMSSignedData(byte[] dataToBeSigned, f0 signerInfo, List<X509Certificate> certChain) throws SignatureException, CertificateEncodingException {
        g_2 vAsnVector1 = new g_2();
        g_2 vAsnVector2 = new g_2();
        j0 vDataOctets = dataToBeSigned == null ? null : new j0(dataToBeSigned);
        q vContentType = this.buildDataType();
        f_2 vContentInfo = new f_2(vContentType, vDataOctets);
        vAsnVector1.a(signerInfo.i());
        vAsnVector2.a(signerInfo);
        p0 vCertficateSequence = null;
        int size = certChain.size();
        if (size != 0) {
            g_2 vASNVector = new g_2();
            try {
                for (X509Certificate certificate : certChain) {
                    v certificateStructure = v.a(certificate.getEncoded());
                    vASNVector.a(certificateStructure);
                }
                vCertficateSequence = new p0(vASNVector);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        d0 vSignedData = new d0(new l1(vAsnVector1), vContentInfo, vCertficateSequence, null, new l1(vAsnVector2));
        q vObjSignedData = this.buildContentType();
        f_2 vResultContent = new f_2(vObjSignedData, vSignedData);
        try {
            n vProcessableBytes = new n(dataToBeSigned);
            return new t(vProcessableBytes, vResultContent);
        } catch (a.a.h.a.b.c.l e) {
            throw new SignatureException("pkcs7 sign failed", e);
        }
    }

    /**
     * 生成PKCS7签名，返回CMS结构
     * @param includeContent 是否包含在PKCS7签名中
     * @return
     * @throws SignatureException
     */
    public t pkcs7Sign(boolean includeContent) throws SignatureException {
        try {
            byte[] vSignResult = this.sign(includeContent);
            return new t(vSignResult);
        } catch (a.a.h.a.b.c.l e) {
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
    public t pkcs7Sign(d_2 externalSigner, boolean includeContent) throws SignatureException, CertificateEncodingException {
        OutputStream vSignerOutputStream = null;
        a.a.h.a.b.a.t vCMSOutputStream = null;
        f0 vSignerInfo;
        try {
            e0 vSignerIdentifier = new e0(new m(new b_2(this.signCert).c()));
            a_2 vDigestAlgoId = new a_2(new q("1.2.156.10197.1.401"), c1.r);
            l1 vAuthenitcatedAttrSet = new l1(AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(this.tobeSignedData, vDigestAlgoId));
            a_2 vEncryptAlgoId = new a_2(new q("1.2.156.10197.1.301.1"), c1.r);

            vSignerOutputStream = externalSigner.getOutputStream();
            vCMSOutputStream = a.a.h.a.b.a.t.a(vSignerOutputStream);
            vCMSOutputStream.a(vAuthenitcatedAttrSet);

            byte[] vEncryptedHash = externalSigner.getSignature();
            f1 vEncryptedDigest = new f1(vEncryptedHash);
            vSignerInfo = new f0(vSignerIdentifier, vDigestAlgoId, vAuthenitcatedAttrSet, vEncryptAlgoId, vEncryptedDigest, null);
        } catch (Exception e) {
            throw new SignatureException("failed to build signer info", e);
        }finally {
            try {
                if(vSignerOutputStream != null){
                    vSignerOutputStream.close();
                }
                if(vCMSOutputStream != null) {
                    vCMSOutputStream.a();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.buildCMSSignedData(vSignerInfo, includeContent);
    }
}
