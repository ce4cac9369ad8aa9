/*
 * Reads SM2 key material from a PKCS#12 (PFX) byte array. loadKeyStore first checks the integrity
 * MAC with the password, then walks the top-level ContentInfos: encryptedData ones are read as
 * certificate bags into a list and into a map keyed by each certificate's public point, and data
 * ones are read as an encrypted private key. While the private key is parsed, its public point is
 * computed as G·d, which getX509Certificate later uses to find the matching certificate. The same
 * password serves both MAC checking and decryption. State builds up across loadKeyStore calls, and
 * the getters return null or empty results until a load succeeds.
 */
package cn.valnetia.easypki.pkcs12;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.Pfx;
import org.bouncycastle.asn1.pkcs.SafeBag;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.operator.InputDecryptorProvider;
import org.bouncycastle.operator.bc.BcDefaultDigestProvider;
import org.bouncycastle.pkcs.PKCS12PfxPdu;
import org.bouncycastle.pkcs.PKCS12SafeBag;
import org.bouncycastle.pkcs.PKCS12SafeBagFactory;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.bouncycastle.pkcs.PKCSException;
import org.bouncycastle.pkcs.bc.BcPKCS12MacCalculatorBuilderProvider;
import org.bouncycastle.pkcs.bc.BcPKCS12PBEInputDecryptorProviderBuilder;

import cn.valnetia.easypki.crypto.ECKeyGenerator;
import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.security.ec.ECDomainParametersHelper;
import cn.valnetia.easypki.util.CertificateConverter;
import cn.valnetia.easypki.x509.SM2X509Certificate;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取SM2的Keystore。
 * */
public class SM2KeyStore {
    /**
     * Keyed by the certificate's public point, so the lookup depends on ECPoint equality; a second
     * certificate with the same key replaces the first here but both stay in certificateList.
     */
    private Map<ECPoint, X509Certificate> certificateMap = new HashMap<ECPoint, X509Certificate>();
    private List<X509Certificate> certificateList = new ArrayList<X509Certificate>();
    private ECPrivateKey privateKey;
    /**
     * Set as a side effect of parsePrivateKey; while no private key has been parsed it is null,
     * and getX509Certificate then returns null.
     */
    private ECPoint ecPointQ;

    /**
     * 解析证书
     * @param safeBag ContentInfo
     * @param decProv DecryptorProvider
     * @throws PKCSException
     * @throws IOException
     * @throws CertificateException
     */
    private void parseCertificate(ContentInfo safeBag,InputDecryptorProvider decProv)
            throws PKCSException, IOException, CertificateException {
        //证书读取器
        PKCS12SafeBagFactory parser = new PKCS12SafeBagFactory(safeBag, decProv);
        // Only certBag entries are handled; other bag types in the same ContentInfo are skipped.
        for (PKCS12SafeBag bag : parser.getSafeBags()) {
            //若是证书，解析证书
            if (bag.getType().equals(PKCSObjectIdentifiers.certBag)) {
                X509CertificateHolder certHolder = (X509CertificateHolder) bag.getBagValue();
                byte[] certBin = certHolder.getEncoded();
                X509Certificate cert = CertificateConverter.fromBinary(certBin);
                // The casts require CertificateConverter to return an SM2X509Certificate whose
                // public key is an SM2BCPublicKey; otherwise a ClassCastException ends the whole
                // load as a KeyStoreException.
                SM2X509Certificate sm2x509Cert = (SM2X509Certificate) cert;
                ECPoint ecPublicKeyParameters = ((SM2BCPublicKey) sm2x509Cert.getPublicKey()).getQ();
                certificateMap.put(ecPublicKeyParameters, cert);
                certificateList.add(cert);
            }
        }
    }

    /**
     * 解析私钥
     * @param safeBag ContentInfo
     * @param decProv DecryptorProvider
     * @return 私钥
     * @throws PKCSException
     * @throws IOException
     * @throws InvalidKeyException
     */
    private ECPrivateKey parsePrivateKey(ContentInfo safeBag,InputDecryptorProvider decProv)
            throws PKCSException, IOException, InvalidKeyException {
        //解析出内容
        EncryptedPrivateKeyInfo ecPrivateKeyStructure =EncryptedPrivateKeyInfo.getInstance(SafeBag.getInstance(ASN1Sequence.getInstance(((ASN1OctetString) safeBag.getContent()).getOctets()).getObjectAt(0)).getBagValue());
        //加密的密钥读取器
        PKCS8EncryptedPrivateKeyInfo reader = new PKCS8EncryptedPrivateKeyInfo(ecPrivateKeyStructure);
        //用密钥保护口令解析得到密钥实体，并使用密钥结构生成密钥对象
        BCECPrivateKey d = ECKeyGenerator.generate(ASN1Sequence.getInstance(reader.decryptPrivateKeyInfo(decProv).getEncoded()));
        //计算公钥点 Q
        ecPointQ = ECDomainParametersHelper.getECPointG().multiply(d.getD());
        // The chain above unwraps the data ContentInfo's octets, parses them as a sequence of
        // SafeBags, and reads only the first bag as an EncryptedPrivateKeyInfo. It decrypts that
        // bag with decProv, builds the key through ECKeyGenerator, and stores Q = G·d in ecPointQ.
        return d;
    }

    /**
     * 获取证书列表
     * @return List<X509Certificate>
     */
    public List<X509Certificate> getCertificateList() {
        // The internal list itself is returned, so changes made by the caller affect this key
        // store.
        return certificateList;
    }

    /**
     * 获得私钥
     * @return ECPrivateKey
     */
    public ECPrivateKey getPrivateKey() {
        return privateKey;
    }

    /**
     * 根据私钥，获得证书
     * @return X509Certificate
     */
    public X509Certificate getX509Certificate() {
        // Finds the certificate whose public point equals the one derived from the private key;
        // the result is null if no certificate matches or no key was loaded.
        return certificateMap.get(ecPointQ);
    }

    /**
     * 加载 KeyStore
     * @param pfxData 内容二进制字节
     * @param password KeyStore 保护口令
     * @throws KeyStoreException
     */
    public void loadKeyStore(byte[] pfxData,char[] password) throws KeyStoreException {
        //pfx 文件
        Pfx pfx = Pfx.getInstance(pfxData);
        PKCS12PfxPdu pfxReader = new PKCS12PfxPdu(pfx);
        //完整性校验
        BcPKCS12MacCalculatorBuilderProvider macCalculatorProvider = new BcPKCS12MacCalculatorBuilderProvider(BcDefaultDigestProvider.INSTANCE);
        try {
            boolean macValid = pfxReader.isMacValid(macCalculatorProvider, password);
            // A wrong password or corrupted file fails here before any bag is decrypted; the
            // exception is wrapped into a KeyStoreException below.
            if (!macValid) {
                throw new Exception("invalid password!");
            }
            //得到内容
            ContentInfo[] safeBags = pfxReader.getContentInfos();
            // The same password builds the PBE decryptor for both certificate bags and key bags.
            InputDecryptorProvider decProv = new BcPKCS12PBEInputDecryptorProviderBuilder().build(password);

            // ContentInfos are handled in file order; if several data entries exist, the last
            // one's private key and ecPointQ overwrite the earlier ones.
            for (ContentInfo safeBag : safeBags) {
                ASN1Primitive bagAttributes = safeBag.getContentType();
                //解析证书
                if (bagAttributes.equals(PKCSObjectIdentifiers.encryptedData)) {
                    parseCertificate(safeBag,decProv);
                    //解析私钥
                } else if (bagAttributes.equals(PKCSObjectIdentifiers.data)) {
                     // Any other content type is ignored.
                     privateKey = parsePrivateKey(safeBag,decProv);
                }
            }
        } catch (Exception e) {
            //解析错误，抛出异常
            throw new KeyStoreException("fail to load key store, cause:" + e.getMessage());
        }
    }
}
