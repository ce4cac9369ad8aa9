/*
 * Wraps an X509Certificate and caches facts derived from it once when it is set: the public-key
 * algorithm name and a table of key-usage flags. setCertificate must be called before any other
 * method, because every accessor reads the stored certificate or the fields it fills. hasKeyUsage
 * checks requested flags against that table, and digestHex hashes the certificate's DER encoding
 * into hex text. Subclasses own the `valid` flag, which isKeyAccessible reports.
 */
package cn.valnetia.mcm.sdk.business;

import org.bouncycastle.util.encoders.Base64;

import cn.valnetia.mcm.sdk.data.response.PkiResult;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.MessageDigestUtil;
import cn.valnetia.mcm.sdk.utils.StringConverter;

import java.math.BigInteger;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public abstract class BaseCertificate implements CertificateHandle {

    /**
     * One slot per key-usage bit, in the order of the comment above setKeyUsage; a slot holds that
     * bit's mask value when the bit is set and 0 otherwise, and the array stays null until a
     * certificate with a key-usage extension is set.
     */
    private int[] keyUsage;
    /**
     * Starts false and is only changed by subclasses; isKeyAccessible returns it unchanged.
     */
    protected boolean valid = false;
    protected X509Certificate certificate;
    /**
     * Holds either "RSA" or "SM2", because setCertificate maps every non-RSA key algorithm to
     * "SM2".
     */
    private String algorithm;

    /**
     * The certificate is stored first, because setKeyUsage and every later accessor read from it.
     */
    public void setCertificate(X509Certificate certificate) {
        this.certificate = certificate;
        algorithm = certificate.getPublicKey().getAlgorithm();
        if (algorithm.equals("RSA")) {
            RSAPublicKey pub = (RSAPublicKey) certificate.getPublicKey();
            int len = pub.getModulus().bitLength();
        } else {
            // Any algorithm other than "RSA", such as "EC", is recorded as "SM2".
            algorithm = "SM2";
        }
        // getKeyUsage gives null when the certificate has no key-usage extension, and in that case
        // setKeyUsage leaves the table as it was.
        setKeyUsage(this.certificate.getKeyUsage());
    }

    @Override
    public boolean isKeyAccessible() {
        return valid;
    }

    @Override
    public X509Certificate getCertificate() {
        return certificate;
    }

    public String getAlgorithm2() {
        return algorithm;
    }

    /**
     * Returns the standard Base64 of the certificate's DER bytes; encoding failures surface as
     * CertificateEncodingException.
     */
    public String getEncodedBase64() throws CertificateEncodingException {
        return new String(Base64.encode(certificate.getEncoded()));
    }

    /**
     * Returns true only when every requested value is in the table. For example, with
     * digitalSignature and keyEncipherment set the table is {128,0,32,0,...}, so {128,32} gives
     * true and {64} gives false. An empty request gives true once a table exists.
     */
    public boolean hasKeyUsage(int[] usage) {
        if (keyUsage == null) {
            return false;
        }
        for (int u : usage) {
            if (!hasUsage(u)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search of the table for the exact mask value.
     */
    private boolean hasUsage(int u) {
        if (keyUsage != null) {
            for (int usage : keyUsage) {
                if (usage == u) {
                    return true;
                }
            }
        }
        return false;
    }


    /*
        digitalSignature          (0),
        nonRepudiation            (1),
        keyEncipherment           (2),
        dataEncipherment          (3),
        keyAgreement              (4),
        keyCertSign               (5),
        cRLSign                   (6),
        encipherOnly              (7),
        decipherOnly              (8)
     */
    private void setKeyUsage(boolean[] usage) {
        // A null flag array, meaning the certificate has no extension, leaves keyUsage untouched.
        if (usage == null) {
            return;
        }
        // The table is as long as the flag array, and each flag keeps its own index, so unset
        // flags stay 0.
        keyUsage = new int[(int) usage.length];
        if (usage[0]) {//digitalSignature
            keyUsage[0] = 128;
        }
        if (usage[1]) {//NonRepudiation
            keyUsage[1] = 64;
        }
        if (usage[2]) {//KeyEncipherment
            keyUsage[2] = 32;
        }
        if (usage[3]) {//DataEncipherment
            keyUsage[3] = 16;
        }
        if (usage[4]) {//KeyAgreement
            keyUsage[4] = 8;
        }
        if (usage[5]) {//keyCertSign
            keyUsage[5] = 4;
        }
        if (usage[6]) {//cRLSign
            keyUsage[6] = 2;
        }
        if (usage[7]) {//encipherOnly
            keyUsage[7] = 1;
        }
        if (usage[8]) {//decipherOnly
            // decipherOnly is stored as 32768, not as the next lower power of two after
            // encipherOnly's 1.
            keyUsage[8] = 32768;
        }
    }


    public PkiResult verifySignature(byte[] input, String sigAlg, String signature) {
        return null;
    }

    /**
     * Hashes the certificate's DER encoding with the named algorithm through MessageDigestUtil and
     * returns the digest as hexadecimal text.
     */
    public String digestHex(String digestAlg) {
        String result;
        try {
            byte[] digest = MessageDigestUtil.digestToBinary(certificate.getEncoded(), digestAlg);
            String certDigest = StringConverter.toHexadecimal(digest);
            result = certDigest;
        } catch (Exception e) {
            result = null;
            LogUtils.e("unitid_mcm_sdk", e.getMessage());
        }
        return result;
    }

    @Override
    public BigInteger getSerialNumber() {
        return certificate.getSerialNumber();
    }


}
