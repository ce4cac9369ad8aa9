/*
 * Performs SM2 public-key encryption and decryption over one buffered message. Calls must go in
 * order: init sets the mode and key, update appends input, and doFinal runs the whole operation
 * and clears the buffer. Encryption picks an ephemeral key pair and multiplies the recipient point
 * by its scalar; decryption multiplies the received point C1 by the private scalar. The shared
 * point feeds an SM3 counter-based keystream that is XORed with the data. A second SM3 digest over
 * x, the plaintext and y gives C3. Output is either an ASN.1 SM2Cipher or the binary layout
 * 0x04‖x‖y‖C3‖C2, and decryption checks the recomputed C3 against the received one.
 */
package cn.valnetia.easypki.crypto;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.math.ec.ECPoint;

import cn.valnetia.easypki.asn1.sm2.application.SM2Cipher;
import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.security.SM2BCKeyPairGenerator;
import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.security.Key;
import java.util.Arrays;

/**
 * SM2非对称加解密
 */
public class SM2AsymmetricCipher {

    public static final int ENCRYPT_MODE = 0x01;
    public static final int DECRYPT_MODE = 0x02;

    public static final int MODE_C1C3C2_ASN1 = 0x01;
    public static final int MODE_C1C3C2_BINARY = 0x02;

    /**
     * Big-endian counter appended to the keystream digest; it restarts at 1 for each shared point.
     */
    private int ct = 1;
    /**
     * Holds the current 32-byte keystream block, one SM3 output.
     */
    private byte[] key = new byte[32];
    /**
     * Position of the next unused byte in the key block; it runs from 0 to 32, where 32 triggers
     * the next block.
     */
    private byte keyOff = 0;

    // 计算C3杂凑值
    private SM3Digest sm3c3;

    /**
     * Digest primed with x‖y of the shared point and copied for each counter block, so the priming
     * is done once per point.
     */
    private SM3Digest sm3KeyBase;


    /**
     * Shared point: k·Q when encrypting, d·C1 when decrypting.
     */
    private ECPoint ephemeralPoint;

    /**
     * A value of -1 means init has not yet been called; doFinal rejects that state.
     */
    private int mode = -1;

    private Key sm2Key = null;

    //数据运算
    private byte[] data = null;

    /**
     * Selects the ciphertext layout written by encryption and expected by decryption; both sides
     * must agree.
     */
    private int encryptedDataFormat = MODE_C1C3C2_ASN1;

    public SM2AsymmetricCipher() {

    }

    public SM2AsymmetricCipher(int encryptedDataFormat) {
        if (((encryptedDataFormat != MODE_C1C3C2_ASN1) &&
                (encryptedDataFormat != MODE_C1C3C2_BINARY))) {
            throw new InvalidParameterException("unsupported encryptedDataFormat:" +
                    encryptedDataFormat);
        }
        this.encryptedDataFormat = encryptedDataFormat;
    }

    private void decrypt(byte[] data) {
        // Each byte is XORed with the keystream before hashing, so C3 is computed over the
        // plaintext.
        for (int i = 0; i < data.length; i++) {
            if (keyOff == key.length) {
                nextKey();
            }
            data[i] ^= key[keyOff++];
        }
        sm3c3.update(data, 0, data.length);
    }

    private void doFinal(byte[] c3) {
        // C3 is finished with the y coordinate after x and the data, giving SM3(x‖M‖y); reset then
        // re-primes both digests from the same point.
        byte[] p = ByteConverter.convertTo32Bytes(ephemeralPoint.normalize().getAffineYCoord().toBigInteger());
        sm3c3.update(p, 0, p.length);
        sm3c3.doFinal(c3, 0);
        reset();
    }

    private void encrypt(byte[] data) {
        // Plaintext is hashed before XOR because C3 must cover the original message, not the
        // ciphertext.
        sm3c3.update(data, 0, data.length);
        for (int i = 0; i < data.length; i++) {
            if (keyOff == key.length) {
                nextKey();
            }

            data[i] ^= key[keyOff++];
        }
    }

    private void initDecipher(BigInteger d, ECPoint c1) {
        ephemeralPoint = c1.multiply(d);
        reset();
    }

    //注意使用ec公钥
    private ECPoint initEncipher(ECPoint q) {
        AsymmetricCipherKeyPair ephemeralPair = SM2BCKeyPairGenerator.generateAsymmetricCipherKeyPair();
        ECPrivateKeyParameters ephemeralParameters = (ECPrivateKeyParameters) ephemeralPair.getPrivate();
        ECPublicKeyParameters ephemeralPublicKey = (ECPublicKeyParameters) ephemeralPair.getPublic();
        BigInteger d = ephemeralParameters.getD();
        ECPoint outC1 = ephemeralPublicKey.getQ();
        ephemeralPoint = q.multiply(d);
        reset();
        return outC1;
    }

    private void nextKey() {
        // The base digest is copied so it keeps only x‖y and can be reused for each counter. For
        // example, ct=1 appends 00 00 00 01.
        SM3Digest sm3keyBase = new SM3Digest(sm3KeyBase);

        sm3keyBase.update((byte) (ct >> 24 & 0xff));
        sm3keyBase.update((byte) (ct >> 16 & 0xff));
        sm3keyBase.update((byte) (ct >> 8 & 0xff));
        sm3keyBase.update((byte) (ct & 0xff));

        sm3keyBase.doFinal(key, 0);
        keyOff = 0;
        ct++;
    }

    /**
     * Rebuilds both digests from the current shared point and loads the first keystream block, so
     * every use after it starts at counter 1. For a 40-byte message, bytes 0–31 use block 1 and
     * bytes 32–39 use the first 8 bytes of block 2.
     */
    private void reset() {
        sm3KeyBase = new SM3Digest();
        sm3c3 = new SM3Digest();
        byte[] p = ByteConverter.convertTo32Bytes(ephemeralPoint.normalize().getAffineXCoord().toBigInteger());
        sm3KeyBase.update(p, 0, p.length);
        sm3c3.update(p, 0, p.length);
        p = ByteConverter.convertTo32Bytes(ephemeralPoint.normalize().getAffineYCoord().toBigInteger());
        sm3KeyBase.update(p, 0, p.length);
        ct = 1;
        nextKey();
    }

    public byte[] doFinal() throws CipherException {

        // The key field is the keystream array, so in practice only an uninitialised mode fails
        // here.
        if (mode == -1 || key == null) {
            throw new CipherException("请先初始化加解密模式及密钥");
        }
        try {

            byte[] c3 = null;
            byte[] c2 = null;
            byte[] c1 = null;
            ECPoint c1GePoint = null;

            if (mode == ENCRYPT_MODE) {

                // Any key that is not a BCECPublicKey is cast to SM2BCPublicKey, so other key
                // types fail with a ClassCastException.
                if (sm2Key instanceof BCECPublicKey) {
                    c1GePoint = initEncipher(((BCECPublicKey) sm2Key).getQ());
                } else {
                    c1GePoint = initEncipher(((SM2BCPublicKey) sm2Key).getQ());
                }

                encrypt(data);
                c2 = data;
                // The buffer is cleared so the next update starts a new message; mode and key stay
                // set for reuse.
                this.data = null;

                c3 = new byte[32];
                doFinal(c3);

                SM2Cipher m = null;
                if (encryptedDataFormat == MODE_C1C3C2_ASN1) {
                    m = new SM2Cipher(c1GePoint.getAffineXCoord().toBigInteger(), c1GePoint.getAffineYCoord().toBigInteger(), c3, c2);
                    return m.getEncoded();
                } else {
                    // Coordinate byte arrays can be shorter than 32 or carry a leading sign byte,
                    // so trimZero fits each one into a 32-byte slot.
                    c1 = c1GePoint.getAffineXCoord().toBigInteger().toByteArray();
                    byte[] c1GePoint_y = c1GePoint.getAffineYCoord().toBigInteger().toByteArray();
                    byte[] ec = new byte[2 * 32 + 1];
                    ec[0] = 0x04;
                    System.arraycopy(trimZero(c1), 0, ec, 1, 32);
                    System.arraycopy(trimZero(c1GePoint_y), 0, ec, 33, 32);

                    // The binary length is 65 + 32 + the plaintext length, so a 16-byte message
                    // gives 113 bytes.
                    byte[] result = new byte[1 + 2 * 32 + 32 + c2.length];
                    System.arraycopy(ec, 0, result, 0, ec.length);
                    System.arraycopy(c3, 0, result, ec.length, c3.length);
                    System.arraycopy(c2, 0, result, ec.length + c3.length, c2.length);
                    return result;
                }
            } else {
                // Decryption requires a BCECPrivateKey; other key types fail on this cast.
                BCECPrivateKey privateKey = (BCECPrivateKey) sm2Key;
                SM2Cipher m = null;
                if (encryptedDataFormat == MODE_C1C3C2_ASN1) {
                    m = SM2Cipher.getInstance(data);
                } else {
                    byte[] result = data.clone();

                    c1 = new byte[32];
                    byte[] c1y = new byte[32];
                    c3 = new byte[32];

                    // The C2 length is whatever follows the 97-byte header, so binary input
                    // shorter than 97 bytes cannot be split; the leading 0x04 byte is skipped
                    // without being checked.
                    c2 = new byte[result.length - 1 - 64 - 32];

                    System.arraycopy(result, 1, c1, 0, 32);
                    System.arraycopy(result, 1 + 32, c1y, 0, 32);
                    System.arraycopy(result, 1 + 32 + 32, c3, 0, 32);
                    System.arraycopy(result, 1 + 32 + 32 + 32, c2, 0, c2.length);
                    m = new SM2Cipher(new BigInteger(1, c1), new BigInteger(1, c1y), c3, c2);
                }

                this.data = null;
                // The received coordinates are turned into a point on the configured curve before
                // multiplying by the private scalar.
                c1GePoint = ECDomainParametersHelper.getECCurve().createPoint(m.getXCoordinate().getValue(), m.getYCoordinate().getValue());
                initDecipher(privateKey.getD(), c1GePoint);
                c2 = m.getCipherText().getOctets();
                decrypt(c2);

                byte[] u = new byte[32];
                doFinal(u);
                // A hash mismatch means a wrong key or altered data, and no plaintext is returned.
                if (!Arrays.equals(m.getHash().getOctets(), u)) {
                    throw new CipherException("解密数据失败，原因:hash值不一致");
                }

                return c2;
            }

        } catch (IOException e) {
            throw new CipherException("加密失败，原因：" + e.getMessage(), e);
        }
    }

    private byte[] trimZero(byte[] c1) {

        byte[] result = new byte[32];
        // A 33-byte array from toByteArray keeps its low 32 bytes, dropping the sign byte; a
        // 31-byte array gets one leading 0x00.
        if (c1.length != 32) {
            // 截取低32字节或左侧补零到32字节
            if (c1.length > result.length) {
                System.arraycopy(c1, c1.length - result.length, result, 0, result.length);
            } else {
                System.arraycopy(c1, 0, result, result.length - c1.length, c1.length);
            }

            return result;
        } else {
            return c1;
        }
    }

    public void init(int mode, Key key) {

        if (key == null) {
            throw new NullPointerException("密钥不能为空！");
        }

        if (mode != ENCRYPT_MODE && mode != DECRYPT_MODE) {
            throw new InvalidParameterException("无效的操作模式：" + mode);
        }

        // Buffered data from earlier update calls is kept, so init does not start a new message by
        // itself.
        this.mode = mode;
        this.sm2Key = key;
    }

    public void update(byte[] data) {
        if (data == null) {
            throw new NullPointerException("数据不能为空！");
        }

        if (this.data == null) {
            // The first chunk is cloned because doFinal XORs the buffer in place, which keeps the
            // caller's array unchanged.
            this.data = data.clone();
        } else {
            // Later chunks are appended into a new array, so the whole message is processed in a
            // single doFinal call.
            byte[] src = new byte[this.data.length + data.length];
            System.arraycopy(this.data, 0, src, 0, this.data.length);
            System.arraycopy(data, 0, src, this.data.length, data.length);
            this.data = src;
        }
    }
}
