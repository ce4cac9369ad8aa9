/*
 * Provides one hashing front end over two back ends: a JCA MessageDigest from the Bouncy Castle
 * provider for five identifiers, and a local SM3Digest for one identifier that can also mix a
 * public key and user ID into the hash. getInstance maps the identifier to a numeric type and
 * stores the identifier in a static field. It then builds the private MessageDigestImpl, whose
 * constructor reads that field to look up the JCA digest. The public methods forward to the
 * abstract engine methods, which MessageDigestImpl routes by type. For the SM3 type, initPublicKey
 * or initUserID comes before update and digest.
 */
package cn.valnetia.easypki.security;

import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECPoint;

import cn.valnetia.easypki.security.sm3.SM3Digest;

import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

public abstract class EPMessageDigest {
    /**
     * Carries the identifier from getInstance to the implementation constructor. getInstance
     * holds the class lock while it is set and read.
     */
    private static String algoIdentifier;

    /** The identifier this instance was created with. */
    private String algorithmIdentifier;

    public EPMessageDigest() {
    }

    public abstract void engineInitUserID(ECPoint publicKey);

    public abstract void engineInitUserID(ECPoint publicKey, byte[] id);

    public abstract void engineReset();

    public abstract void engineUpdate(byte[] data);

    public abstract byte[] engineDigest();

    public abstract byte[] engineDigest(byte[] data);

    public byte[] digest() {
        return this.engineDigest();
    }

    /**
     * Synchronized because the identifier passes through the shared static field; without the
     * lock, two threads could swap identifiers between the write below and the constructor's read.
     */
    public static synchronized EPMessageDigest getInstance(String algorithmID) throws NoSuchAlgorithmException {
        if (algorithmID == null) {
            throw null;
        } else {
            // -1 marks "no match". The switch has no default, so an unlisted identifier keeps -1
            // and is rejected below; for example, "2.16.840.1.101.3.4.2.1" sets type 2.
            byte type = -1;
            switch(algorithmID) {
                case "1.2.156.10197.1.401":
                    type = 10;
                    break;
                case "1.2.840.113549.2.5":
                    type = 1;
                    break;
                case "2.16.840.1.101.3.4.2.1":
                    type = 2;
                    break;
                case "2.16.840.1.101.3.4.2.2":
                    type = 3;
                    break;
                case "2.16.840.1.101.3.4.2.3":
                    type = 4;
                    break;
                case "1.3.14.3.2.26":
                    type = 0;
                    break;
            }

            if (type == -1) {
                throw new NoSuchAlgorithmException("algorithm " + algorithmID + " not supported");
            }

            // must be set before construction, the implementation looks it up
            algoIdentifier = algorithmID;
            EPMessageDigest digest = new MessageDigestImpl(type);
            // Stored per instance so that initPublicKey, initUserID and toString can tell which
            // algorithm this object serves.
            digest.algorithmIdentifier = algorithmID;
            return digest;
        }
    }

    public String getAlgorithmIdentifier() {
        return algorithmIdentifier;
    }

    public void initPublicKey(ECPublicKey publicKey) throws InvalidAlgorithmParameterException {
        this.initPublicKey(publicKey.getQ());
    }

    /**
     * Only the identifier that selects type 10 accepts a key here. For the other types the SM3
     * back end is never created, so the call is refused with an exception.
     */
    public void initPublicKey(ECPoint publicKey) throws InvalidAlgorithmParameterException {
        // Compares against the identifier this instance was created with.
        if (algorithmIdentifier.equals("1.2.156.10197.1.401")) {
            this.engineInitUserID(publicKey);
        } else {
            throw new InvalidAlgorithmParameterException("Wrong algorithm! this method only for sm3 hash");
        }
    }

    /**
     * Same gate as initPublicKey, but the caller also supplies the user ID bytes, which go with
     * the key to the SM3 digest's addId.
     */
    public void initUserID(ECPoint publicKey, byte[] id) throws InvalidAlgorithmParameterException {
        if (algorithmIdentifier.equals("1.2.156.10197.1.401")) {
            this.engineInitUserID(publicKey, id);
        } else {
            throw new InvalidAlgorithmParameterException("Wrong algorithm! this method only for sm3 hash");
        }
    }

    public void reset() {
        this.engineReset();
    }

    @Override
    public String toString() {
        return "MESSAGE DIGEST " + algorithmIdentifier;
    }

    public void update(byte[] data) {
        this.engineUpdate(data);
    }

    public byte[] digest(byte[] data) {
        return this.engineDigest(data);
    }

    /**
     * Holds one live back end: rsaMessageDigest for types 0 to 4, or sm3MessageDigest for type 10.
     * Each engine method branches on hashType to reach the right one.
     */
    private static class MessageDigestImpl extends EPMessageDigest {
        private final int SHA1 = 0;
        private final int MD5 = 1;
        private final int SHA256 = 2;
        private final int SHA384 = 3;
        private final int SHA512 = 4;
        private final int SM3 = 10;
        private int hashType;
        private MessageDigest rsaMessageDigest;
        private SM3Digest sm3MessageDigest;

        public MessageDigestImpl(int hashType) throws NoSuchAlgorithmException {
            // The lookup below names the BC provider explicitly, so it is registered first if
            // absent.
            if (Security.getProvider("BC") == null) {
                Security.addProvider(new BouncyCastleProvider());
            }

            this.hashType = hashType;

            try {
                switch(hashType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // The identifier string itself serves as the JCA algorithm name. It is
                        // read from the static field that getInstance sets just before
                        // construction.
                        this.rsaMessageDigest = MessageDigest.getInstance(EPMessageDigest.algoIdentifier, "BC");
                        break;
                    case 10:
                        this.sm3MessageDigest = new SM3Digest();
                        break;
                    default:
                        this.rsaMessageDigest = MessageDigest.getInstance("SHA1", "BC");
                }
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void engineInitUserID(ECPoint publicKey) {
            // Converts the point's affine x and y to integers for the SM3 digest's addId. This
            // overload passes no user ID, so that choice stays inside SM3Digest.
            this.sm3MessageDigest.addId(publicKey.getAffineXCoord().toBigInteger(), publicKey.getAffineYCoord().toBigInteger());
        }

        @Override
        public void engineInitUserID(ECPoint publicKey, byte[] id) {
            this.sm3MessageDigest.addId(publicKey.getAffineXCoord().toBigInteger(), publicKey.getAffineYCoord().toBigInteger(), id);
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
        public void engineUpdate(byte[] data) {
            if (this.hashType == 10) {
                this.sm3MessageDigest.update(data, 0, data.length);
            } else {
                this.rsaMessageDigest.update(data);
            }

        }

        @Override
        public byte[] engineDigest() {
            if (this.hashType == 10) {
                // SM3 output is 32 bytes, so a fixed buffer fits it. The JCA branch sizes its own
                // result, and MessageDigest.digest() resets that digest afterwards.
                byte[] hash = new byte[32];
                this.sm3MessageDigest.doFinal(hash, 0);
                return hash;
            } else {
                return this.rsaMessageDigest.digest();
            }
        }

        @Override
        public byte[] engineDigest(byte[] data) {
            // Hashes data together with anything passed to update earlier, then finishes;
            // digest(data) does the same in the JCA branch.
            if (this.hashType == 10) {
                byte[] hash = new byte[32];
                this.sm3MessageDigest.update(data, 0, data.length);
                this.sm3MessageDigest.doFinal(hash, 0);
                return hash;
            } else {
                return this.rsaMessageDigest.digest(data);
            }
        }
    }
}
