/*
 * Builds the unsigned body of a PKCS#10 certificate request from a DN string, optional X.509
 * extensions and a public key. The key is always labelled with the SM2 public key algorithm
 * identifier. Extensions are carried as a single pkcs-9 extensionRequest attribute.
 */
package cn.valnetia.mcm.sdk.pkcs10;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

import android.text.TextUtils;

import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.provider.identifier.EPAlgorithmIdentifier;

import java.security.PublicKey;
import java.util.List;

public class CertRequestBuilder {

    /**
     * 构造pkcs10申请
     *
     * @param subject 申请信息
     * @return 申请对象
     */
    public static CertificationRequestInfo buildCertRequest(String subject, List<Extension> attributes, PublicKey publicKey) {
        // A null or empty subject and a null key are rejected up front with
        // IllegalArgumentException.
        if(TextUtils.isEmpty(subject)) {
            throw new IllegalArgumentException("subject can not be null");
        }
        if(publicKey == null) {
            throw new IllegalArgumentException("publicKey can not be null");
        }
        // The DN must be in X500Name string form, such as "CN=Alice,O=Org,C=CN". Malformed text
        // throws from the constructor.
        X500Name derSubject = new X500Name(subject);
        //属性
        ASN1Set derAttr = buildExtensions(attributes);
        //公钥
        SM2BCPublicKey sm2Key;
        if(publicKey instanceof SM2BCPublicKey) {
            sm2Key = (SM2BCPublicKey) publicKey;
        } else {
            // Any key that is not an SM2BCPublicKey must be a BCECPublicKey, whose curve point is
            // rewrapped. Other key types throw ClassCastException.
            sm2Key = new SM2BCPublicKey(((BCECPublicKey) publicKey).getQ());
        }
        // The key's encoded bytes are placed under the SM2 identifier, whatever curve the input
        // key used.
        SubjectPublicKeyInfo subPuk = new SubjectPublicKeyInfo(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, sm2Key.getEncoded());
        return new CertificationRequestInfo(derSubject, subPuk, derAttr);
    }

    /**
     * 构造附加属性
     *
     * @param attributes 附加属性
     * @return 附加属性
     */
    private static ASN1Set buildExtensions(List<Extension> attributes) {
        ASN1Set result = null;
        // A null or empty list gives null, so the request is built without an attributes set.
        if(attributes != null && attributes.size() > 0) {
            Extension[] eArray = new Extension[attributes.size()];
            attributes.toArray(eArray);
            // Example: two extensions become SET { Attribute(extensionRequest, SET { ext1, ext2 })
            // }, one attribute holding every extension.
            Attribute values = new Attribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, new DERSet(eArray));
            ASN1EncodableVector derValue = new ASN1EncodableVector();
            derValue.add(values);
            result = new DERSet(derValue);
        }
        return result;
    }
}
