package cn.valnetia.easypki.util;

import org.bouncycastle.util.encoders.Base64;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * PEM text of a certificate.
 */
public class StringFormatHelper {

    public static String toPEMString(X509Certificate certificate) throws CertificateEncodingException {
        return toPEMString(Base64.toBase64String(certificate.getEncoded()), 1);
    }

    /**
     * @param base64 the DER encoding in Base64 (whitespace is ignored)
     * @param type   1 for a certificate
     */
    public static String toPEMString(String base64, int type) {
        if (type != 1) {
            throw new IllegalArgumentException("unsupported PEM type: " + type);
        }
        String body = base64.replaceAll("\\s", "");
        StringBuilder pem = new StringBuilder("-----BEGIN CERTIFICATE-----\n");
        for (int i = 0; i < body.length(); i += 64) {
            pem.append(body, i, Math.min(body.length(), i + 64)).append('\n');
        }
        return pem.append("-----END CERTIFICATE-----").toString();
    }
}
