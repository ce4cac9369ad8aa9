/*
 * Seals byte arrays into CMS enveloped data for a single recipient certificate and opens such data
 * again, using Bouncy Castle with AES-128-CBC content encryption and key-transport recipient
 * infos. The recipient certificate and private key are kept as instance state, set through
 * initRecipient or by sealing with an explicit certificate, so later calls reuse whatever was
 * stored last. Each successful open records the chosen recipient's issuer and serial number in a
 * field that getIssuer returns afterwards.
 */
package cn.valnetia.easypki.pkcs7;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.KeyTransRecipientId;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.operator.InputDecryptor;
import org.bouncycastle.operator.OutputEncryptor;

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
    /**
     * Null until an open succeeds; each later open overwrites it with the issuer and serial of the
     * recipient entry it decrypted.
     */
    private IssuerAndSerialNumber issuerAndSerialNumber;

    public EnvelopedDataGenerator() {
    }

    /**
     * Any obj that is not a PrivateKey is cast to InputDecryptor, so another type fails with
     * ClassCastException. Only the first recipient entry is tried, without checking whether it
     * matches the key, and null comes back when the data lists no recipients.
     */
    private byte[] envelopeOpenImpl(byte[] encData,Object obj) throws CMSException, IOException {
        EPKeyTransEnvelopedRecipient transDecrypt = null;
        if(obj instanceof PrivateKey){
            transDecrypt = new EPKeyTransEnvelopedRecipient((PrivateKey)obj);
        }else {
            transDecrypt = new EPKeyTransEnvelopedRecipient((InputDecryptor)obj);
        }

        byte[] result = null;
        CMSEnvelopedData ceid = new CMSEnvelopedData(encData);

        // only the first recipient is used
        org.bouncycastle.asn1.cms.IssuerAndSerialNumber recID = null;
        Iterator<RecipientInformation> itXi = ceid.getRecipientInfos().getRecipients().iterator();
        while (itXi.hasNext()) {
            RecipientInformation inf = (RecipientInformation) itXi.next();
            // The cast assumes key-transport recipients; any other recipient kind in the data
            // throws ClassCastException here.
            KeyTransRecipientId rInfo = (KeyTransRecipientId) inf.getRID();
            recID = new org.bouncycastle.asn1.cms.IssuerAndSerialNumber(rInfo.getIssuer(), rInfo.getSerialNumber());

            issuerAndSerialNumber = new IssuerAndSerialNumber(recID.getName(), recID.getSerialNumber().getValue());

            result = inf.getContent(transDecrypt);
            break;
        }
        return result;
    }

    public byte[] envelopeOpen(byte[] encData, InputDecryptor streamProvider) throws CMSException, IOException {
        return envelopeOpenImpl(encData,streamProvider);
    }

    /**
     * Seals for the certificate stored by initRecipient or by an earlier two-argument seal.
     */
    public byte[] envelopeSeal(byte[] originData) throws IOException, CMSException, CertificateEncodingException {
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

    /**
     * Both the certificate and the private key must be stored by initRecipient(cert, key) first.
     */
    public byte[] envelopeOpen(byte[] encData) throws CMSException, IOException {
        if (recipient == null)
            throw new RuntimeException("接收者的公钥证书不能为空");
        if (recipientPrivateKey == null)
            throw new RuntimeException("接收者的私钥未初始化，不能为空");

        byte[] result = null;
        CMSEnvelopedData ceid = new CMSEnvelopedData(encData);

        // find recipient
        org.bouncycastle.asn1.cms.IssuerAndSerialNumber recID = null;
        boolean findRecipient=false;
        Iterator<RecipientInformation> itXi = ceid.getRecipientInfos().getRecipients().iterator();
        while (itXi.hasNext()) {
            RecipientInformation inf = (RecipientInformation) itXi.next();
            KeyTransRecipientId rInfo = (KeyTransRecipientId) inf.getRID();
            recID = new org.bouncycastle.asn1.cms.IssuerAndSerialNumber(rInfo.getIssuer(), rInfo.getSerialNumber());

            // An entry matches only when both its serial number and its issuer equal those of the
            // stored certificate; otherwise the loop moves on to the next entry.
            BigInteger certSNum = recipient.getSerialNumber(); // 公钥证书的SerialNumber
            BigInteger recSNum = recID.getSerialNumber().getValue();// 密文中，接收者的SN
            // The issuer name from the data is re-encoded as an X500Principal so that it is
            // compared by principal equality with the certificate's issuer principal.
            X500Principal certPriIssuer = new X500Principal(recID.getName()
                    .getEncoded()); // 密文中，接收者的颁发者
            X500Principal tranPriIssuer = recipient.getIssuerX500Principal(); // 公钥证书的颁发者
            if (!certSNum.equals(recSNum) || !certPriIssuer.equals(tranPriIssuer))
                continue;
            findRecipient=true;
            issuerAndSerialNumber = new IssuerAndSerialNumber(recID.getName(), recID.getSerialNumber().getValue());
            result = inf.getContent(new EPKeyTransEnvelopedRecipient(
                    this.recipientPrivateKey));
            break;
        }

        // When no entry matched, the caller gets a CMSException with an empty message, not a null
        // result.
        if(!findRecipient)
            throw new CMSException("");
        return result;
    }

    public void initRecipient(X509Certificate recipient, PrivateKey recipientPrivateKey) {
        this.recipient = recipient;
        this.recipientPrivateKey = recipientPrivateKey;
    }

    public byte[] envelopeSeal(byte[] originData, X509Certificate recipient) throws IOException, CMSException, CertificateEncodingException {
        // Overwrites the stored recipient, so a later envelopeSeal(byte[]) or envelopeOpen(byte[])
        // uses this certificate.
        this.recipient = recipient;

        CMSProcessableByteArray msg = new CMSProcessableByteArray(originData);

        CMSEnvelopedDataGenerator edGen = new CMSEnvelopedDataGenerator();

        EPKeyTransRecipientInfoGenerator keyTransRecipientInfoGenerator = new EPKeyTransRecipientInfoGenerator(
                recipient);
        edGen.addRecipientInfoGenerator(keyTransRecipientInfoGenerator);

        // The builder generates the content-encryption key, and the recipient info generator wraps
        // it for the certificate's public key.
        OutputEncryptor edEncryptor = new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).build();

        return edGen.generate(msg, edEncryptor).getEncoded();
    }
}
