/*
 * Repackages SM2-protected private key material. convertCFCA2SKFEncryptedPrivateKey SM2-decrypts a
 * ciphertext with a private scalar to recover a 32-byte value, encrypts it under a fresh SM4 key,
 * and SM2-encrypts that SM4 key to the signing public key. It then packs the results and the
 * encryption public key into one fixed byte layout built by the blob helpers. The static
 * convertTopCA2SM2EnvelopedKey instead assembles a DER SEQUENCE from an algorithm identifier, an
 * SM2 ciphertext, a root certificate's public key and a supplied value. The class has no fields,
 * so calls share no state.
 */
package cn.valnetia.easypki.util;

import app.codec.base64.a_2;
import app.codec.base64.f_2;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.math.ec.ECPoint;

import cn.valnetia.easypki.asn1.sm2.application.SM2Cipher;
import cn.valnetia.easypki.crypto.CipherException;
import cn.valnetia.easypki.crypto.ECKeyGenerator;
import cn.valnetia.easypki.crypto.SM2AsymmetricCipher;
import cn.valnetia.easypki.crypto.SM4SymmetricCipher;
import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.security.SM4KeyGenerator;
import cn.valnetia.easypki.x509.SM2X509Certificate;

import javax.crypto.Cipher;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;

public class EnvelopedPrivateKeyConverter {

    /**
     * Lays out each coordinate right-aligned in a 64-byte field (x at 32..63, y at 96..127). The
     * hash fills 128..159, a 4-byte length 160..163, and the ciphertext starts at 164. A 16-byte
     * ciphertext gives 164 + 16 = 180 bytes; a hash shorter than 32 bytes makes the copy throw.
     */
    private byte[] buildECCCipherBlob(SM2Cipher sm2Cipher) {

        // toByteArray may add a sign byte or drop leading zeros, so get32Bytes brings each
        // coordinate to exactly 32 bytes.
        byte[] JC_ECCCipher_x = get32Bytes(sm2Cipher.getXCoordinate().getValue().toByteArray());
        byte[] JC_ECCCipher_y = get32Bytes(sm2Cipher.getYCoordinate().getValue().toByteArray());
        byte[] JC_ECCCipher_M = sm2Cipher.getHash().getOctets();
        byte[] T = new byte[4];
        byte[] JC_ECCCipher_C = sm2Cipher.getCipherText().getOctets();
        // Only the low byte of the length is stored, in T[0], so the field reads as a
        // little-endian count.
        T[0] = (byte) JC_ECCCipher_C.length;

        byte[] JC_ECCCipher = new byte[64 + 64 + 32 + 4 + JC_ECCCipher_C.length];// x(64) + y(64) + M(32) + T(4，保存JC_ECCCipher_C的长度) + C

        System.arraycopy(JC_ECCCipher_x, 0, JC_ECCCipher, 32, 32);
        System.arraycopy(JC_ECCCipher_y, 0, JC_ECCCipher, 96, 32);
        System.arraycopy(JC_ECCCipher_M, 0, JC_ECCCipher, 128, 32);
        System.arraycopy(T, 0, JC_ECCCipher, 160, 4);
        System.arraycopy(JC_ECCCipher_C, 0, JC_ECCCipher, 164, JC_ECCCipher_C.length);

        return JC_ECCCipher;
    }

    /**
     * Builds a 132-byte record: a 4-byte little-endian size field whose bytes {0,1,0,0} read as
     * 256, then x and y each right-aligned in a 64-byte field, at 36..67 and 100..131.
     */
    private byte[] buildEncryptionPublicKeyBlob(ECPoint Q) {
        byte XYSize[] = new byte[4];
        XYSize[1] = 1;

        byte[] JC_ECCPublicKey_x = get32Bytes(Q.getAffineXCoord().toBigInteger().toByteArray());
        byte[] JC_ECCPublicKey_y = get32Bytes(Q.getAffineYCoord().toBigInteger().toByteArray());
        byte[] JC_ECCPublicKey = new byte[4 + 64 + 64];

        System.arraycopy(XYSize, 0, JC_ECCPublicKey, 0, 4);
        System.arraycopy(JC_ECCPublicKey_x, 0, JC_ECCPublicKey, 36, 32);
        System.arraycopy(JC_ECCPublicKey_y, 0, JC_ECCPublicKey, 100, 32);

        return JC_ECCPublicKey;
    }

    /**
     * Reads element 1 of the decoded SEQUENCE as an OCTET STRING and uses its bytes as an unsigned
     * big-endian scalar. Signum 1 keeps a leading byte of 0x80 or more from making it negative,
     * and any other element type throws ClassCastException.
     */
    private PrivateKey buildCFCAPrivateKey(String base64PrivateKey) throws InvalidKeyException {
        ASN1Sequence cfcaPrivateKey = ASN1Sequence.getInstance(f_2.a(base64PrivateKey));
        ASN1OctetString privateKey = (DEROctetString) cfcaPrivateKey.getObjectAt(1);

        // 生成CFCA SM2私钥
        return ECKeyGenerator.generate(new BigInteger(1, privateKey.getOctets()));
    }

    /**
     * Element 1's octets must hold at least 192 bytes, laid out as x (32), y (32), hash (32) and
     * ciphertext (96), or the copies throw. x and y go into the low half of 64-byte arrays, which
     * leaves their unsigned values unchanged.
     */
    private SM2Cipher convertCFCAEncryptedPrivateKey2SM2Cipher(String CFCAEncryptedPrivateKey) {
        ASN1Sequence cfcaEncryptedPrivateKey = ASN1Sequence
                .getInstance(a_2.a(CFCAEncryptedPrivateKey));

        byte[] eccCipherContent = ((DEROctetString) cfcaEncryptedPrivateKey
                .getObjectAt(1)).getOctets();
        byte[] xBytes = new byte[64];
        System.arraycopy(eccCipherContent, 0, xBytes, 32, 32);

        byte[] yBytes = new byte[64];
        System.arraycopy(eccCipherContent, 32, yBytes, 32, 32);

        byte[] hash = new byte[32];
        System.arraycopy(eccCipherContent, 64, hash, 0, 32);

        byte[] cipherText = new byte[96];
        System.arraycopy(eccCipherContent, 96, cipherText, 0, 96);

        SM2Cipher sm2Cipher = new SM2Cipher(new BigInteger(1, xBytes),
                new BigInteger(1, yBytes), hash, cipherText);
        return sm2Cipher;
    }

    /**
     * The private scalar is read from base64EncodedCFCAEncryptedPrivateKey and the SM2 ciphertext
     * from base64EncodedCFCAPublicKey. The output has 76 + 132 + 164 + n bytes for an n-byte SM2
     * ciphertext body, for example 388 when n is 16.
     */
    public byte[] convertCFCA2SKFEncryptedPrivateKey(
            PublicKey encryptionPublicKey, String base64EncodedCFCAPublicKey,
            String base64EncodedCFCAEncryptedPrivateKey, PublicKey signPublicKey) throws InvalidKeyException, CipherException, IOException {

        // B.0 使用CFCA私钥解密CFCA密文得到对称密钥
        byte[] b0sm4Key = new byte[32];

        try {
            PrivateKey sm2PrivateKey = buildCFCAPrivateKey(base64EncodedCFCAEncryptedPrivateKey);
            ASN1Object sm2Cipher = convertCFCAEncryptedPrivateKey2SM2Cipher(base64EncodedCFCAPublicKey);
            SM2AsymmetricCipher sm2Engine = new SM2AsymmetricCipher();

            // 解密
            sm2Engine.init(Cipher.DECRYPT_MODE, sm2PrivateKey);
            sm2Engine.update(sm2Cipher.getEncoded());
            byte[] plainText = sm2Engine.doFinal();

            // The decrypted plaintext must be at least 96 bytes; only bytes 64..95 are kept as the
            // key, and the first 64 are dropped.
            System.arraycopy(plainText, 64, b0sm4Key, 0, 32);
        } catch (CipherException e) {
            throw new CipherException("step0 解密CFCA私钥失败：" + e.getMessage(), e);
        } catch (IOException e) {
            throw new IOException("step0 构造SM2Cipher异常:" + e.getMessage(), e);
        } catch (InvalidKeyException e) {
            throw new InvalidKeyException("step0 构造临时私钥错误；" + e.getMessage(), e);
        }


        // B.1 生成对称密钥
        byte[] b1sm4Key = f_2.a(SM4KeyGenerator.generate(1));

        // B.2 使用对称密钥加密加密秘钥
        // 加密算法：SMS4
        // 加密模式：ECB
        // 填充方式：No Padding
        byte[] b2Ba;
        try {
            // ECB without padding needs input in whole 16-byte blocks, so the 32-byte key yields
            // exactly the 32 bytes later copied to offset 44.
            SM4SymmetricCipher sm4Cipher = new SM4SymmetricCipher("ECB/NoPadding");
            sm4Cipher.init(Cipher.ENCRYPT_MODE, b1sm4Key);
            sm4Cipher.update(b0sm4Key);
            b2Ba = sm4Cipher.doFinal();
        } catch (Exception e) {
            throw new CipherException("step2 使用对称密钥加密加密密钥失败：" + e.getMessage(), e);
        }

        // B.3 加密公钥
        SM2BCPublicKey b3publicKey = (SM2BCPublicKey) encryptionPublicKey;
        // The cast above sits outside any try, so a key of another class throws ClassCastException
        // rather than CipherException.
        byte[] b3PublicKey = buildEncryptionPublicKeyBlob(b3publicKey.getQ());

        // B.4 使用签名公钥加密对称密钥
        byte[] b4SM2Cipher;
        try {
            SM2AsymmetricCipher sm2Engine = new SM2AsymmetricCipher();
            sm2Engine.init(Cipher.ENCRYPT_MODE, signPublicKey);
            sm2Engine.update(b1sm4Key);
            // The SM2 engine output is parsed as an SM2Cipher structure and repacked into the
            // fixed blob layout.
            b4SM2Cipher = buildECCCipherBlob(SM2Cipher.getInstance(sm2Engine.doFinal()));
        } catch (Exception e) {
            throw new CipherException("step4 使用签名公钥加密对称密钥失败：" + e.getMessage(), e);
        }

        // version, bE and E are 4-byte little-endian fields: version holds {1,0,0,0}, bE holds
        // {1,4,0,0} and E holds {0,1,0,0}.
        byte[] version = new byte[4];
        version[0] = 1;   //0x00000001

        // E
        byte[] bE = new byte[4];
        bE[0] = 1;
        bE[1] = 4;

        byte E[] = new byte[4];
        E[1] = 1;

        //申明装载的结果
        byte[] CFCAEncryptedPrivateKey = new byte[b3PublicKey.length + 76 + b4SM2Cipher.length];
        // 结果格式：version(0-3) + bE(4-7) + E(8-11) + 空字节(12-43) + b2Ba(44-75) + b3PublicKey + b4SM2Cipher
        System.arraycopy(version, 0, CFCAEncryptedPrivateKey, 0, 4);
        System.arraycopy(bE, 0, CFCAEncryptedPrivateKey, 4, 4);
        System.arraycopy(E, 0, CFCAEncryptedPrivateKey, 8, 4);
        // Bytes 12..43 are never written and stay zero; the 76-byte header ends with the SM4
        // ciphertext at 44..75.
        System.arraycopy(b2Ba, 0, CFCAEncryptedPrivateKey, 44, 32);
        System.arraycopy(b3PublicKey, 0, CFCAEncryptedPrivateKey, 76, b3PublicKey.length);
        System.arraycopy(b4SM2Cipher, 0, CFCAEncryptedPrivateKey,
                b3PublicKey.length + 76, b4SM2Cipher.length);
        return CFCAEncryptedPrivateKey;
    }

    // region helper
    private byte[] get32Bytes(byte[] src) {
        // Longer input keeps its last 32 bytes, which drops the sign byte of a 33-byte toByteArray
        // result, and shorter input is left-padded with zeros. Input of exactly 32 bytes is
        // returned as the same array, not a copy.
        byte[] result = new byte[32];

        if (src.length > 32) {
            System.arraycopy(src, src.length - 32, result, 0, 32);
        } else if (src.length < 32) {
            // 大端数值，高位补零
            System.arraycopy(src, 0, result, 32 - src.length, src.length);
        } else {
            return src;
        }

        return result;
    }
    //endregion



    /**
     * 将顶级CA所导出的SM2超级加密密钥转换为SM2信封面私钥信封保护数据
     *
     * @param entityBaseKeybase64Encoded - 顶级CA所导出的SM2超级加密密钥中的sk，base64编码
     * @param topCaCertificate           - 签发加密密钥（被导出的加密密钥）的根证书
     * @param algorithmName              - 对称加密算法名称
     * @param KBBase64Encoded            - 密钥算法加密公钥KB，base64编码
     * @return DER编码的私钥信封保护数据
     */
    public static byte[] convertTopCA2SM2EnvelopedKey(
            String entityBaseKeybase64Encoded,
            String topCaCertificate,
            String algorithmName,
            String KBBase64Encoded
    ) throws CertificateException, IOException {

        // Upper-casing accepts the name in any case; a null name throws NullPointerException.
        if ("SM4".equals(algorithmName.toUpperCase())) {

            // 解析证书
            SM2X509Certificate topCaRootCert = SM2X509Certificate.decode(CertificateConverter.fromBase64(topCaCertificate).getEncoded());

            // A1
            AlgorithmIdentifier a1 = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.104"));

            // A4
            SM2Cipher a4 = SM2Cipher.getInstance(a_2.a(entityBaseKeybase64Encoded));

            // The root certificate's key must be an SM2BCPublicKey or the cast throws
            // ClassCastException. The certificate is first read by CertificateConverter and then
            // re-decoded from its DER bytes.
            SM2BCPublicKey a7 = (SM2BCPublicKey) topCaRootCert.getPublicKey();

            // Low(K,KB)
            DERBitString kbBitString = new DERBitString(a_2.a(KBBase64Encoded));

            // The result is a DER SEQUENCE of the algorithm identifier, the SM2Cipher, a BIT
            // STRING of the root key's full encoding and a BIT STRING of the decoded KB bytes, in
            // that order.
            ASN1EncodableVector ret = new ASN1EncodableVector();
            ret.add(a1);
            ret.add(a4);
            ret.add(new DERBitString(a7.getEncoded()));
            ret.add(kbBitString);

            return new DERSequence(ret).getEncoded();

        } else {
            throw new IllegalArgumentException("unsupported cipher algorithm:" + algorithmName);
        }

    }
}
