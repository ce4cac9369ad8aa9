/*
 * Loads the sm2p256v1 parameters once from BouncyCastle's GM named curves when the class is
 * initialised. It then hands the same objects to every caller in the shapes different APIs expect:
 * the low-level domain parameters, the JCE-style named spec, the base point G and the curve.
 */
package cn.valnetia.easypki.security.ec;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * The SM2 curve (sm2p256v1, GB/T 32918.5) in the forms the library needs.
 */
public class ECDomainParametersHelper {

    /**
     * This must stay first, because the static fields below read it and static initialisers run in
     * source order.
     */
    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByOID(GMObjectIdentifiers.sm2p256v1);

    /**
     * Gives signing and verification the curve order n.
     */
    private static final ECDomainParameters DOMAIN_PARAMETERS = new ECDomainParameters(
            SM2_CURVE.getCurve(), SM2_CURVE.getG(), SM2_CURVE.getN(), SM2_CURVE.getH());

    /**
     * Carries the curve OID string as its name, together with the same curve, G, n and h.
     */
    private static final ECParameterSpec PARAMETER_SPEC = new ECNamedCurveParameterSpec(
            GMObjectIdentifiers.sm2p256v1.getId(), SM2_CURVE.getCurve(), SM2_CURVE.getG(),
            SM2_CURVE.getN(), SM2_CURVE.getH());

    public static ECDomainParameters getECDomainParameters() {
        return DOMAIN_PARAMETERS;
    }

    public static ECParameterSpec getECParameterSpec() {
        return PARAMETER_SPEC;
    }

    public static ECPoint getECPointG() {
        // Every call returns the same point object.
        return SM2_CURVE.getG();
    }

    public static ECCurve getECCurve() {
        return SM2_CURVE.getCurve();
    }
}
