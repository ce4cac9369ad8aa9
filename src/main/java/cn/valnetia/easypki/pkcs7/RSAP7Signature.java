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
import a.a.h.a.b.a.w;
import a.a.h.a.b.b.f.b_2;
import a.a.h.a.b.c.d1;
import a.a.h.a.b.c.g1.e_2;
import a.a.h.a.b.c.n;
import a.a.h.a.b.c.t;
import a.a.h.a.b.c.u;
import a.a.h.a.b.h.d_2;
import a.a.h.a.b.h.k;
import a.a.h.a.b.l.l;

import cn.valnetia.easypki.cms.SignerInformation;
import cn.valnetia.easypki.util.CertificateConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;

public class RSAP7Signature {

    private X509Certificate signCert;
    private PrivateKey privateKey;
    private byte[] tobeSignedData;
    // 传入的证书链
    private List<X509Certificate> certChain = new ArrayList<>();

    private f0 buildSignerInfo() throws SignatureException {
        try {
            // build signer identity
            // first parse signer certificate.
            b_2 x509Cert = new b_2(signCert);
            m issuerSerial = new m(x509Cert.c());
            e0 signID = new e0(issuerSerial);

            // then sign the content.
            a_2 digestAlgor = new a_2(new q(""), c1.r);
            l1 authenticatedAttributes = new l1(
                    AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(
                            tobeSignedData, digestAlgor));

            a_2 digestEncAlgor = new a_2(j.j, c1.r);

            Signature sig = Signature.getInstance("");
            sig.initSign(privateKey);
            sig.update(tobeSignedData);
            byte[] signatureData = sig.sign();
            f1 encryptedDigest = new f1(signatureData);

            return new f0(signID, digestAlgor, authenticatedAttributes,
                    digestEncAlgor, encryptedDigest, null);
        } catch (Exception e) {
            throw new SignatureException("failed to build signer info", e);
        }
    }

    private String getRSASignatureAlgorithm(String digestSN) {
        String ret = digestSN;
        if ("".equals(digestSN)) {
            ret = "";
        } else if ("".equals(digestSN)) {
            ret = "";
        }
        return ret;
    }

    private boolean innerRSAVerify(byte[] signature, byte[] data,
                                          X509Certificate cert) throws EPSignatureException {
        try {
            Cipher cipher = Cipher
                    .getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, cert);
            byte[] decryptedData = cipher.doFinal(signature);
            byte[] valid = null;
            byte[] digest = null;

            switch (decryptedData.length) {
                case 16:
                    digest = AuthenticatedAttributesBuilder.makeDigest(data, "");
                    valid = decryptedData;
                    break;
                case 20://SHA1
                    digest = AuthenticatedAttributesBuilder.makeDigest(data, "SHA1");
                    valid = decryptedData;
                    break;
                case 35:
                case 51:
                    // DER-encoded digest info: algorithm identifier and digest
                    w digestInfo = w.getInstance(decryptedData);
                    w digestAlg = (w) digestInfo.c(0);
                    byte[] digestBytes = ((f1) digestInfo.c(1)).getOctets();
                    String oid = ((q) digestAlg.c(0)).l();
                    digest = AuthenticatedAttributesBuilder.makeDigest(data,oid);
                    valid = digestBytes;
                    break;
                default:
                    throw new Exception("signature with length "
                            + decryptedData.length + " is not supported.");
            }

            return Arrays.equals(digest, valid);
        } catch (Exception ex) {
            throw new EPSignatureException("Inner RSA verify failed. cause:"
                    + ex.getMessage(), ex);
        }
    }

    private boolean innerSignatureVerify(byte[] signature, byte[] data, X509Certificate cert, String signAlgorithm)
            throws EPSignatureException {
        try {
            Signature sig = Signature.getInstance(signAlgorithm);
            sig.initVerify(cert);
            sig.update(data);

            return sig.verify(signature);
        } catch (Exception ex) {
            throw new EPSignatureException(
                    "Inner RSA Signature verify failed. cause:"
                            + ex.getMessage());
        }
    }

    public void addCertificates(List<X509Certificate> certList) {
        if (certList != null) {
            certChain.addAll(certList);
        }
    }

    public void addSigner(X509Certificate cert) throws CertificateException {
        if (cert == null) {
            return;
        }

        signCert = cert;
        if (!"RSA".equals(signCert.getPublicKey().getAlgorithm())) {
            throw new CertificateException("");
        } else {
            certChain.add(signCert);
        }
    }

    public t buildCMSSignedData(f0 signerInfo) throws SignatureException, CertificateEncodingException {
        return buildCMSSignedData(signerInfo, true);
    }

    public byte[] getPrimaryContent() {
        return tobeSignedData;
    }

    public X509Certificate getSignerCert() {
        return signCert;
    }

    public void initSign(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public t pkcs7Sign() throws SignatureException, CertificateEncodingException {
        f0 signer = buildSignerInfo();
        return buildCMSSignedData(signer, true);
    }

    public byte[] sign() throws EPSignatureException {
        return sign(true);
    }

    public void update(byte[] data) {
        tobeSignedData = data;
    }

    public boolean verify(String signatureBase64Code)
            throws SignatureException {
        return verify(signatureBase64Code, true);
    }

    public t buildCMSSignedData(f0 signer, boolean withOriginalContent)
            throws SignatureException, CertificateEncodingException {
        byte[] contentString = (withOriginalContent) ? tobeSignedData : null;
        return buildCMSSignedData(contentString, signer, certChain);
    }

    public byte[] sign(boolean attached) throws EPSignatureException {
        if (signCert == null || privateKey == null) {
            throw new NullPointerException("signer cert or private key is null");
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            u gen = new u();

            d_2 signerProvider = new a.a.h.a.b.h.x.a_2("").a(privateKey);

            a.a.h.a.b.h.x.b_2 digestProviderBuilder = new a.a.h.a.b.h.x.b_2();
            digestProviderBuilder.a("");
            k ctxPrms = digestProviderBuilder.a();

            gen.a(new a.a.h.a.b.b.f.a_2(certChain));

            gen.a(new e_2(ctxPrms).a(signerProvider, signCert));

            OutputStream ret = gen.a(bos, attached);
            ret.write(tobeSignedData);
            ret.flush();
            ret.close();

            return bos.toByteArray();
        } catch (Exception ex) {
            String errorMsg = ex.getMessage() + "";
            throw new EPSignatureException(errorMsg, ex);
        }
    }

    public boolean verify(String signatureBase64Code, boolean attached)
            throws SignatureException {
        ByteArrayOutputStream contentOut = null;
        try {
            contentOut = new ByteArrayOutputStream();
            if (!attached) {
                if (tobeSignedData == null) {
                    throw new SignatureException("");
                }
            }

            byte[] signature = a.a.h.a.b.l.o.a_2.a(signatureBase64Code);

            t signedData = new t(signature);

            String detect = signedData.c();
            if (!detect.equals(a.a.h.a.b.a.q2.e_2.a_5.l())) {
                throw new EPSignatureException("");
            }

            if (attached) {
                signedData = new t(a.a.h.a.b.l.o.a_2.a(signatureBase64Code));
            } else {
                signedData = new t(new n(j.J, tobeSignedData), a.a.h.a.b.l.o.a_2.a(signatureBase64Code));
            }

            a.a.h.a.b.c.m newContent = signedData.b();
            if (attached) {
                if (newContent == null) {
                    throw new IOException("PKCS7签名中没有包含签名数据");
                }
                newContent.a(contentOut);
                tobeSignedData = contentOut.toByteArray();
            }

            l certs = signedData.a();
            Collection signersPkcs7 = signedData.d().d();
            Iterator signerIter = signersPkcs7.iterator();
            int sigNum = 0, passSigNum = 0;

            while (signerIter.hasNext()) {
                d1 signer = (d1) signerIter.next();
                SignerInformation signerInfo = SignerInformation.getInstance(signer, newContent);

                Collection certCollection = certs.a(signerInfo.getSID());
                Iterator certIt = certCollection.iterator();
                a.a.h.a.b.b.e_2 certHolder = (a.a.h.a.b.b.e_2) certIt.next();

                if (detect.equals(a.a.h.a.b.a.q2.e_2.a_5.l())) {
                    signCert = CertificateConverter.fromBinary(certHolder.getEncoded());
                    sigNum++;
                    byte[] rsaSignature = signerInfo.getSignature();
                    a.a.h.a.b.a.q2.b_2 signedAttributeSet = signerInfo.getSignedAttributes();
                    byte[] signedData1 = null;
                    if (signedAttributeSet != null) {
                        signedData1 = signerInfo.getEncodedSignedAttributes();
                        f1 asn1OctetString = (f1) signedAttributeSet
                                .a(j.T).i()
                                .c(0);
                        byte[] digestInAttribute = asn1OctetString
                                .getOctets();

                        String digestOID = signerInfo.getDigestAlgorithmID().h().l();
                        if (!"".equals(digestOID)
                                && !"".equals(digestOID)) {
                            throw new SignatureException("unsupported digest algorithm:" + signerInfo.getDigestAlgorithmID().h().l() + " in RSA P7");
                        } else {
                            byte[] digest = AuthenticatedAttributesBuilder.makeDigest((byte[])newContent.b(), signerInfo.getDigestAlgorithmID().h().l());
                            if (!Arrays.equals(digestInAttribute, digest)) {
                                return false;
                            }
                        }
                    }else {
                        signedData1 = this.tobeSignedData;
                    }

                    //以下为验证签名的代码
                    getRSASignatureAlgorithm(
                            signerInfo.getDigestAlgOID()
                    );
                    if (this.innerRSAVerify(rsaSignature, signedData1, signCert)) {
                        passSigNum++;
                    }
                }
            }

            boolean res = (passSigNum == sigNum);
            return res;
        } catch (Exception ex) {
            throw new SignatureException("" + ex.getMessage(), ex);
        } finally {
            if (contentOut != null) {
                try {
                    contentOut.close();
                } catch (IOException ioex) {
                    ioex.printStackTrace();
                }
            }
        }
    }

    public t buildCMSSignedData(byte[] content, f0 signerInfo, List<X509Certificate> certList)
            throws SignatureException, CertificateEncodingException {
        g_2 digestAlgs = new g_2();
        g_2 signerInformations = new g_2();
        j0 content1 = (content == null) ? null : new j0(content);
        f_2  contentInfo = new f_2(a.a.h.a.b.a.q2.e_2.a_5, content1);
        digestAlgs.a(signerInfo.i());

        signerInformations.a(signerInfo);

        p0 certificates = null;

        if (certList.size() != 0) {
            g_2 dEREncodableVector = new g_2();
            try {
                for (X509Certificate cert : certList) {
                    dEREncodableVector.a(v.a(cert.getEncoded()));
                }

                certificates = new p0(dEREncodableVector);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        d0 signedData = new d0(new l1(digestAlgs),
                contentInfo, certificates, null,
                new l1(signerInformations));
        f_2 signedOID = new f_2(a.a.h.a.b.a.q2.e_2.b,signedData);

        t cms;
        try {
            n content2 = new n(content);
            cms = new t(content2,signedOID);
        } catch (a.a.h.a.b.c.l ex) {
            throw new SignatureException("pkcs7 sign failed",ex);
        }

        return cms;
    }

    public t pkcs7Sign(boolean isAttach) throws EPSignatureException {
        t cms = null;
        try {
            cms = new t(sign(isAttach));
        } catch (a.a.h.a.b.c.l ex) {
            throw new EPSignatureException(ex.getMessage(),ex);
        }
        return cms;
    }

    public t pkcs7Sign(d_2 signerProvider, boolean attach) throws SignatureException, CertificateEncodingException {
        f0 signer = null;
        OutputStream signerOS = null;
        a.a.h.a.b.a.t generator = null;

        try {
            b_2 x509Cert = new b_2(signCert);
            m issuerSerial = new m(x509Cert.c());
            e0 signID = new e0(issuerSerial);
            a_2 digestAlgor = new a_2(new q(""), c1.r);
            l1 aSet = new l1(
                    AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(
                            tobeSignedData, digestAlgor)
            );

            a_2 digestEncAlgor = new a_2(j.j, c1.r);
            signerOS = signerProvider.getOutputStream();
            generator = a.a.h.a.b.a.t.a(signerOS);
            generator.a(aSet);

            byte[] signatureData = signerProvider.getSignature();
            f1 encryptedDigest = new f1(signatureData);

            signer = new f0(signID, digestAlgor, aSet, digestEncAlgor, encryptedDigest, null);
        } catch (Exception e) {
            throw new SignatureException("failed to build signer info", e);
        }finally {
            try{
                if(signerOS!=null)
                    signerOS.close();
                if(generator!=null)
                    generator.a();
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        return buildCMSSignedData(signer, attach);
    }
}
