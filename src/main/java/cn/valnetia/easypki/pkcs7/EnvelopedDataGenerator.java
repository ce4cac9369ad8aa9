package cn.valnetia.easypki.pkcs7;

import a.a.h.a.b.a.q2.m;
import a.a.h.a.b.c.b_2;
import a.a.h.a.b.c.g1.f_2;
import a.a.h.a.b.c.h;
import a.a.h.a.b.c.i;
import a.a.h.a.b.c.k0;
import a.a.h.a.b.c.l;
import a.a.h.a.b.c.x0;
import a.a.h.a.b.h.n;

import cn.valnetia.easypki.pkcs7.envelope.EPKeyTransEnvelopedRecipient;
import cn.valnetia.easypki.pkcs7.envelope.EPKeyTransRecipientInfoGenerator;
import cn.valnetia.easypki.pkcs7.envelope.IssuerAndSerialNumber;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Iterator;

import javax.security.auth.x500.X500Principal;

public class EnvelopedDataGenerator {
    private X509Certificate recipient=null;
    private PrivateKey recipientPrivateKey=null;
    private IssuerAndSerialNumber issuerAndSerialNumber;

    public EnvelopedDataGenerator() {
    }

    private byte[] envelopeOpenImpl(byte[] encData,Object obj) throws l, IOException {
        EPKeyTransEnvelopedRecipient transDecrypt = null;
        if(obj instanceof PrivateKey){
            transDecrypt = new EPKeyTransEnvelopedRecipient((PrivateKey)obj);
        }else {
            transDecrypt = new EPKeyTransEnvelopedRecipient((n)obj);
        }

        byte[] result = null;
        i ceid = new i(encData);

        // only the first recipient is used
        m recID = null;
        Iterator<x0> itXi = ceid.a().d().iterator();
        while (itXi.hasNext()) {
            x0 inf = (x0) itXi.next();
            k0 rInfo = (k0) inf.a();
            recID = new m(rInfo.a(), rInfo.c());

            issuerAndSerialNumber = new IssuerAndSerialNumber(recID.getName(), recID.h().m());

            result = inf.a(transDecrypt);
            break;
        }
        return result;
    }

    public byte[] envelopeOpen(byte[] encData, n streamProvider) throws l, IOException {
        return envelopeOpenImpl(encData,streamProvider);
    }

    public byte[] envelopeSeal(byte[] originData) throws IOException, l, CertificateEncodingException {
        if (recipient == null)
            throw new RuntimeException("接收者的公钥证书不能为空");
        return this.envelopeSeal(originData, recipient);
    }

    public IssuerAndSerialNumber getIssuer(){
        return this.issuerAndSerialNumber;
    }

    public void initRecipient(X509Certificate recipient) {
        this.recipient = recipient;
    }

    public byte[] envelopeOpen(byte[] encData) throws l, IOException {
        if (recipient == null)
            throw new RuntimeException("接收者的公钥证书不能为空");
        if (recipientPrivateKey == null)
            throw new RuntimeException("接收者的私钥未初始化，不能为空");

        byte[] result = null;
        i ceid = new i(encData);

        // find recipient
        m recID = null;
        boolean findRecipient=false;
        Iterator<x0> itXi = ceid.a().d().iterator();
        while (itXi.hasNext()) {
            x0 inf = (x0) itXi.next();
            k0 rInfo = (k0) inf.a();
            recID = new m(rInfo.a(), rInfo.c());

            BigInteger certSNum = recipient.getSerialNumber(); // 公钥证书的SerialNumber
            BigInteger recSNum = recID.h().m();// 密文中，接收者的SN
            X500Principal certPriIssuer = new X500Principal(recID.getName()
                    .getEncoded()); // 密文中，接收者的颁发者
            X500Principal tranPriIssuer = recipient.getIssuerX500Principal(); // 公钥证书的颁发者
            if (!certSNum.equals(recSNum) || !certPriIssuer.equals(tranPriIssuer))
                continue;
            findRecipient=true;
            issuerAndSerialNumber = new IssuerAndSerialNumber(recID.getName(), recID.h().m());
            result = inf.a(new EPKeyTransEnvelopedRecipient(
                    this.recipientPrivateKey));
            break;
        }

        if(!findRecipient)
            throw new l("");
        return result;
    }

    public void initRecipient(X509Certificate recipient, PrivateKey recipientPrivateKey) {
        this.recipient = recipient;
        this.recipientPrivateKey = recipientPrivateKey;
    }

    public byte[] envelopeSeal(byte[] originData, X509Certificate recipient) throws IOException, l, CertificateEncodingException {
        this.recipient = recipient;

        a.a.h.a.b.c.n msg = new a.a.h.a.b.c.n(originData);

        h edGen = new h();

        EPKeyTransRecipientInfoGenerator keyTransRecipientInfoGenerator = new EPKeyTransRecipientInfoGenerator(
                recipient);
        edGen.a(keyTransRecipientInfoGenerator);

        f_2 edEncryptor = new f_2(b_2.e).a();

        return edGen.a(msg, edEncryptor).getEncoded();
    }
}
