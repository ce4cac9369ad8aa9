/*
 * Runs SM4 through BouncyCastle's lightweight block cipher API. The constructor fixes the chaining
 * mode and the padding from the mode string. Each init builds a new engine stack for its key and
 * IV and drops any buffered input. update only buffers, and doFinal encrypts or decrypts
 * everything buffered since the last init or doFinal in one pass. init must come before doFinal.
 */
package cn.valnetia.easypki.crypto;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DefaultBufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;

/**
 * SM4 block cipher. The mode is "ECB" or "CBC" (PKCS#7 padding), or either of them followed by
 * "/NoPadding". init takes javax.crypto.Cipher's mode numbers (1 encrypt, 2 decrypt); update
 * collects the data and doFinal processes all of it at once.
 */
public class SM4SymmetricCipher {

    private final boolean cbc;
    private final boolean padding;
    private BufferedBlockCipher cipher;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public SM4SymmetricCipher(String mode) {
        // The check ignores case, and any text not starting with CBC gives ECB. For example,
        // "cbc/nopadding" gives CBC without padding, while "ECB" gives ECB with PKCS#7 padding.
        String upper = mode.toUpperCase();
        this.cbc = upper.startsWith("CBC");
        this.padding = !upper.endsWith("/NOPADDING");
    }

    public void init(int mode, byte[] key) throws InvalidKeyException {
        init(mode, key, null);
    }

    public void init(int mode, byte[] key, byte[] iv) throws InvalidKeyException {
        // SM4 keys are 128 bits.
        if (key == null || key.length != 16) {
            throw new InvalidKeyException("SM4 key must be 16 bytes");
        }
        // An IV is checked only for CBC; ECB ignores any IV passed in.
        if (cbc && (iv == null || iv.length != 16)) {
            throw new InvalidKeyException("SM4 CBC needs a 16-byte IV");
        }
        CipherParameters params = new KeyParameter(key);
        if (cbc) {
            params = new ParametersWithIV(params, iv);
        }
        org.bouncycastle.crypto.BlockCipher engine = cbc
                ? CBCBlockCipher.newInstance(new SM4Engine()) : new SM4Engine();
        // Without padding, doFinal fails when the buffered length is not a multiple of 16, and
        // that failure surfaces as a CipherException.
        cipher = padding ? new PaddedBufferedBlockCipher(engine, new PKCS7Padding())
                : new DefaultBufferedBlockCipher(engine);
        // Mode 1 encrypts; every other number decrypts, not only 2.
        cipher.init(mode == 1, params);
        data.reset();
    }

    public void update(byte[] input) {
        data.write(input, 0, input.length);
    }

    public byte[] doFinal() throws CipherException {
        if (cipher == null) {
            throw new CipherException("cipher not initialised");
        }
        byte[] in = data.toByteArray();
        // Clearing the buffer here means a failed call still discards its input.
        data.reset();
        try {
            // getOutputSize is an upper bound. When decrypting with padding, it counts the padding
            // bytes, which are only removed by doFinal.
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int len = cipher.processBytes(in, 0, in.length, out, 0);
            len += cipher.doFinal(out, len);
            // Encrypting 20 bytes with padding gives 32 bytes, which fill out exactly. Decrypting
            // those 32 bytes yields len 20, so the result is copied into a 20-byte array.
            if (len == out.length) {
                return out;
            }
            byte[] result = new byte[len];
            System.arraycopy(out, 0, result, 0, len);
            return result;
        } catch (Exception e) {
            throw new CipherException("SM4 failed: " + e.getMessage(), e);
        }
    }
}
