package cn.valnetia.mcm.sdk.business;

import cn.valnetia.gmcore.cls.ILocalDevice;
import cn.valnetia.mcm.sdk.data.response.PkiResult;

import java.security.cert.X509Certificate;

/**
 * 使用证书签名、解密
 */
public class CertPkiClient extends BaseCertificate {
    /**
     * Binds one certificate to a LocalPkiOperator. The operator keeps the algorithm from
     * construction, so a later setCertificate does not change it.
     */
    private CertificateOperations operator;

    public CertPkiClient(X509Certificate signCert, ILocalDevice device) {
        this.setCertificate(signCert);
        // This constructor always marks the certificate valid.
        this.valid = true;
        this.operator=new LocalPkiOperator(device,this.getAlgorithm2());
    }

    public CertPkiClient(X509Certificate signCert, boolean valid,ILocalDevice device) {
        this.setCertificate(signCert);
        this.valid = valid;
        this.operator=new LocalPkiOperator(device,this.getAlgorithm2());
    }

    /**
     * 对数据进行签名
     * @param content  签名原文
     * @param firstPin 本地证书口令
     * @return 签名结果
     */
    @Override
    public PkiResult signString(String content,String firstPin)  {
        // Uses the platform default charset, and a null content throws.
        PkiResult pkiResult=signBytes(content.getBytes(),firstPin);
        return pkiResult;
    }
    /**
     * 对数据进行PKCS7签名
     * @param digest  签名数据
     * @param firstPin 本地证书口令
     * @return 签名结果
     */
    @Override
    public PkiResult signDigest(byte[] digest,String firstPin) {
        // The digest is signed as PKCS7 content, with no chain certificates added.
        PkiResult pkiResult=operator.encryptWithChain(digest,firstPin,getCertificate(),null);
        return pkiResult;
    }
    /**
     * 对PKCS7数字信封进行解密
     * @param contents   密文对应的字节数组
     * @param firstPin 本地证书口令
     * @return 解密结果
     */
    @Override
    public PkiResult decryptBytes(byte[] contents, String firstPin) {
        // Routes to encryptWithCertificate, which opens the envelope rather than encrypting.
        PkiResult pkiResult=operator.encryptWithCertificate(contents, firstPin,getCertificate());
        return pkiResult;
    }

    /**
     * 获取证书操作实例
     * @return 证书操作实例
     */
    @Override
    public CertificateOperations getOperations() {
        return operator;
    }
    /**
     * 对数据进行签名
     * @param contents   签名原文对应的字节数组
     * @param content_signautre_value 签名口令
     * @return 签名结果
     */
    @Override
    public PkiResult signBytes(byte[] contents, String content_signautre_value) {
        PkiResult pkiResult=operator.signWithCertificate(certificate,contents,content_signautre_value);
        return pkiResult;
    }
    /**
     * 对数据摘要进行签名
     * @param digest   签名原文数据摘要
     * @param pin 签名口令
     * @param mechanism 签名机制
     * @return 签名结果
     */
    @Override
    public PkiResult verifySignature(byte[] digest, String pin, String mechanism) {
        // Signs the digest with the given mechanism and does not verify anything.
        PkiResult pkiResult=operator.signWithCertificateAndPin(certificate,digest,pin,mechanism);
        return pkiResult;
    }
    /**
     * 对数据进行PKCS7签名
     * @param contents   签名原文对应的字节数组
     * @param isDetached 是否分离原文
     * @param firstPin 本地证书口令
     * @return 签名结果
     */
    @Override
    public PkiResult signBytesWithFlag(byte[] contents, boolean isDetached, String firstPin){
        // Passes no chain certificates, so only the signing certificate is set on the signer.
        PkiResult pkiResult=operator.encryptWithChainAndFlag(contents, isDetached,firstPin,getCertificate(), null);
        return pkiResult;
    }
}
