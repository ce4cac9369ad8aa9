package cn.valnetia.easypki.pkcs12;

import a.a.h.a.b.a.d3.f_2;
import a.a.h.a.b.a.d3.j;
import a.a.h.a.b.a.d3.k;
import a.a.h.a.b.a.d3.n;
import a.a.h.a.b.a.r;
import a.a.h.a.b.a.v;
import a.a.h.a.b.a.w;
import a.a.h.a.b.b.e_2;
import a.a.h.a.b.e.b.a.a.a_2;
import a.a.h.a.b.g.a.i;
import a.a.h.a.b.h.o;
import a.a.h.a.b.i.g_2;
import a.a.h.a.b.i.h;
import a.a.h.a.b.i.j.b_2;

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
    private Map<i, X509Certificate> certificateMap = new HashMap<i, X509Certificate>();
    private List<X509Certificate> certificateList = new ArrayList<X509Certificate>();
    private ECPrivateKey privateKey;
    private i ecPointQ;

    /**
     * 解析证书
     * @param safeBag SafeBag
     * @param decProv DecryptorProvider
     * @throws a.a.h.a.b.i.i
     * @throws IOException
     * @throws CertificateException
     */
    private void parseCertificate(f_2 safeBag,o decProv)
            throws a.a.h.a.b.i.i, IOException, CertificateException {
        //证书读取器
        g_2 parser = new g_2(safeBag, decProv);
        for (a.a.h.a.b.i.f_2 bag : parser.a()) {
            //若是证书，解析证书
            if (bag.b().b(j.x0)) {
                e_2 certHolder = (e_2) bag.a();
                byte[] certBin = certHolder.getEncoded();
                X509Certificate cert = CertificateConverter.fromBinary(certBin);
                SM2X509Certificate sm2x509Cert = (SM2X509Certificate) cert;
                i ecPublicKeyParameters = ((SM2BCPublicKey) sm2x509Cert.getPublicKey()).getQ();
                certificateMap.put(ecPublicKeyParameters, cert);
                certificateList.add(cert);
            }
        }
    }

    /**
     * 解析私钥
     * @param safeBag SafeBag
     * @param decProv DecryptorProvider
     * @return 私钥
     * @throws a.a.h.a.b.i.i
     * @throws IOException
     * @throws InvalidKeyException
     */
    private ECPrivateKey parsePrivateKey(f_2 safeBag,o decProv)
            throws a.a.h.a.b.i.i, IOException, InvalidKeyException {
        //解析出内容
        a.a.h.a.b.a.d3.g_2 ecPrivateKeyStructure =a.a.h.a.b.a.d3.g_2.getInstance(n.getInstance(w.getInstance(((r) safeBag.h()).getOctets()).c(0)).i());
        //加密的密钥读取器
        h reader = new h(ecPrivateKeyStructure);
        //用密钥保护口令解析得到密钥实体，并使用密钥结构生成密钥对象
        a_2 d = ECKeyGenerator.generate(w.getInstance(reader.a(decProv).getEncoded()));
        //计算公钥点 Q
        ecPointQ = ECDomainParametersHelper.getECPointG().a(d.v());
        return d;
    }

    /**
     * 获取证书列表
     * @return List<X509Certificate>
     */
    public List<X509Certificate> getCertificateList() {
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
        k pfx = k.getInstance(pfxData);
        a.a.h.a.b.i.e_2 pfxReader = new a.a.h.a.b.i.e_2(pfx);
        //完整性校验
        a.a.h.a.b.i.j.a_2 macCalculatorProvider = new a.a.h.a.b.i.j.a_2(a.a.h.a.b.h.w.a_2.b);
        try {
            boolean macValid = pfxReader.a(macCalculatorProvider, password);
            if (!macValid) {
                throw new Exception("invalid password!");
            }
            //得到内容
            f_2[] safeBags = pfxReader.a();
            o decProv = new b_2().a(password);

            for (f_2 safeBag : safeBags) {
                v bagAttributes = safeBag.i();
                //解析证书
                if (bagAttributes.b(j.O)) {
                    parseCertificate(safeBag,decProv);
                    //解析私钥
                } else if (bagAttributes.b(j.J)) {
                     privateKey = parsePrivateKey(safeBag,decProv);
                }
            }
        } catch (Exception e) {
            //解析错误，抛出异常
            throw new KeyStoreException("fail to load key store, cause:" + e.getMessage());
        }
    }
}
