/*
 * Creates and checks PKCS#7/CMS signed data for RSA signers. State is held in fields: addSigner
 * sets the signing certificate and appends it to the chain, initSign stores the private key, and
 * update stores the content; signing reads all three. There are two signing paths. sign streams
 * the content through the Bouncy Castle signed-data generator. buildSignerInfo and
 * pkcs7Sign(ContentSigner, boolean) instead build a SignerInfo by hand over DER-encoded
 * authenticated attributes, and buildCMSSignedData wraps that in a SignedData structure. verify
 * decodes Base64 signed data, compares each signer's messageDigest attribute with a fresh digest
 * of the content, and checks the RSA signature by decrypting it with the certificate's public key.
 */
package cn.valnetia.easypki.pkcs7;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataStreamGenerator;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.util.Store;
import org.bouncycastle.util.encoders.Base64;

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

    /**
     * The RSA signature covers the DER encoding of the authenticated-attribute set, not the raw
     * content. That set carries the content digest, so it binds the content indirectly. Every
     * failure is rethrown as SignatureException.
     */
    private SignerInfo buildSignerInfo() throws SignatureException {
        try {
            // build signer identity
            // first parse signer certificate.
            JcaX509CertificateHolder x509Cert = new JcaX509CertificateHolder(signCert);
            IssuerAndSerialNumber issuerSerial = new IssuerAndSerialNumber(x509Cert.toASN1Structure());
            SignerIdentifier signID = new SignerIdentifier(issuerSerial);

            // then sign the DER encoding of the authenticated attributes.
            AlgorithmIdentifier digestAlgor = new AlgorithmIdentifier(new ASN1ObjectIdentifier(""), DERNull.INSTANCE);
            DERSet authenticatedAttributes = new DERSet(
                    AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(
                            tobeSignedData, digestAlgor));

            AlgorithmIdentifier digestEncAlgor = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE);

            Signature sig = Signature.getInstance("");
            sig.initSign(privateKey);
            // These must be exactly the bytes that are embedded as signed attributes in the
            // SignerInfo below, because a verifier re-encodes that set and checks the signature
            // against it.
            sig.update(authenticatedAttributes.getEncoded());
            byte[] signatureData = sig.sign();
            DEROctetString encryptedDigest = new DEROctetString(signatureData);

            // The trailing null leaves out unauthenticated attributes.
            return new SignerInfo(signID, digestAlgor, authenticatedAttributes,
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

    /**
     * Decrypting the signature with the certificate's public key yields the signed digest block,
     * and its length decides how it is read. A 16- or 20-byte block is taken as a bare digest. A
     * 35- or 51-byte block is parsed as a DER DigestInfo, whose algorithm OID selects the digest
     * to compute over data. Any other length is an error.
     */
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
                    ASN1Sequence digestInfo = ASN1Sequence.getInstance(decryptedData);
                    ASN1Sequence digestAlg = (ASN1Sequence) digestInfo.getObjectAt(0);
                    byte[] digestBytes = ((DEROctetString) digestInfo.getObjectAt(1)).getOctets();
                    String oid = ((ASN1ObjectIdentifier) digestAlg.getObjectAt(0)).getId();
                    digest = AuthenticatedAttributesBuilder.makeDigest(data,oid);
                    valid = digestBytes;
                    break;
                default:
                    throw new Exception("signature with length "
                            + decryptedData.length + " is not supported.");
            }

            // Arrays.equals is true only when both arrays have the same length and the same bytes,
            // so a digest from a different algorithm never matches.
            return Arrays.equals(digest, valid);
        } catch (Exception ex) {
            // Every failure, including an unsupported block length, surfaces as
            // EPSignatureException and never as false.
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

    /**
     * A null list is ignored.
     */
    public void addCertificates(List<X509Certificate> certList) {
        if (certList != null) {
            certChain.addAll(certList);
        }
    }

    /**
     * A null certificate is ignored. signCert is assigned before the RSA check, so a rejected
     * certificate still stays as signCert but is not added to the chain.
     */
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

    public CMSSignedData buildCMSSignedData(SignerInfo signerInfo) throws SignatureException, CertificateEncodingException {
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

    public CMSSignedData pkcs7Sign() throws SignatureException, CertificateEncodingException {
        SignerInfo signer = buildSignerInfo();
        return buildCMSSignedData(signer, true);
    }

    public byte[] sign() throws EPSignatureException {
        return sign(true);
    }

    /**
     * Replaces the content to sign or verify; repeated calls do not concatenate.
     */
    public void update(byte[] data) {
        tobeSignedData = data;
    }

    public boolean verify(String signatureBase64Code)
            throws SignatureException {
        return verify(signatureBase64Code, true);
    }

    public CMSSignedData buildCMSSignedData(SignerInfo signer, boolean withOriginalContent)
            throws SignatureException, CertificateEncodingException {
        // Passing false yields detached signed data with no encapsulated content.
        byte[] contentString = (withOriginalContent) ? tobeSignedData : null;
        return buildCMSSignedData(contentString, signer, certChain);
    }

    /**
     * Both signCert and privateKey must be set first, and tobeSignedData is written through the
     * generator. The whole certChain is embedded as certificates.
     */
    public byte[] sign(boolean attached) throws EPSignatureException {
        if (signCert == null || privateKey == null) {
            throw new NullPointerException("signer cert or private key is null");
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            CMSSignedDataStreamGenerator gen = new CMSSignedDataStreamGenerator();

            ContentSigner signerProvider = new JcaContentSignerBuilder("").build(privateKey);

            JcaDigestCalculatorProviderBuilder digestProviderBuilder = new JcaDigestCalculatorProviderBuilder();
            digestProviderBuilder.setProvider("");
            DigestCalculatorProvider ctxPrms = digestProviderBuilder.build();

            gen.addCertificates(new JcaCertStore(certChain));

            gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(ctxPrms).build(signerProvider, signCert));

            // The attached flag decides whether the content is encapsulated. Writing through the
            // returned stream feeds the digest, and the structure in bos is complete only after
            // close, so toByteArray must come after it.
            OutputStream ret = gen.open(bos, attached);
            ret.write(tobeSignedData);
            ret.flush();
            ret.close();

            return bos.toByteArray();
        } catch (Exception ex) {
            // Appending "" turns a null message into the text "null".
            String errorMsg = ex.getMessage() + "";
            throw new EPSignatureException(errorMsg, ex);
        }
    }

    public boolean verify(String signatureBase64Code, boolean attached)
            throws SignatureException {
        ByteArrayOutputStream contentOut = null;
        try {
            contentOut = new ByteArrayOutputStream();
            // Detached data carries no content, so update must have supplied it beforehand.
            if (!attached) {
                if (tobeSignedData == null) {
                    throw new SignatureException("");
                }
            }

            byte[] signature = Base64.decode(signatureBase64Code);

            CMSSignedData signedData = new CMSSignedData(signature);

            String detect = signedData.getSignedContentTypeOID();
            // Only signed data whose content type is id-data is accepted.
            if (!detect.equals(CMSObjectIdentifiers.data.getId())) {
                throw new EPSignatureException("");
            }

            if (attached) {
                signedData = new CMSSignedData(Base64.decode(signatureBase64Code));
            } else {
                // For detached data the externally supplied content is paired with the decoded
                // structure so that getSignedContent returns it below.
                signedData = new CMSSignedData(new CMSProcessableByteArray(PKCSObjectIdentifiers.data, tobeSignedData), Base64.decode(signatureBase64Code));
            }

            CMSTypedData newContent = signedData.getSignedContent();
            if (attached) {
                if (newContent == null) {
                    throw new IOException("PKCS7签名中没有包含签名数据");
                }
                newContent.write(contentOut);
                // For attached data the extracted content replaces tobeSignedData, so
                // getPrimaryContent returns it after verification.
                tobeSignedData = contentOut.toByteArray();
            }

            Store<X509CertificateHolder> certs = signedData.getCertificates();
            Collection signersPkcs7 = signedData.getSignerInfos().getSigners();
            Iterator signerIter = signersPkcs7.iterator();
            int sigNum = 0, passSigNum = 0;

            while (signerIter.hasNext()) {
                org.bouncycastle.cms.SignerInformation signer = (org.bouncycastle.cms.SignerInformation) signerIter.next();
                SignerInformation signerInfo = SignerInformation.getInstance(signer, newContent);

                Collection certCollection = certs.getMatches(signerInfo.getSID());
                Iterator certIt = certCollection.iterator();
                // The first certificate matching the signer ID is used. If none is embedded,
                // next() throws NoSuchElementException, which is wrapped as SignatureException.
                X509CertificateHolder certHolder = (X509CertificateHolder) certIt.next();

                if (detect.equals(CMSObjectIdentifiers.data.getId())) {
                    // signCert is overwritten with each signer's certificate, so after the loop
                    // getSignerCert returns the last signer's certificate.
                    signCert = CertificateConverter.fromBinary(certHolder.getEncoded());
                    sigNum++;
                    byte[] rsaSignature = signerInfo.getSignature();
                    AttributeTable signedAttributeSet = signerInfo.getSignedAttributes();
                    byte[] signedData1 = null;
                    // With signed attributes the signature covers their encoding, and the
                    // messageDigest attribute must equal a fresh digest of the content. A mismatch
                    // returns false at once without checking the remaining signers.
                    if (signedAttributeSet != null) {
                        signedData1 = signerInfo.getEncodedSignedAttributes();
                        DEROctetString asn1OctetString = (DEROctetString) signedAttributeSet
                                .get(PKCSObjectIdentifiers.pkcs_9_at_messageDigest).getAttrValues()
                                .getObjectAt(0);
                        byte[] digestInAttribute = asn1OctetString
                                .getOctets();

                        String digestOID = signerInfo.getDigestAlgorithmID().getAlgorithm().getId();
                        if (!"".equals(digestOID)
                                && !"".equals(digestOID)) {
                            throw new SignatureException("unsupported digest algorithm:" + signerInfo.getDigestAlgorithmID().getAlgorithm().getId() + " in RSA P7");
                        } else {
                            byte[] digest = AuthenticatedAttributesBuilder.makeDigest((byte[])newContent.getContent(), signerInfo.getDigestAlgorithmID().getAlgorithm().getId());
                            if (!Arrays.equals(digestInAttribute, digest)) {
                                return false;
                            }
                        }
                    }else {
                        // Without signed attributes the signature is over the content itself.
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

            // Zero signers gives false. For example, with 2 signers and 1 passing, 1 != 2 gives
            // false.
            boolean res = (sigNum > 0 && passSigNum == sigNum);
            return res;
        } catch (Exception ex) {
            // Any exception, including EPSignatureException, is rethrown as SignatureException.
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

    /**
     * Builds signed data for one signer by hand. The digestAlgorithms set holds only that signer's
     * digest algorithm, and a null content leaves the encapsulated content absent.
     */
    public CMSSignedData buildCMSSignedData(byte[] content, SignerInfo signerInfo, List<X509Certificate> certList)
            throws SignatureException, CertificateEncodingException {
        ASN1EncodableVector digestAlgs = new ASN1EncodableVector();
        ASN1EncodableVector signerInformations = new ASN1EncodableVector();
        BEROctetString content1 = (content == null) ? null : new BEROctetString(content);
        ContentInfo  contentInfo = new ContentInfo(CMSObjectIdentifiers.data, content1);
        digestAlgs.add(signerInfo.getDigestAlgorithm());

        signerInformations.add(signerInfo);

        BERSet certificates = null;

        // An empty list omits the certificates field entirely.
        if (certList.size() != 0) {
            ASN1EncodableVector dEREncodableVector = new ASN1EncodableVector();
            try {
                for (X509Certificate cert : certList) {
                    dEREncodableVector.add(ASN1Primitive.fromByteArray(cert.getEncoded()));
                }

                certificates = new BERSet(dEREncodableVector);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        SignedData signedData = new SignedData(new DERSet(digestAlgs),
                contentInfo, certificates, null,
                new DERSet(signerInformations));
        ContentInfo signedOID = new ContentInfo(CMSObjectIdentifiers.signedData,signedData);

        CMSSignedData cms;
        try {
            CMSProcessableByteArray content2 = new CMSProcessableByteArray(content);
            cms = new CMSSignedData(content2,signedOID);
        } catch (CMSException ex) {
            throw new SignatureException("pkcs7 sign failed",ex);
        }

        return cms;
    }

    public CMSSignedData pkcs7Sign(boolean isAttach) throws EPSignatureException {
        CMSSignedData cms = null;
        try {
            // Reparses the bytes produced by sign so that the caller gets a CMSSignedData object.
            cms = new CMSSignedData(sign(isAttach));
        } catch (CMSException ex) {
            throw new EPSignatureException(ex.getMessage(),ex);
        }
        return cms;
    }

    /**
     * Same SignerInfo layout as buildSignerInfo, but the signing is done by the given
     * ContentSigner. signCert and tobeSignedData must be set; privateKey is not used.
     */
    public CMSSignedData pkcs7Sign(ContentSigner signerProvider, boolean attach) throws SignatureException, CertificateEncodingException {
        SignerInfo signer = null;
        OutputStream signerOS = null;
        ASN1OutputStream generator = null;

        try {
            JcaX509CertificateHolder x509Cert = new JcaX509CertificateHolder(signCert);
            IssuerAndSerialNumber issuerSerial = new IssuerAndSerialNumber(x509Cert.toASN1Structure());
            SignerIdentifier signID = new SignerIdentifier(issuerSerial);
            AlgorithmIdentifier digestAlgor = new AlgorithmIdentifier(new ASN1ObjectIdentifier(""), DERNull.INSTANCE);
            DERSet aSet = new DERSet(
                    AuthenticatedAttributesBuilder.buildAuthenticatedAttributes(
                            tobeSignedData, digestAlgor)
            );

            AlgorithmIdentifier digestEncAlgor = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE);
            signerOS = signerProvider.getOutputStream();
            generator = ASN1OutputStream.create(signerOS);
            // The encoded attribute set must be written into the signer's stream before
            // getSignature, because the signature covers only what was written.
            generator.writeObject(aSet);

            byte[] signatureData = signerProvider.getSignature();
            DEROctetString encryptedDigest = new DEROctetString(signatureData);

            signer = new SignerInfo(signID, digestAlgor, aSet, digestEncAlgor, encryptedDigest, null);
        } catch (Exception e) {
            throw new SignatureException("failed to build signer info", e);
        }finally {
            // The streams are closed in the finally block whether signing succeeded or failed. A
            // close failure is only printed and does not change the result.
            try{
                if(signerOS!=null)
                    signerOS.close();
                if(generator!=null)
                    generator.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        return buildCMSSignedData(signer, attach);
    }
}
