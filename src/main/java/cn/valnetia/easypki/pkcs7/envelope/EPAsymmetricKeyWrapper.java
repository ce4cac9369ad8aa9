/*
 * Wraps a symmetric content-encryption key under a recipient's public key for CMS key transport.
 * The constructor picks the algorithm identifier by testing whether the key's algorithm name is
 * "RSA", and generateWrappedKey repeats that test to choose the wrapping path. On the RSA path a
 * JCE cipher from the helper first tries WRAP_MODE and falls back to ENCRYPT_MODE on the raw key
 * bytes. On the other path the encoded key bytes are encrypted with SM2AsymmetricCipher. Both
 * paths read the publicKey field that is stored at construction.
 */
package cn.valnetia.easypki.pkcs7.envelope;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jcajce.util.DefaultJcaJceHelper;
import org.bouncycastle.operator.AsymmetricKeyWrapper;
import org.bouncycastle.operator.GenericKey;
import org.bouncycastle.operator.OperatorException;

import cn.valnetia.easypki.crypto.CipherException;
import cn.valnetia.easypki.crypto.SM2AsymmetricCipher;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EPAsymmetricKeyWrapper
        extends AsymmetricKeyWrapper {

    private SecureRandom random;

    private OperatorHelper helper;

    private Map extraMappings;

    private PublicKey publicKey;

    public EPAsymmetricKeyWrapper(X509Certificate cert) {
        // Only the certificate's public key is kept; the recipient identifier is built separately
        // by EPKeyTransRecipientInfoGenerator.
        this(cert.getPublicKey());
    }

    public EPAsymmetricKeyWrapper(PublicKey publicKey) {
        // The test is an exact, case-sensitive match: "RSA" yields the first identifier with
        // absent parameters, and any other name, for example "EC", yields the second.
        // generateWrappedKey uses the same test, so the advertised identifier and the wrapping
        // path stay in step.
        super("RSA".equals(publicKey.getAlgorithm()) ? new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.1"), null) : new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.3"),null)
                );
        helper = new OperatorHelper(new DefaultJcaJceHelper());
        extraMappings = new HashMap();
        this.publicKey = publicKey;
    }

    /**
     * A Key representation is returned as it is, and raw bytes are wrapped in a SecretKeySpec so
     * that getEncoded later returns those same bytes. Any other representation throws
     * IllegalArgumentException, which is not caught by either wrapping path.
     */
    private Key getJceKey(GenericKey key) {
        if (key.getRepresentation() instanceof Key) {
            return (Key) key.getRepresentation();
        } else if (key.getRepresentation() instanceof byte[]) {
            return new SecretKeySpec((byte[]) key.getRepresentation(), "ENC");
        }

        throw new IllegalArgumentException("unknown generic key type");
    }

    protected EPAsymmetricKeyWrapper(AlgorithmIdentifier algId) {
        super(algId);
    }

    private byte[] rsaGenerateWrappedKey(GenericKey contentEncryptionKey) throws OperatorException {
        // The cipher is looked up by the identifier's OID, with the extra mappings passed in as
        // well.
        Cipher keyCipher = helper.createAsymmetricWrapper(getAlgorithmIdentifier().getAlgorithm(), extraMappings);

        // A null result means the identifier carries no usable parameters, so the three-argument
        // init is used instead.
        AlgorithmParameters params = helper.createAlgorithmParameters(getAlgorithmIdentifier());

        byte[] encKey = null;

        try {
            if (params != null) {
                keyCipher.init(Cipher.WRAP_MODE, publicKey, params, random);
            } else {
                keyCipher.init(Cipher.WRAP_MODE, publicKey, random);
            }

            encKey = keyCipher.wrap(getJceKey(contentEncryptionKey));
        } catch (GeneralSecurityException e) {
        } catch (IllegalStateException e) {
        } catch (UnsupportedOperationException e) {
        } catch (ProviderException e) {
        }

        // encKey stays null when any of the four caught exceptions interrupted wrapping. Here the
        // cipher is re-initialised to encrypt the key's encoded bytes directly, and failures at
        // this second stage surface as OperatorException.
        if (encKey == null) {
            try {
                keyCipher.init(Cipher.ENCRYPT_MODE, publicKey, random);

                encKey = keyCipher.doFinal(getJceKey(contentEncryptionKey).getEncoded());
            } catch (InvalidKeyException e) {
                throw new OperatorException("unable to encrypt contents key", e);
            } catch (GeneralSecurityException e) {
                throw new OperatorException("unable to encrypt contents key", e);
            }
        }
        return encKey;
    }

    /**
     * Each call builds a fresh cipher initialised for encryption with the stored public key, feeds
     * it the encoded content key, and returns the doFinal output as the wrapped key. A
     * CipherException is rethrown as OperatorException, keeping its message and cause.
     */
    private byte[] sm2GenerateWrappedKey(GenericKey contentEncryptionKey) throws OperatorException {


        SM2AsymmetricCipher sm2Cipher = null;
        try {
            sm2Cipher = new SM2AsymmetricCipher();
            sm2Cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            sm2Cipher.update(getJceKey(contentEncryptionKey).getEncoded());
            return sm2Cipher.doFinal();
        } catch (CipherException e) {
            throw new OperatorException("加密失败:"+e.getMessage(),e);
        }
    }

    @Override
    public byte[] generateWrappedKey(GenericKey contentEncryptionKey) throws OperatorException {
        // The same exact "RSA" match as in the constructor picks the path; every other algorithm
        // name goes to the SM2 cipher.
        return "RSA".equals(publicKey.getAlgorithm())  ? rsaGenerateWrappedKey(contentEncryptionKey):sm2GenerateWrappedKey(contentEncryptionKey);
    }
}
