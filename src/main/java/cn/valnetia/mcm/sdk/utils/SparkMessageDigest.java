/*
 * Gives one digest API over JCA and an SM3 implementation, selected by an algorithm OID string.
 * getInstance maps the OID to an integer hash type and stores the OID in a static field that the
 * MessageDigestImpl constructor reads. It then returns an instance whose public update, digest and
 * reset calls forward to the abstract engine methods. Hash types 0 to 4 are served by a JCA
 * MessageDigest from the provider registered as "SC", and type 10 uses SM3Digest directly. Only
 * SM3 instances accept the SM2 key and user ID setup through initPublicKey or initUserID.
 */
package cn.valnetia.mcm.sdk.utils;

import sdk.crypto.gm.jce.core.provider.sc.ScSecurityProvider;
import sdk.crypto.gm.jce.core.key.sm2.Sm2PublicKey;

import cn.valnetia.easypki.security.sm3.SM3Digest;

import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

public abstract class SparkMessageDigest {
    /**
     * Static handoff slot shared by all instances: getInstance writes it and the MessageDigestImpl
     * constructor reads it, so its value only matters during a getInstance call.
     */
    private static String algoIdentifier;
    private String algorithm;

    public abstract byte[] engineDigest(byte[] data);

    public abstract void engineReset();

    /**
     * Synchronized because the static algoIdentifier is written here and read in the constructor,
     * and an unlocked concurrent call could swap the OID between those two steps. The hash type
     * codes match the constants in MessageDigestImpl; for example "2.16.840.1.101.3.4.2.1" gives 2
     * (SHA256) and "1.2.156.10197.1.401" gives 10 (SM3).
     */
    public static synchronized SparkMessageDigest getInstance(String alg) throws NoSuchAlgorithmException {
        int hashType = -1;
        if (alg == null) {
            // Throwing null raises a NullPointerException, so a null OID fails before any state
            // changes.
            throw null;
        } else if (alg.equals("1.3.14.3.2.26")) {
            hashType = 0;
        } else if (alg.equals("1.2.840.113549.2.5")) {
            hashType = 1;
        } else if (alg.equals("2.16.840.1.101.3.4.2.1")) {
            hashType = 2;
        } else if (alg.equals("2.16.840.1.101.3.4.2.2")) {
            hashType = 3;
        } else if (alg.equals("2.16.840.1.101.3.4.2.3")) {
            hashType = 4;
        } else if (alg.equals("1.2.156.10197.1.401")) {
            hashType = 10;
        } else {
            throw new NoSuchAlgorithmException("algorithm " + alg + " not supported");
        }
        // This must be set before the constructor runs, because MessageDigestImpl passes
        // algoIdentifier to MessageDigest.getInstance. Each instance keeps its own identifier.
        algoIdentifier = alg;
        SparkMessageDigest md = new MessageDigestImpl(hashType);
        md.algorithm = alg;
        return md;
    }

    public byte[] digest() {
        return engineDigest();
    }

    public abstract byte[] engineDigest();

    public String getAlgorithmIdentifier() {
        return algorithm;
    }

    public void initPublicKey(Sm2PublicKey key) throws InvalidAlgorithmParameterException {
        // Only SM3 instances create sm3MessageDigest, so this check keeps other hash types away
        // from addId and gives them an InvalidAlgorithmParameterException instead.
        if (algorithm.equals("1.2.156.10197.1.401")) {
            engineInitUserID(key);
            return;
        }
        throw new InvalidAlgorithmParameterException("Wrong algorithm! this method only for sm3 hash");
    }

    public abstract void engineInitUserID(Sm2PublicKey sm2PublicKey);

    public abstract void engineInitUserID(Sm2PublicKey sm2PublicKey, byte[] userId);

    public abstract void engineUpdate(byte[] input);

    public void initUserID(Sm2PublicKey key, byte[] userId) throws InvalidAlgorithmParameterException {
        if (algorithm.equals("1.2.156.10197.1.401")) {
            engineInitUserID(key, userId);
            return;
        }
        throw new InvalidAlgorithmParameterException("Wrong algorithm! this method only for sm3 hash");
    }

    public void reset() {
        engineReset();
    }

    @Override
    public String toString() {
        return "MESSAGE DIGEST " + algorithm;
    }

    public void update(byte[] input) {
        engineUpdate(input);
    }

    public byte[] digest(byte[] input) {
        return engineDigest(input);
    }

    /**
     * Holds one backing engine chosen by hashType in the constructor. Each engine method branches
     * on hashType == 10 to pick the SM3 object or the JCA one; the other field stays null.
     */
    private static class MessageDigestImpl extends SparkMessageDigest {
        private final int MD5 = 1;
        private final int SHA1 = 0;
        private final int SHA256 = 2;
        private final int SHA384 = 3;
        private final int SHA512 = 4;
        private final int SM3 = 10;
        private int hashType;
        private MessageDigest rsaMessageDigest;
        private SM3Digest sm3MessageDigest;

        public MessageDigestImpl(int hashType) throws NoSuchAlgorithmException {
            // Puts the provider first in the JCA search order. Security.insertProviderAt returns
            // -1 and changes nothing when a provider of that name is already installed, so
            // repeated constructions add no duplicates.
            Security.insertProviderAt(new ScSecurityProvider(), 1);
            this.hashType = hashType;
            try {
                switch (hashType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // The OID string itself is the algorithm name looked up in the "SC"
                        // provider; an unsupported name throws NoSuchAlgorithmException out to the
                        // getInstance caller.
                        this.rsaMessageDigest = MessageDigest.getInstance(algoIdentifier, "SC");
                        break;
                    case 10:
                        this.sm3MessageDigest = new SM3Digest();
                        break;
                    default:
                        this.rsaMessageDigest = MessageDigest.getInstance("SHA1", "SC");
                        break;
                }
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            }
        }

        @Override
        public byte[] engineDigest() {
            if (this.hashType == 10) {
                // SM3 output is 256 bits, so a 32-byte buffer at offset 0 receives the whole
                // digest.
                byte[] ret = new byte[32];
                this.sm3MessageDigest.doFinal(ret, 0);
                return ret;
            }
            return this.rsaMessageDigest.digest();
        }

        @Override
        public void engineInitUserID(Sm2PublicKey key) {
            this.sm3MessageDigest.addId(key.getX().getEncoded(), key.getY().getEncoded());
        }

        @Override
        public void engineReset() {
            if (this.hashType == 10) {
                this.sm3MessageDigest.reset();
            } else {
                this.rsaMessageDigest.reset();
            }
        }

        @Override
        public void engineUpdate(byte[] input) {
            if (this.hashType == 10) {
                SM3Digest sm3Digest = this.sm3MessageDigest;
                sm3Digest.update(input, 0, input.length);
                return;
            }
            this.rsaMessageDigest.update(input);
        }

        @Override
        public void engineInitUserID(Sm2PublicKey key, byte[] userId) {
            this.sm3MessageDigest.addId(key.getX().getEncoded(), key.getY().getEncoded(), userId);
        }

        @Override
        public byte[] engineDigest(byte[] input) {
            // Both branches add the input to any data already passed through update before
            // finishing, just as MessageDigest.digest(byte[]) does.
            if (this.hashType == 10) {
                byte[] ret = new byte[32];
                SM3Digest sm3Digest = this.sm3MessageDigest;
                sm3Digest.update(input, 0, input.length);
                this.sm3MessageDigest.doFinal(ret, 0);
                return ret;
            }
            return this.rsaMessageDigest.digest(input);
        }
    }
}
