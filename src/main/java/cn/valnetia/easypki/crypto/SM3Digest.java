package cn.valnetia.easypki.crypto;

/**
 * Plain SM3 used by the SM2 cipher for its key stream and C3 hash; the copy constructor clones the
 * running state.
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {

    public SM3Digest() {
        super();
    }

    public SM3Digest(SM3Digest t) {
        super(t);
    }
}
