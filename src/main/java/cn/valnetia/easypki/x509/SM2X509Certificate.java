/*
 * Wraps a parsed certificate. The constructor re-encodes the BouncyCastle ASN.1 structure, parses
 * it again with BouncyCastle's X.509 CertificateFactory, and keeps that result as the delegate.
 * Every X509Certificate method forwards to the delegate except getPublicKey, which returns an SM2
 * key built straight from the SubjectPublicKeyInfo bit string. verify without a provider name
 * passes this class's own provider instance, so BouncyCastle need not be registered with the JCA.
 */
package cn.valnetia.easypki.x509;

import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/**
 * An X.509 certificate with an SM2 key: its public key is an SM2BCPublicKey; everything else is
 * read by BouncyCastle's certificate parser.
 */
public class SM2X509Certificate extends X509Certificate {

    /**
     * The instance is passed directly to getInstance and verify, so no lookup by name in
     * java.security.Security takes place.
     */
    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    private final X509Certificate certificate;
    /**
     * Built once in the constructor, so getPublicKey returns the same object every time.
     */
    private final SM2BCPublicKey publicKey;

    public SM2X509Certificate(Certificate certificate) throws CertificateException {
        try {
            // A DER round trip feeds the JCA parser. An IOException from getEncoded becomes a
            // CertificateException.
            this.certificate = (X509Certificate) CertificateFactory.getInstance("X.509", PROVIDER)
                    .generateCertificate(new ByteArrayInputStream(certificate.getEncoded()));
        } catch (IOException e) {
            throw new CertificateException("failed to encode certificate", e);
        }
        // For an uncompressed point, this gives the 65 bytes 04 || x || y. SM2BCPublicKey decodes
        // them on the SM2 curve, and an encoding the curve rejects makes the constructor throw.
        ASN1BitString keyBits = certificate.getSubjectPublicKeyInfo().getPublicKeyData();
        this.publicKey = new SM2BCPublicKey(keyBits.getOctets());
    }

    public static SM2X509Certificate decode(byte[] encoded) throws CertificateException {
        try {
            // Certificate.getInstance reports malformed input with IllegalArgumentException, and
            // the constructor's point decoding can throw the same type. Both become a
            // CertificateException here.
            return new SM2X509Certificate(Certificate.getInstance(encoded));
        } catch (IllegalArgumentException e) {
            throw new CertificateException("failed to parse certificate", e);
        }
    }

    @Override
    public PublicKey getPublicKey() {
        // The SM2 key, not the key the delegate parsed.
        return publicKey;
    }

    @Override
    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        certificate.checkValidity();
    }

    @Override
    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        certificate.checkValidity(date);
    }

    @Override
    public int getVersion() {
        return certificate.getVersion();
    }

    @Override
    public BigInteger getSerialNumber() {
        return certificate.getSerialNumber();
    }

    @Override
    public Principal getIssuerDN() {
        return certificate.getIssuerDN();
    }

    @Override
    public Principal getSubjectDN() {
        return certificate.getSubjectDN();
    }

    @Override
    public Date getNotBefore() {
        return certificate.getNotBefore();
    }

    @Override
    public Date getNotAfter() {
        return certificate.getNotAfter();
    }

    @Override
    public byte[] getTBSCertificate() throws CertificateEncodingException {
        return certificate.getTBSCertificate();
    }

    @Override
    public byte[] getSignature() {
        return certificate.getSignature();
    }

    @Override
    public String getSigAlgName() {
        return certificate.getSigAlgName();
    }

    @Override
    public String getSigAlgOID() {
        return certificate.getSigAlgOID();
    }

    @Override
    public byte[] getSigAlgParams() {
        return certificate.getSigAlgParams();
    }

    @Override
    public boolean[] getIssuerUniqueID() {
        return certificate.getIssuerUniqueID();
    }

    @Override
    public boolean[] getSubjectUniqueID() {
        return certificate.getSubjectUniqueID();
    }

    @Override
    public boolean[] getKeyUsage() {
        return certificate.getKeyUsage();
    }

    @Override
    public int getBasicConstraints() {
        return certificate.getBasicConstraints();
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        return certificate.getEncoded();
    }

    @Override
    public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        // Uses the held provider instance rather than a provider looked up by name.
        certificate.verify(key, PROVIDER);
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws CertificateException,
            NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        // Looks up sigProvider by name, so it must be installed, or NoSuchProviderException
        // follows.
        certificate.verify(key, sigProvider);
    }

    @Override
    public String toString() {
        return certificate.toString();
    }

    @Override
    public boolean hasUnsupportedCriticalExtension() {
        return certificate.hasUnsupportedCriticalExtension();
    }

    @Override
    public Set<String> getCriticalExtensionOIDs() {
        return certificate.getCriticalExtensionOIDs();
    }

    @Override
    public Set<String> getNonCriticalExtensionOIDs() {
        return certificate.getNonCriticalExtensionOIDs();
    }

    @Override
    public byte[] getExtensionValue(String oid) {
        // As X509Certificate defines, this is the DER OCTET STRING wrapping the extension value,
        // or null when the extension is absent.
        return certificate.getExtensionValue(oid);
    }
}
