/*
 * Bouncy Castle InputDecryptor that decrypts an SM2 ciphertext inside a key container instead of
 * in software. getInputStream reads the whole input, parses it as an SM2Cipher structure, and
 * copies its coordinates, hash and cipher text into an ECCCipherBlob. That blob goes with the
 * application name to the container's SKF_ECCDecrypt. The plaintext comes back as an in-memory
 * stream, or null when the container is missing or any step fails.
 */
package cn.valnetia.mcm.sdk.business;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.InputDecryptor;
import org.bouncycastle.util.io.Streams;

import cn.valnetia.easypki.asn1.sm2.application.SM2Cipher;
import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.cls.ILocalContainer;
import cn.valnetia.gmcore.excep.SecureCoreException;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EnvelopeDecryptor implements InputDecryptor {

    private ILocalContainer container = null;
    private String applicationName;
    private AlgorithmIdentifier keyContext;

    public EnvelopeDecryptor(AlgorithmIdentifier keyContext, ILocalContainer container, String applicationName) {
        this.keyContext = keyContext;
        this.container = container;
        this.applicationName = applicationName;
    }


    /**
     * BigInteger.toByteArray adds a leading sign byte when the top bit is set, so a 32-byte
     * coordinate can arrive as 33 bytes; this keeps the last 32, e.g. 00 followed by 32 bytes
     * becomes those 32. Arrays of 32 bytes or fewer are returned unchanged, without left padding.
     */
    private byte[] toLast32Bytes(byte[] array) {
        if (array.length <= 32) {
            return array;
        }

        byte[] buf = new byte[32];
        System.arraycopy(array, array.length - 32, buf, 0, 32);
        return buf;
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return keyContext;
    }

    @Override
    public InputStream getInputStream(InputStream input) {
        InputStream retInputStream = null;
        if (container == null) {
            LogUtils.e("unitid_mcm_sdk", "InputStream decrypt envelop failure：container is null");
            return null;
        }
        try {
            // The entire input is read into memory before parsing.
            SM2Cipher ciphertext = SM2Cipher.getInstance(Streams.readAll(input));

            ECCCipherBlob cipherBlob = new ECCCipherBlob();
            cipherBlob.setXCoordinate(toLast32Bytes(ciphertext.getXCoordinate().getValue().toByteArray()));
            cipherBlob.setYCoordinate(toLast32Bytes(ciphertext.getYCoordinate().getValue().toByteArray()));
            cipherBlob.setHASH(ciphertext.getHash().getOctets());
            cipherBlob.setCipher(ciphertext.getCipherText().getOctets());


            byte[] plainText = container.SKF_ECCDecrypt(this.applicationName, cipherBlob);

            retInputStream = new ByteArrayInputStream(plainText);

        } catch (SecureCoreException e) {
            LogUtils.e("unitid_mcm_sdk", "decrypt envelop failure：" + e);
        } catch (Exception e) {
            LogUtils.e("unitid_mcm_sdk", "Exception decrypt envelop failure：" + e.getMessage());
        } finally {
            // Past the null-container check the input is closed whether decryption succeeded or
            // not.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return retInputStream;
    }
}
