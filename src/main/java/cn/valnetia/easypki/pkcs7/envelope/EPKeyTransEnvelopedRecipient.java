/*
 * Recovers the content key of CMS key-transport enveloped data and builds a decryptor for the
 * content. getRecipientOperator sends key-encryption OID "1.2.156.10197.1.301.3" to the overridden
 * extractSecretKey, which uses SM2 with a private key or a supplied InputDecryptor, and sends
 * every other OID to the inherited JCE unwrap. The recovered key's algorithm name then decides the
 * content path. Names starting with "SM4" or its OID get a buffered SM4 CBC decryptor, and all
 * others get a streaming JCE cipher.
 */
package cn.valnetia.easypki.pkcs7.envelope;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.RecipientOperator;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipient;
import org.bouncycastle.jcajce.io.CipherInputStream;
import org.bouncycastle.operator.InputDecryptor;
import org.bouncycastle.util.io.Streams;

import cn.valnetia.easypki.crypto.SM2AsymmetricCipher;
import cn.valnetia.easypki.crypto.SM4SymmetricCipher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EPKeyTransEnvelopedRecipient
        extends JceKeyTransRecipient {

    private PrivateKey privateKey = null;

    private InputDecryptor inputDecryptor = null;

    public EPKeyTransEnvelopedRecipient(PrivateKey privateKey) {
        super(privateKey);

        this.privateKey = privateKey;
    }

    /**
     * With this constructor, extractSecretKey obtains the content key by reading the decryptor's
     * stream over the encrypted key bytes.
     */
    public EPKeyTransEnvelopedRecipient(InputDecryptor decryptor) {
        super(null);
        privateKey = null;
        this.inputDecryptor = decryptor;
    }

    @Override
    protected Key extractSecretKey(final AlgorithmIdentifier keyEncryptionAlgorithm, final AlgorithmIdentifier contentEncryptionAlgorithm, byte[] encryptedContentEncryptionKey)
            throws CMSException {


        try {
            SecretKeySpec secretKey = null;
            // Whichever constructor was used decides the branch: a stored private key means SM2
            // decryption, and otherwise the stored decryptor is used.
            if (privateKey != null) {
                SM2AsymmetricCipher sm2Cipher = new SM2AsymmetricCipher();
                sm2Cipher.init(Cipher.DECRYPT_MODE, privateKey);
                sm2Cipher.update(encryptedContentEncryptionKey);
                byte[] result = sm2Cipher.doFinal();

                secretKey = new SecretKeySpec(result, "AES");
            } else {
                InputStream is = new ByteArrayInputStream(encryptedContentEncryptionKey);
                is = inputDecryptor.getInputStream(is);
                secretKey = new SecretKeySpec(Streams.readAll(is), "AES");
            }
            return secretKey;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CMSException("exception unwrapping key: " + e.getMessage(), e);
        }
    }

    @Override
    public RecipientOperator getRecipientOperator(final AlgorithmIdentifier keyEncryptionAlgorithm, final AlgorithmIdentifier contentEncryptionAlgorithm, byte[] encryptedContentEncryptionKey)
            throws CMSException {
        final Key secretKey;
        // The comparison is on the dotted OID string, so only this exact identifier reaches the
        // overridden extraction.
        if ("1.2.156.10197.1.301.3".equals(keyEncryptionAlgorithm.getAlgorithm().getId())) {
            secretKey = extractSecretKey(keyEncryptionAlgorithm, contentEncryptionAlgorithm, encryptedContentEncryptionKey);
        } else {
            secretKey = super.extractSecretKey(keyEncryptionAlgorithm, contentEncryptionAlgorithm, encryptedContentEncryptionKey);
        }

        // The key's algorithm name, not the content identifier, selects the decryption route
        // below.
        String sKeyAlgName = secretKey.getAlgorithm();
        //sm4

        if (sKeyAlgName.startsWith("SM4") || sKeyAlgName.startsWith("1.2.156.10197.1.104")) {
            // The content algorithm's parameters must be a DEROctetString holding the CBC IV. The
            // whole input is read into memory, decrypted in one doFinal, and served back as a byte
            // stream. Because getInputStream cannot throw checked exceptions, failures become
            // IllegalStateException.
            return new RecipientOperator(new InputDecryptor() {
                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return contentEncryptionAlgorithm;
                }

                private InputStream doDecrypt(InputStream in) {
                    try {
                        DEROctetString parameters = (DEROctetString) contentEncryptionAlgorithm.getParameters();
                        SM4SymmetricCipher sm4Cipher = new SM4SymmetricCipher("CBC");
                        sm4Cipher.init(Cipher.DECRYPT_MODE, secretKey.getEncoded(), parameters.getOctets());
                        sm4Cipher.update(Streams.readAll(in));
                        return new ByteArrayInputStream(sm4Cipher.doFinal());
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new IllegalStateException("SM4 content decryption failed: " + e.getMessage(), e);
                    }
                }

                @Override
                public InputStream getInputStream(InputStream in) {
                    return doDecrypt(in);
                }
            });
        }

        // The inherited content helper builds a cipher from the key and the content algorithm's
        // parameters, and CipherInputStream then decrypts lazily as the caller reads.
        final Cipher dataCipher = contentHelper.createContentCipher(secretKey, contentEncryptionAlgorithm);

        return new RecipientOperator(new InputDecryptor() {
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return contentEncryptionAlgorithm;
            }

            @Override
            public InputStream getInputStream(InputStream dataIn) {
                return new CipherInputStream(dataIn, dataCipher);
            }
        });
    }


}
