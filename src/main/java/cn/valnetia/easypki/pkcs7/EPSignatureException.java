package cn.valnetia.easypki.pkcs7;

import java.security.SignatureException;

/**
 * Failure while making or checking an RSA PKCS#7 signature.
 */
public class EPSignatureException extends SignatureException {

    public EPSignatureException(String message) {
        super(message);
    }

    public EPSignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
