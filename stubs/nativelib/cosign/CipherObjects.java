/*
 * Part of the stand-in for the native library "cosign" (see CosignLibrary): the objects behind its
 * handles, other than applications and containers: SM4 session keys, their MACs, digests and key
 * agreements.
 */
package nativelib.cosign;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DefaultBufferedBlockCipher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.macs.CBCBlockCipherMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.Arrays;

import cn.valnetia.gmcore.blob.BlockCipherParam;
import cn.valnetia.gmcore.data.PaddingType;

final class CipherObjects {
    /** GM/T 0006 identifiers of the symmetric modes this stand-in runs. */
    static final int SGD_SM4_ECB = 0x00000401;
    static final int SGD_SM4_CBC = 0x00000402;

    private CipherObjects() {
    }

    /** The IV of the parameters, 16 zero bytes when it has none. */
    static byte[] iv(BlockCipherParam param) {
        byte[] iv = param.getIV();
        if (iv == null) {
            return new byte[16];
        }
        if (iv.length != 16) {
            throw new IllegalArgumentException("IV must be 16 bytes");
        }
        return iv;
    }

    static boolean pkcs5(BlockCipherParam param) {
        return param.getPaddingType() == PaddingType.PKCS5Padding;
    }

    /** An SM4 key, and the cipher its last EncryptInit or DecryptInit set up. */
    static final class SessionKey {
        final int alg;
        final byte[] key;
        private BufferedBlockCipher cipher;
        private boolean encrypting;

        SessionKey(int alg, byte[] key) {
            this.alg = alg;
            this.key = key;
        }

        /** False for a mode this stand-in does not run. */
        boolean init(boolean encrypt, BlockCipherParam param) {
            BlockCipher engine = new SM4Engine();
            CipherParameters params = new KeyParameter(key);
            if (alg == SGD_SM4_CBC) {
                engine = CBCBlockCipher.newInstance(engine);
                params = new ParametersWithIV(params, iv(param));
            } else if (alg != SGD_SM4_ECB) {
                return false;
            }
            cipher = pkcs5(param) ? new PaddedBufferedBlockCipher(engine, new PKCS7Padding())
                    : new DefaultBufferedBlockCipher(engine);
            cipher.init(encrypt, params);
            encrypting = encrypt;
            return true;
        }

        boolean readyFor(boolean encrypt) {
            return cipher != null && encrypting == encrypt;
        }

        byte[] update(byte[] data) {
            byte[] out = new byte[cipher.getUpdateOutputSize(data.length)];
            int n = cipher.processBytes(data, 0, data.length, out, 0);
            return Arrays.copyOf(out, n);
        }

        byte[] doFinal() throws InvalidCipherTextException {
            byte[] out = new byte[cipher.getOutputSize(0)];
            int n = cipher.doFinal(out, 0);
            return Arrays.copyOf(out, n);
        }
    }

    /** SM4 CBC-MAC (GM/T 0016's MAC), zero-filled to a whole block unless PKCS#5 padding is asked. */
    static Mac mac(SessionKey key, BlockCipherParam param) {
        Mac mac = new CBCBlockCipherMac(new SM4Engine(), 128, pkcs5(param) ? new PKCS7Padding() : null);
        mac.init(new ParametersWithIV(new KeyParameter(key.key), iv(param)));
        return mac;
    }

    static byte[] finish(Mac mac) {
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    static byte[] finish(Digest digest) {
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    /** An ephemeral SM2 key pair for the plain Diffie-Hellman exchange (SM2DHE*). */
    static final class Dhe {
        final int alg;
        final AsymmetricCipherKeyPair ephemeral = Gm.newKeyPair();

        Dhe(int alg) {
            this.alg = alg;
        }
    }

    /** The sponsor's side of the SM2 key exchange protocol, begun on a container. */
    static final class Agreement {
        final String app;
        final String container;
        final int alg;
        final byte[] id;
        final AsymmetricCipherKeyPair ephemeral = Gm.newKeyPair();

        Agreement(String app, String container, int alg, byte[] id) {
            this.app = app;
            this.container = container;
            this.alg = alg;
            this.id = id;
        }
    }

    /** The mode a derived key gets: the one asked for if this stand-in runs it, else ECB. */
    static int sessionAlg(int alg) {
        return alg == SGD_SM4_CBC ? SGD_SM4_CBC : SGD_SM4_ECB;
    }
}
