package cn.valnetia.mcm.sdk.cms;

import a.a.h.a.b.a.c1;
import a.a.h.a.b.a.d3.j;
import a.a.h.a.b.a.e0;
import a.a.h.a.b.a.f1;
import a.a.h.a.b.a.g_2;
import a.a.h.a.b.a.j0;
import a.a.h.a.b.a.j1;
import a.a.h.a.b.a.l1;
import a.a.h.a.b.a.p0;
import a.a.h.a.b.a.q;
import a.a.h.a.b.a.q2.d0;
import a.a.h.a.b.a.q2.f0;
import a.a.h.a.b.a.q2.f_2;
import a.a.h.a.b.a.q2.m;
import a.a.h.a.b.a.v;
import a.a.h.a.b.a.j3.a_2;
import a.a.h.a.b.b.f.b_2;
import a.a.h.a.b.c.l;
import a.a.h.a.b.c.n;
import a.a.h.a.b.c.t;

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
     * Must be set through setSignCert before either signing method runs. Both build the signer
     * identifier and pick the key from it.
     */
    private X509Certificate signCert;
    private byte[] content;
    /**
     * Starts true, which makes contentTypeOid and signedDataOid return their first OID. Both
     * helpers read this one flag, so the two types always come from the same branch.
     */
    private boolean gmAlgorithm = true;
    /**
     * Certificates are written in list order, with the signing certificate first when setSignCert
     * precedes addCertificates. Duplicates are kept, and each setSignCert call appends another
     * entry.
     */
    private List<X509Certificate> certChain;

    public CmsSigner() {
        certChain = new ArrayList<X509Certificate>();
    }

    /**
     * 获取原文数据类型oid
     * @return oid
     */
    private q contentTypeOid() {
        if (gmAlgorithm) {
            return new q("1.2.156.10197.6.1.4.2.1");
        }
        return new q("1.2.840.113549.1.7.1");
    }

    /**
     * 签名证书
     * @param signCert 签名证书
     */
    public void setSignCert(X509Certificate signCert) {
        // Null is rejected so the signing methods can dereference signCert. Only the exact
        // algorithm name RSA is refused, and any other key type is accepted.
        if (signCert == null) {
            throw new NullPointerException("signCert must not be null.");
        }
        if ("RSA".equals(signCert.getPublicKey().getAlgorithm())) {
            throw new IllegalArgumentException("不支持RSA算法证书");
        }
        this.signCert = signCert;
        this.certChain.add(signCert);
    }

    /**
     * 构建签名属性（contentType、signingTime、messageDigest）
     * @param content 写入messageDigest属性的数据
     * @return SignedAttribute
     */
    private g_2 buildSignedAttributes(byte[] content) {
        // 签名属性 - contentType
        g_2 seqC = new g_2();
        // Attributes are appended in the order contentType, signingTime, messageDigest, and that
        // order is what gets DER encoded and signed.
        seqC.a(j.S);
        g_2 seqCVal = new g_2();
        seqCVal.a(j.J);
        seqC.a(new l1(seqCVal));
        j1 cta = new j1(seqC);
        // 签名属性 - signingTime
        g_2 seqS = new g_2();
        seqS.a(j.U);
        g_2 seqSVal = new g_2();
        // Uses the current clock, so two calls over the same content produce different encodings
        // and different signatures.
        seqSVal.a(new e0(new Date()));
        seqS.a(new l1(seqSVal));
        j1 sta = new j1(seqS);
        // 签名属性 - messageDigest
        g_2 seqM = new g_2();
        seqM.a(j.T);
        g_2 seqMVal = new g_2();
        // The bytes passed in are written into messageDigest as given, and no hashing happens in
        // this method.
        seqMVal.a(new f1(content));
        seqM.a(new l1(seqMVal));
        j1 ma = new j1(seqM);
        // 构建SignedAttribute
        g_2 attrs = new g_2();
        attrs.a(cta);
        attrs.a(sta);
        attrs.a(ma);
        return attrs;
    }

    /**
     * 可追加证书链
     * @param certs 证书列表
     */
    public void addCertificates(List<X509Certificate> certs) {
        // A null list is ignored. Null entries inside a list are kept and fail when the chain is
        // encoded.
        if (certs != null) {
            this.certChain.addAll(certs);
        }
    }

    /**
     * 设置要签名的原文内容信息
     * @param content 原文内容的bytes
     */
    public void setContent(byte[] content) {
        // Stored by reference. It feeds the signed attributes and, when attaching, the
        // encapsulated content, so changing the array before signing changes what gets signed.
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
    public t signWithOptions(LocalPkiOperator pkiOperator, String pin, boolean withRawdata) throws CmSdkException {
        //签名者标识
        a.a.h.a.b.a.q2.e0 encapContentInfo;
        // Differs from sign only in building attributes with AuthenticatedAttributesBuilder and
        // letting the caller choose whether to attach the content.
        try {
            encapContentInfo = new a.a.h.a.b.a.q2.e0(new m(new b_2(this.signCert).c()));
        } catch (CertificateEncodingException e) {
            LogUtils.e("example_mcm_sdk","CertificateEncodingException : pkcs7 data to be signed build failure ",e);
            throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
        }
        //摘要算法
        a_2 digestAlgorithm = new a_2(new q("1.2.156.10197.1.401"), c1.r);
        //组装签名属性
        l1 signedAttributes = new l1(AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(content, digestAlgorithm));
        //记录签名算法
        a_2 signAlgorithm = new a_2(new q("1.2.156.10197.1.301.1"), c1.r);
        // The signature covers exactly these bytes, the DER encoding of signedAttributes. The same
        // object goes into the signer info below, so it must not be rebuilt in between, or the
        // signing time would change and verification would fail.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        a.a.h.a.b.a.t derOutputStream = a.a.h.a.b.a.t.a(outputStream);
        try {
            derOutputStream.a(signedAttributes);
        } catch (IOException e) {
            LogUtils.e("example_mcm_sdk","pkcs7 data to be signed build failure ",e);
            throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
        }
        // 对编码后的签名属性进行签名
        PkiResult pkiResult = pkiOperator.signWithCertificate(signCert,outputStream.toByteArray(),pin);
        // Failure codes for callers are 2 for a locked PIN, 1 for a wrong PIN, 3 for co-signing
        // server communication, receive or parse errors, and -1 for anything else. sign repeats
        // this mapping, so change both together.
        if (pkiResult.isSuccess()){
            try {
                //取出签名
                byte[] signature =pkiResult.getSignatureByte();
                //封装签名值
                f1 signOctets = new f1(signature);
                f0 signedInfo = new f0(encapContentInfo, digestAlgorithm, signedAttributes, signAlgorithm, signOctets, null);
                return buildSignedContent(signedInfo, withRawdata);
            }catch (Exception e){
                LogUtils.e("example_mcm_sdk","buildCMSSignedData pkcs7 data to be signed build failure ",e);
                throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
            }finally {
                // Runs whether the envelope was returned or the build threw, so the streams are
                // closed on both paths.
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.e("example_mcm_sdk","outputStream pkcs7 data to be signed build failure ",e);
                }
                if (derOutputStream!=null){
                    try {
                        derOutputStream.a();
                    } catch (IOException e) {
                        LogUtils.e("example_mcm_sdk","derOutputStream pkcs7 data to be signed build failure ",e);
                    }
                }
            }
        }else {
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
    public t sign(LocalPkiOperator pkiOperator, String pin) throws CmSdkException {
        //签名者标识
        a.a.h.a.b.a.q2.e0 encapContentInfo;
        try {
            encapContentInfo = new a.a.h.a.b.a.q2.e0(new m(new b_2(this.signCert).c()));
        } catch (CertificateEncodingException e) {
            LogUtils.e("example_mcm_sdk","CertificateEncodingException : pkcs7 data to be signed build failure ",e);
            throw new CmSdkException(-1,"pkcs7 data to be signed build failure");
        }

        //摘要算法
        a_2 digestAlgorithm = new a_2(new q("1.2.156.10197.1.401"), c1.r);

        //组装签名属性
        l1 signedAttributes = new l1(buildSignedAttributes(content));
        //记录签名算法
        a_2 signAlgorithm = new a_2(new q("1.2.156.10197.1.301.1"), c1.r);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        a.a.h.a.b.a.t derOutputStream = a.a.h.a.b.a.t.a(outputStream);
        try {
            derOutputStream.a(signedAttributes);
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
                f1 signOctets = new f1(signature);
                f0 signedInfo = new f0(encapContentInfo, digestAlgorithm, signedAttributes, signAlgorithm, signOctets, null);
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
                        derOutputStream.a();
                    } catch (IOException e) {
                        LogUtils.e("example_mcm_sdk","derOutputStream pkcs7 data to be signed build failure ",e);
                    }
                }
            }
        }else {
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
    public t buildSignedContent(f0 signedContentInfo, boolean attach) throws SignatureException, CertificateEncodingException {
        // With attach false the content is passed as null, which leaves the encapsulated content
        // empty.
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
    public t buildSignedData(byte[] content, f0 signedContentInfo,
                                        List<X509Certificate> certs) throws SignatureException, CertificateEncodingException {
        // 构建SignedData
        g_2 seqDA = new g_2();
        g_2 seqSI = new g_2();
        // Null content gives an encapsulated content info with no octets, which is the detached
        // form. Non-null content is embedded.
        j0 octs = (content == null) ? null : new j0(content);
        q contentType = contentTypeOid();
        f_2 encapCInfo = new f_2(contentType, octs);
        seqDA.a(signedContentInfo.i());
        seqSI.a(signedContentInfo);
        p0 certSet = null;
        // certs must not be null. An empty list omits the certificates set entirely instead of
        // writing an empty one.
        if (certs.size() != 0) {
            g_2 seqCert = new g_2();
            try {
                for (X509Certificate x509Cert : certs) {
                    seqCert.a(v.a(x509Cert.getEncoded()));
                }
                certSet = new p0(seqCert);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        d0 sd = new d0(new l1(seqDA), encapCInfo, certSet, null, new l1(seqSI));
        // 构建外围ContentInfo对象
        q oid = signedDataOid();
        f_2 signedCInfo = new f_2(oid, sd);
        try {
            // 构造签名CMS并返回
            n content_n = new n(content);
            return new t(content_n, signedCInfo);
        } catch (l e) {
            // Failures here become SignatureException, which sign and signWithOptions turn into
            // CmSdkException with code -1.
            throw new SignatureException("pkcs7 sign failed", e);
        }
    }

    private q signedDataOid() {
        if (gmAlgorithm) {
            return new q("1.2.156.10197.6.1.4.2.2");
        }
        return new q("1.2.840.113549.1.7.2");
    }

}
