package cn.valnetia.easypki.pkcs7.envelope;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jcajce.util.AlgorithmParametersUtils;
import org.bouncycastle.jcajce.util.JcaJceHelper;
import org.bouncycastle.operator.OperatorException;

import java.security.AlgorithmParameters;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Creates the JCE objects the key wrapper needs through a JcaJceHelper.
 */
public class OperatorHelper {
    private final JcaJceHelper helper;

    public OperatorHelper(JcaJceHelper helper) {
        this.helper = helper;
    }

    /**
     * A cipher for wrapping a content key: the name mapped for the algorithm in extraMappings,
     * "RSA/ECB/PKCS1Padding" for rsaEncryption, otherwise the OID itself.
     */
    public Cipher createAsymmetricWrapper(ASN1ObjectIdentifier algorithm, Map extraMappings) throws OperatorException {
        String name = extraMappings == null ? null : (String) extraMappings.get(algorithm);
        if (name == null) {
            name = PKCSObjectIdentifiers.rsaEncryption.equals(algorithm) ? "RSA/ECB/PKCS1Padding" : algorithm.getId();
        }
        try {
            return helper.createCipher(name);
        } catch (Exception e) {
            throw new OperatorException("cannot create cipher: " + e.getMessage(), e);
        }
    }

    /**
     * The parameters carried by the identifier, or null when it has none (absent or NULL), as for
     * rsaEncryption.
     */
    public AlgorithmParameters createAlgorithmParameters(AlgorithmIdentifier algorithmIdentifier) throws OperatorException {
        ASN1Encodable parameters = algorithmIdentifier.getParameters();
        if (parameters == null || DERNull.INSTANCE.equals(parameters)
                || PKCSObjectIdentifiers.rsaEncryption.equals(algorithmIdentifier.getAlgorithm())) {
            return null;
        }
        try {
            AlgorithmParameters params = helper.createAlgorithmParameters(algorithmIdentifier.getAlgorithm().getId());
            AlgorithmParametersUtils.loadParameters(params, parameters);
            return params;
        } catch (Exception e) {
            throw new OperatorException("cannot create algorithm parameters: " + e.getMessage(), e);
        }
    }
}
