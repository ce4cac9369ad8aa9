package cn.valnetia.easypki.provider.identifier;

import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * Algorithm identifiers of SM2 keys and SM2 signatures.
 */
public class EPAlgorithmIdentifier {

    /** id-ecPublicKey (1.2.840.10045.2.1) with the SM2 curve 1.2.156.10197.1.301 as parameters. */
    public static final AlgorithmIdentifier SM2_PUBLIC_KEY_ALGORITHM =
            new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, GMObjectIdentifiers.sm2p256v1);

    /** SM3withSM2 (1.2.156.10197.1.501). */
    public static final AlgorithmIdentifier SM3_WITH_SM2_ENCRYPTION_ALGORITHM =
            new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);
}
