/*
 * Creates a fresh symmetric content key for the given OID and readies an encrypting Cipher, with
 * all setup done in the constructor. getOutputStream wraps a caller's stream so that written
 * plaintext leaves encrypted. getAlgorithmIdentifier reports the OID together with the cipher
 * parameters, and getKey exposes the generated key so recipient-info generators can wrap it. The
 * single cipher instance is shared by every stream this object returns.
 */
package cn.valnetia.easypki.pkcs7.envelope;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.jcajce.io.CipherOutputStream;
import org.bouncycastle.jcajce.util.AlgorithmParametersUtils;
import org.bouncycastle.operator.GenericKey;
import org.bouncycastle.operator.OutputEncryptor;
import org.bouncycastle.operator.jcajce.JceGenericKey;

import java.io.IOException;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class EPCMSOutputEncryptor
        implements OutputEncryptor {

    private Cipher cipher = null;
    private SecretKey encKey;

    private AlgorithmIdentifier algorithmIdentifier = null;

    public EPCMSOutputEncryptor(ASN1ObjectIdentifier encryptionOID, int keySize, SecureRandom random)
            throws CMSException {
        KeyGenerator keyGen = EnvelopedDataUtil.createKeyGenerator(encryptionOID);
        // A caller may pass null, and a new SecureRandom is then used for the key, the parameters
        // and the cipher init.
        if (random == null) {
            random = new SecureRandom();
        }

        // A negative keySize, for example -1, leaves the size to the generator's default; zero or
        // more is passed through as the size.
        if (keySize < 0) {
            keyGen.init(random);
        } else {
            keyGen.init(keySize, random);
        }

        cipher = EnvelopedDataUtil.createCipher(encryptionOID);
        encKey = keyGen.generateKey();

        AlgorithmParameters params = EnvelopedDataUtil.generateParameters(encryptionOID, encKey, random);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, encKey, params, random);
        } catch (GeneralSecurityException e) {
            throw new CMSException("unable to initialize cipher:" + e.getMessage());
        }

        // When no parameters were generated up front, the cipher may have produced its own during
        // init, for example an IV. Reading them back here lets the identifier record what the
        // recipient needs to decrypt.
        if (params == null) {
            params = cipher.getParameters();
        }

        try {
            // With no parameters at all, the identifier carries an explicit ASN.1 NULL.
            if (params == null) {
                algorithmIdentifier = new AlgorithmIdentifier(encryptionOID, DERNull.INSTANCE);
            } else {
                algorithmIdentifier = new AlgorithmIdentifier(encryptionOID, AlgorithmParametersUtils.extractParameters(params));
            }
        } catch (IOException e) {
            throw new CMSException(e.getMessage());
        }
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return algorithmIdentifier;
    }

    @Override
    public OutputStream getOutputStream(OutputStream dOut) {
        return new CipherOutputStream(dOut, cipher);
    }

    @Override
    public GenericKey getKey() {
        return new JceGenericKey(algorithmIdentifier, encKey);
    }

}
