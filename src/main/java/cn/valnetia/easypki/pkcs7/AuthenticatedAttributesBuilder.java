/*
 * Builds the three signed attributes of a PKCS#7 SignerInfo: content type set to data, signing
 * time set to the current time, and the message digest of the content. Each attribute is built by
 * hand as a SEQUENCE of the attribute OID and a SET holding one value, and the vector returns them
 * in that order. The digest is computed by makeDigest, which picks a JCA MessageDigest or the SM3
 * digest from the dotted OID string of the given algorithm identifier.
 */
package cn.valnetia.easypki.pkcs7;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import cn.valnetia.easypki.security.sm3.SM3Digest;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class AuthenticatedAttributesBuilder {

    /**
     * 构造签名的认证属性
     *
     * @param digest 签名原文，用于计算消息摘要
     * @param digAlgo 摘要算法
     * @return 签名属性向量
     */
    public static ASN1EncodableVector buildAuthenticatedAttributes(byte[] digest, AlgorithmIdentifier digAlgo) {
        // The returned vector holds exactly three attributes, in this order: content type, signing
        // time, message digest.
        ASN1EncodableVector signedAttributes = new ASN1EncodableVector();

        //content type
        ASN1EncodableVector contentTypeAttributeValues = new ASN1EncodableVector();
        contentTypeAttributeValues.add(PKCSObjectIdentifiers.pkcs_9_at_contentType);
        ASN1EncodableVector contentDataOid = new ASN1EncodableVector();
        contentDataOid.add(PKCSObjectIdentifiers.data);
        contentTypeAttributeValues.add(new DERSet(contentDataOid));
        // Each attribute has the Attribute shape SEQUENCE { OID, SET OF value }, and here the set
        // holds the single data OID.
        DERSequence contentTypeAttribute = new DERSequence(contentTypeAttributeValues);
        //signing time
        ASN1EncodableVector signingTimeAttributeValues = new ASN1EncodableVector();
        signingTimeAttributeValues.add(PKCSObjectIdentifiers.pkcs_9_at_signingTime);
        ASN1EncodableVector v = new ASN1EncodableVector();
        // The signing time is taken at build time, so two calls a moment apart produce different
        // attributes and therefore different signatures.
        v.add(new DERUTCTime(new Date()));
        signingTimeAttributeValues.add(new DERSet(v));
        DERSequence signingTimeAttribute = new DERSequence(signingTimeAttributeValues);
        //message digest
        ASN1EncodableVector messageDigestValues = new ASN1EncodableVector();
        messageDigestValues.add(PKCSObjectIdentifiers.pkcs_9_at_messageDigest);
        ASN1EncodableVector digestV = new ASN1EncodableVector();
        // The digest parameter is the raw content, not a hash; it is hashed here using the dotted
        // OID string of digAlgo.
        byte[] digestValue = makeDigest(digest, digAlgo.getAlgorithm().getId());
        digestV.add(new DEROctetString(digestValue));
        messageDigestValues.add(new DERSet(digestV));
        DERSequence messageDigestAttribute = new DERSequence(messageDigestValues);

        //收集签名属性
        signedAttributes.add(contentTypeAttribute);
        signedAttributes.add(signingTimeAttribute);
        signedAttributes.add(messageDigestAttribute);
        return signedAttributes;
    }

    public static byte[] makeDigest(byte[] data, String algo) {
        byte[] digestedBytes = null;
        if (algo.equals("") || algo.equals("")) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algo);
                digest.update(data);
                digestedBytes = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // If the provider lacks the algorithm, the stack trace is printed and null is
            // returned.
            return digestedBytes;
        } else if (algo.equals("")) {
            return makeSM3DigestWithoutPublicKey(data);
        } else {
            // Any OID not matched above is rejected with an unchecked InvalidParameterException.
            throw new InvalidParameterException("invalid digest algorithm: " + algo);
        }
    }

    public static byte[] makeSM3DigestWithoutPublicKey(byte[] contentdata) {
        // A null input is rejected before hashing.
        if (contentdata == null)
            throw new InvalidParameterException("data to be verified must be set first");
        SM3Digest digest = new SM3Digest();
        // SM3 always yields 32 bytes, so the output buffer is sized to match.
        byte[] result = new byte[32];
        digest.update(contentdata, 0, contentdata.length);
        digest.doFinal(result, 0);
        return result;
    }

}
