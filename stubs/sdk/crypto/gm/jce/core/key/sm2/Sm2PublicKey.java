/*
 * Stands in for the GM JCE library's SM2 public key type (package sdk.crypto.gm.jce), which no
 * registry serves: the affine coordinates SparkMessageDigest hashes into the SM2 user hash Z, as
 * BouncyCastle field elements.
 */
package sdk.crypto.gm.jce.core.key.sm2;

import org.bouncycastle.math.ec.ECFieldElement;

/** An SM2 public key point; getEncoded() of each coordinate gives its 32 big-endian bytes. */
public interface Sm2PublicKey {

    ECFieldElement getX();

    ECFieldElement getY();
}
