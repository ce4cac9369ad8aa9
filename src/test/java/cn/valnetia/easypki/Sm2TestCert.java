/*
 * Test helper that creates a fresh SM2 key pair and a self-signed SM3withSM2 certificate for it
 * with Bouncy Castle. The DER is then parsed by CertificateConverter, so tests work with the
 * certificate as the library reads it. Every instance has a new key, so tests never share one.
 */
package cn.valnetia.easypki;

import cn.valnetia.easypki.security.SM2BCKeyPair;
import cn.valnetia.easypki.security.SM2BCKeyPairGenerator;
import cn.valnetia.easypki.util.CertificateConverter;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.Date;

/** A fresh SM2 key pair and a self-signed SM3withSM2 certificate for it, read back by the library. */
public class Sm2TestCert {
    public final SM2BCKeyPair keys;
    public final X509Certificate cert;

    public Sm2TestCert() throws Exception {
        keys = SM2BCKeyPairGenerator.generateKeyPair();
        X500Name name = new X500Name("CN=sm2 test,O=valnetia");
        // Subject and issuer are the same name and the serial is fixed at 7. The certificate is
        // valid from now for 86400000 ms, which is 24 hours.
        byte[] der = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(7), new Date(),
                new Date(System.currentTimeMillis() + 86400000L), name, keys.getBCECPublicKey())
                .build(new JcaContentSignerBuilder("SM3withSM2").setProvider(new BouncyCastleProvider())
                        .build(keys.getBCECPrivateKey()))
                .getEncoded();
        // The certificate is parsed back from DER through the library, not taken from the
        // builder's holder.
        cert = CertificateConverter.fromBinary(der);
    }
}
