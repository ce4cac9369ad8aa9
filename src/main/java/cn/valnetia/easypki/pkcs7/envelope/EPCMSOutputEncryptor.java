package cn.valnetia.easypki.pkcs7.envelope;

import a.a.h.a.b.a.c1;
import a.a.h.a.b.a.j3.a_2;
import a.a.h.a.b.a.q;
import a.a.h.a.b.c.l;
import a.a.h.a.b.e.a.b_2;
import a.a.h.a.b.h.t;
import a.a.h.a.b.h.x.d_2;

import java.io.IOException;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Each instance generates a fresh content key and a cipher that is already initialised to encrypt
 * with that key.
 */
public class EPCMSOutputEncryptor
        implements t {

    private Cipher cipher = null;
    private SecretKey encKey;

    private a_2 algorithmIdentifier = null;

    public EPCMSOutputEncryptor(q encryptionOID, int keySize, SecureRandom random)
            throws l {
        KeyGenerator keyGen = EnvelopedDataUtil.createKeyGenerator(encryptionOID);
        if (random == null) {
            random = new SecureRandom();
        }

        // A negative keySize leaves the key length to the generator's default for the algorithm.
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
            throw new l("unable to initialize cipher:" + e.getMessage());
        }

        // If no parameters were generated up front, those the cipher created during init are used,
        // so the recorded identifier matches the real encryption.
        if (params == null) {
            params = cipher.getParameters();
        }

        try {
            if (params == null) {
                algorithmIdentifier = new a_2(encryptionOID, c1.r);
            } else {
                algorithmIdentifier = new a_2(encryptionOID, a.a.h.a.b.e.d.a_2.a(params));
            }
        } catch (IOException e) {
            throw new l(e.getMessage());
        }
    }

    @Override
    public a_2 getAlgorithmIdentifier() {
        return algorithmIdentifier;
    }

    @Override
    public OutputStream getOutputStream(OutputStream dOut) {
        // Every returned stream shares the single cipher initialised in the constructor.
        return new b_2(dOut, cipher);
    }

    @Override
    public a.a.h.a.b.h.l getKey() {
        return new d_2(algorithmIdentifier, encKey);
    }

}
