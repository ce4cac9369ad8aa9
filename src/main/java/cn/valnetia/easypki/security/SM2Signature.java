/*
 * Signs and verifies SM2 signatures, hashing the message with SM3 after the public key and a user
 * ID have been mixed in. An init call sets mode and feeds the key's affine coordinates and the
 * current userID to the shared SM3 digest. update then adds message bytes, and sign or verify
 * finishes the 32-byte hash and hands it to SM2. Mode 0 means not initialised, 1 signing and 2
 * verifying, and each operation checks it. Signatures travel as the ASN.1 encoding of r and s.
 */
package cn.valnetia.easypki.security;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECPoint;

import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;
import cn.valnetia.easypki.security.sm2.SM2;
import cn.valnetia.easypki.security.sm2.SM2Result;
import cn.valnetia.easypki.security.sm3.SM3Digest;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.SignatureException;
import java.security.cert.Certificate;

public class SM2Signature {
    // default SM2 user ID "1234567812345678"
    private byte[] userID = {49, 50, 51, 52, 53, 54, 55, 56, 49, 50, 51, 52, 53, 54, 55, 56};
    /**
     * 0 before any init, 1 after initSign and 2 after initVerify; a later init overwrites the
     * earlier mode.
     */
    private int mode = 0;
    private ECPrivateKey privateKey;
    private ECPublicKey publicKey;
    /**
     * One digest serves the whole object: init adds the ID data, update appends the message, and
     * sign or verify finishes it.
     */
    private SM3Digest sm3Digest = new SM3Digest();

    /**
     * Signs a caller-supplied hash directly. The SM3 digest and any earlier update calls play no
     * part in this path.
     */
    public byte[] digestSign(byte[] digest) throws SignatureException, InvalidKeyException {
        if (digest == null) {
            throw new NullPointerException("digest should not be null.");
        } else if (this.mode != 1) {
            throw new InvalidKeyException("please initialize private key first.");
        } else {
            try {
                SM2 sm2 = new SM2();
                byte[] signature = this.calculateSignature(sm2, digest);
                return signature;
            } catch (Exception e) {
                throw new SignatureException("failed to sign data,error:" + e.getMessage(), e);
            }
        }
    }

    /**
     * Delegates with no preset temporary key pair, leaving that choice to SM2.
     */
    public byte[] sign() throws SignatureException, InvalidKeyException {
        return this.sign(null);
    }

    public void update(byte[] message) throws SignatureException {
        if (message == null) {
            throw new SignatureException("data cannot be null");
        } else if (this.mode == 0) {
            throw new SignatureException("please initialize first.");
        } else {
            this.sm3Digest.update(message, 0, message.length);
        }
    }

    public boolean verify(byte[] signature) throws SignatureException, InvalidKeyException {
        // The signature bytes are decoded before the mode is checked.
        cn.valnetia.easypki.asn1.sm2.application.SM2Signature SM2Sig = cn.valnetia.easypki.asn1.sm2.application.SM2Signature.getInstance(signature);
        if (this.mode != 2) {
            throw new InvalidKeyException("please initialize certificate or public key first.");
        } else {
            SM2Result sm2Result = new SM2Result();

            try {
                byte[] hash = new byte[32];
                this.sm3Digest.doFinal(hash, 0);
                SM2 sm2 = new SM2();
                sm2.sm2Verify(hash, this.publicKey.getQ(), SM2Sig, sm2Result);
            } catch (Exception e) {
                throw new SignatureException("sign error: " + e.getMessage(), e);
            }

            // sm2Verify fills R in the result, and the signature is accepted only when that value
            // equals the r carried in the signature.
            return SM2Sig.getR().getValue().equals(sm2Result.R);
        }
    }

    private byte[] calculateSignature(SM2 sm2, byte[] messageDigest) throws IOException {
        SM2Result sm2Result = new SM2Result();
        sm2.sm2Sign(messageDigest, this.privateKey.getD(), sm2Result);
        // BigInteger.toByteArray gives minimal two's-complement bytes, so a value whose top bit is
        // set gains a leading zero byte; for example, an r of 0x80 becomes 0x00 0x80.
        cn.valnetia.easypki.asn1.sm2.application.SM2Signature signature = new cn.valnetia.easypki.asn1.sm2.application.SM2Signature(sm2Result.r.toByteArray(), sm2Result.s.toByteArray());
        return signature.toASN1Primitive().getEncoded();
    }

    /**
     * Any given tempKeyPair is preset on the SM2 instance before signing, which lets a caller fix
     * the per-signature key pair.
     */
    public byte[] sign(AsymmetricCipherKeyPair tempKeyPair) throws SignatureException, InvalidKeyException {
        if (this.mode != 1) {
            throw new InvalidKeyException("please initialize private key first.");
        } else {
            SM2 sm2 = new SM2();
            sm2.presetTemporaryKeyPair(tempKeyPair);

            try {
                byte[] hash = new byte[32];
                this.sm3Digest.doFinal(hash, 0);
                return this.calculateSignature(sm2, hash);
            } catch (Exception e) {
                throw new SignatureException("failed to sign data");
            }
        }
    }

    public final String getAlgorithm() {
        return "1.2.156.10197.1.501";
    }

    public void initSign(ECPrivateKey privateKey) {
        if (privateKey == null) {
            throw new NullPointerException("ECPrivateKey must not be null.");
        } else {
            this.privateKey = privateKey;
            if (this.publicKey == null) {
                // With no public key known, one is derived as the base point multiplied by the
                // private scalar d, the standard EC relation Q = dG.
                ECPoint q = ECDomainParametersHelper.getECPointG().multiply(this.privateKey.getD());
                ECPublicKeyParameters ecPublicKeyParameters = new ECPublicKeyParameters(q, ECDomainParametersHelper.getECDomainParameters());
                this.publicKey = new BCECPublicKey("1.2.156.10197.1.301", ecPublicKeyParameters, ECDomainParametersHelper.getECParameterSpec(), BouncyCastleProvider.CONFIGURATION);
            }

            ECPoint point = this.publicKey.getQ();
            BigInteger xPointE = point.getAffineXCoord().toBigInteger();
            BigInteger yPointE = point.getAffineYCoord().toBigInteger();
            // The ID data uses userID as it stands at this moment, so initUserID must run before
            // initSign to take effect.
            this.sm3Digest.addId(xPointE, yPointE, this.userID);
            this.mode = 1;
        }
    }

    public void initUserID(String userID) {
        if (userID != null) {
            // String.getBytes() uses the platform default charset, so a non-ASCII ID may encode
            // differently across platforms. A null argument leaves the current ID in place.
            this.userID = userID.getBytes();
        }

    }

    public void initVerify(ECPublicKey publicKey) throws InvalidKeyException {
        if (publicKey == null) {
            throw new NullPointerException("ECPublicKey should not be null.");
        } else {
            this.publicKey = publicKey;
            ECPoint point = publicKey.getQ();
            BigInteger xPointE = point.getAffineXCoord().toBigInteger();
            BigInteger yPointE = point.getAffineYCoord().toBigInteger();
            this.sm3Digest.addId(xPointE, yPointE, this.userID);
            this.mode = 2;
        }
    }

    /**
     * The public key is checked and stored before the private key is checked, so a null private
     * key throws after publicKey has already been replaced.
     */
    public void initSign(ECPrivateKey privateKey, ECPublicKey publicKey) {
        if (publicKey == null) {
            throw new NullPointerException("ECPublicKey must not be null.");
        } else {
            this.publicKey = publicKey;
            if (privateKey == null) {
                throw new NullPointerException("ECPrivateKey must not be null.");
            } else {
                this.privateKey = privateKey;
                ECPoint point = publicKey.getQ();
                BigInteger xPointE = point.getAffineXCoord().toBigInteger();
                BigInteger yPointE = point.getAffineYCoord().toBigInteger();
                this.sm3Digest.addId(xPointE, yPointE, this.userID);
                this.mode = 1;
            }
        }
    }

    public void initVerify(Certificate certificate) throws InvalidKeyException {
        // The certificate's key must be an ECPublicKey, or the cast raises ClassCastException.
        this.initVerify((ECPublicKey)certificate.getPublicKey());
    }
}
