/*
 * Part of the stand-in for the native library "cosign" (see CosignLibrary): the SM2, SM3 and SM4
 * work it does, handed on to BouncyCastle.
 */
package nativelib.cosign;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.agreement.SM2KeyExchange;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.SM2KeyExchangePrivateParameters;
import org.bouncycastle.crypto.params.SM2KeyExchangePublicParameters;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;

import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;

/**
 * Works the SM2 curve sm2p256v1 through BouncyCastle, with one shared SecureRandom and one domain
 * used by every static method. Private keys come in as raw scalars and public keys as uncompressed
 * points (0x04, X, Y), rebuilt into BouncyCastle parameters on each call. Blob coordinates, r and
 * s pass through fixed32, so they reach the library as 32 bytes. hashAndSign and hashAndVerify
 * leave the hashing over Z and the data to SM2Signer. signDigest and verifyDigest do the SM2
 * arithmetic themselves on a digest the caller already made. Encryption splits the C1C3C2 output
 * into the blob's fields, and decryption joins them back in the same order.
 */
final class Gm {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final X9ECParameters X9 = GMNamedCurves.getByName("sm2p256v1");
    static final ECDomainParameters CURVE = new ECDomainParameters(X9);

    private Gm() {
    }

    static AsymmetricCipherKeyPair newKeyPair() {
        ECKeyPairGenerator gen = new ECKeyPairGenerator();
        gen.init(new ECKeyGenerationParameters(CURVE, RANDOM));
        return gen.generateKeyPair();
    }

    static ECPrivateKeyParameters privateKey(byte[] d) {
        return new ECPrivateKeyParameters(new BigInteger(1, d), CURVE);
    }

    static byte[] privateBytes(AsymmetricCipherKeyPair kp) {
        return BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) kp.getPrivate()).getD());
    }

    /** 0x04 || X || Y. */
    static byte[] publicBytes(AsymmetricCipherKeyPair kp) {
        return ((ECPublicKeyParameters) kp.getPublic()).getQ().getEncoded(false);
    }

    static ECPublicKeyParameters publicKey(byte[] encoded) {
        return new ECPublicKeyParameters(CURVE.getCurve().decodePoint(encoded), CURVE);
    }

    static byte[] publicOf(byte[] d) {
        return CURVE.getG().multiply(new BigInteger(1, d)).normalize().getEncoded(false);
    }

    static ECPublicKeyParameters publicKey(ECCPublicKeyBlob blob) {
        return publicKey(Arrays.concatenate(new byte[]{4}, fixed32(blob.getXCoordinate()), fixed32(blob.getYCoordinate())));
    }

    static void fill(ECCPublicKeyBlob blob, byte[] encoded) {
        blob.setXCoordinate(Arrays.copyOfRange(encoded, 1, 33));
        blob.setYCoordinate(Arrays.copyOfRange(encoded, 33, 65));
    }

    /** A coordinate as exactly 32 bytes: leading sign or zero bytes dropped, short values padded. */
    static byte[] fixed32(byte[] v) {
        if (v == null) {
            throw new IllegalArgumentException("missing coordinate");
        }
        return BigIntegers.asUnsignedByteArray(32, new BigInteger(1, v));
    }

    static byte[] sm3(byte[]... parts) {
        SM3Digest d = new SM3Digest();
        for (byte[] p : parts) {
            d.update(p, 0, p.length);
        }
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    /** Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA) of GM/T 0003.2. */
    static byte[] z(byte[] id, ECPublicKeyParameters pub) {
        int bits = id.length * 8;
        ECPoint q = pub.getQ().normalize();
        return sm3(new byte[]{(byte) (bits >> 8), (byte) bits}, id,
                CURVE.getCurve().getA().getEncoded(), CURVE.getCurve().getB().getEncoded(),
                CURVE.getG().getAffineXCoord().getEncoded(), CURVE.getG().getAffineYCoord().getEncoded(),
                q.getAffineXCoord().getEncoded(), q.getAffineYCoord().getEncoded());
    }

    /** The key derivation function of GM/T 0003 (counter from 1, SM3). */
    static byte[] kdf(byte[] z, int length) {
        KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SM3Digest());
        kdf.init(new KDFParameters(z, null));
        byte[] out = new byte[length];
        kdf.generateBytes(out, 0, length);
        return out;
    }

    /** SM3 over Z (default ID) and the data, then SM2: r and s into the blob. */
    static void hashAndSign(byte[] d, byte[] data, ECCSignatureBlob sig) throws CryptoException {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(true, new ParametersWithRandom(privateKey(d), RANDOM));
        signer.update(data, 0, data.length);
        byte[] rs = signer.generateSignature();
        setSignature(sig, new BigInteger(1, Arrays.copyOfRange(rs, 0, 32)), new BigInteger(1, Arrays.copyOfRange(rs, 32, 64)));
    }

    static boolean hashAndVerify(ECPublicKeyParameters pub, byte[] data, ECCSignatureBlob sig) {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(false, pub);
        signer.update(data, 0, data.length);
        return signer.verifySignature(Arrays.concatenate(fixed32(sig.getR()), fixed32(sig.getS())));
    }

    /** SM2 signature of a digest e that the caller already made (no Z, no hashing here). */
    static BigInteger[] signDigest(byte[] d, byte[] digest) {
        BigInteger n = CURVE.getN();
        BigInteger key = new BigInteger(1, d);
        BigInteger e = new BigInteger(1, digest);
        while (true) {
            BigInteger k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), RANDOM);
            BigInteger x1 = CURVE.getG().multiply(k).normalize().getAffineXCoord().toBigInteger();
            BigInteger r = e.add(x1).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) {
                continue;
            }
            BigInteger s = key.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(key))).mod(n);
            if (s.signum() != 0) {
                return new BigInteger[]{r, s};
            }
        }
    }

    static boolean verifyDigest(ECPublicKeyParameters pub, byte[] digest, BigInteger r, BigInteger s) {
        BigInteger n = CURVE.getN();
        if (r.signum() <= 0 || r.compareTo(n) >= 0 || s.signum() <= 0 || s.compareTo(n) >= 0) {
            return false;
        }
        BigInteger t = r.add(s).mod(n);
        if (t.signum() == 0) {
            return false;
        }
        ECPoint p = CURVE.getG().multiply(s).add(pub.getQ().multiply(t)).normalize();
        return new BigInteger(1, digest).add(p.getAffineXCoord().toBigInteger()).mod(n).equals(r);
    }

    static void setSignature(ECCSignatureBlob sig, BigInteger r, BigInteger s) {
        sig.setR(r.toByteArray());
        sig.setS(s.toByteArray());
    }

    /** SM2 encryption (C1 C3 C2) split into the blob's X, Y, HASH and Cipher. */
    static void encrypt(ECPublicKeyParameters pub, byte[] plain, ECCCipherBlob out) throws InvalidCipherTextException {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(pub, RANDOM));
        byte[] c = engine.processBlock(plain, 0, plain.length);
        out.setXCoordinate(Arrays.copyOfRange(c, 1, 33));
        out.setYCoordinate(Arrays.copyOfRange(c, 33, 65));
        out.setHASH(Arrays.copyOfRange(c, 65, 97));
        out.setCipher(Arrays.copyOfRange(c, 97, c.length));
    }

    static byte[] decrypt(byte[] d, ECCCipherBlob blob) throws InvalidCipherTextException {
        byte[] c = Arrays.concatenate(new byte[]{4}, fixed32(blob.getXCoordinate()), fixed32(blob.getYCoordinate()),
                Arrays.concatenate(blob.getHASH(), blob.getCipher()));
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, privateKey(d));
        return engine.processBlock(c, 0, c.length);
    }

    /** The session key of the SM2 key exchange protocol (GM/T 0003.3), 16 bytes. */
    static byte[] exchangeKey(boolean initiator, byte[] ownStatic, AsymmetricCipherKeyPair ownEphemeral, byte[] ownId,
                              ECPublicKeyParameters peerStatic, ECPublicKeyParameters peerEphemeral, byte[] peerId) {
        SM2KeyExchange exchange = new SM2KeyExchange();
        exchange.init(new ParametersWithID(new SM2KeyExchangePrivateParameters(initiator, privateKey(ownStatic),
                (ECPrivateKeyParameters) ownEphemeral.getPrivate()), ownId));
        return exchange.calculateKey(128, new ParametersWithID(
                new SM2KeyExchangePublicParameters(peerStatic, peerEphemeral), peerId));
    }

    /** Ephemeral Diffie-Hellman on the SM2 curve: the KDF of the shared point's X || Y, 16 bytes. */
    static byte[] dheKey(AsymmetricCipherKeyPair own, byte[] peerEncoded) {
        ECPoint shared = publicKey(peerEncoded).getQ()
                .multiply(((ECPrivateKeyParameters) own.getPrivate()).getD()).normalize();
        if (shared.isInfinity()) {
            throw new IllegalArgumentException("bad exchange data");
        }
        return kdf(Arrays.concatenate(shared.getAffineXCoord().getEncoded(), shared.getAffineYCoord().getEncoded()), 16);
    }

    /** SM4 in ECB without padding, for whole blocks (key wrapping). */
    static byte[] sm4Ecb(boolean encrypt, byte[] key, byte[] data) {
        if (data.length % 16 != 0) {
            throw new IllegalArgumentException("not whole blocks");
        }
        SM4Engine engine = new SM4Engine();
        engine.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i += 16) {
            engine.processBlock(data, i, out, i);
        }
        return out;
    }

    static byte[] random(int length) {
        byte[] b = new byte[length];
        RANDOM.nextBytes(b);
        return b;
    }
}
