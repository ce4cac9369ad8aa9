package cn.valnetia.easypki.crypto;

/**
 * Failure of an SM2/SM4 encryption or decryption step.
 */
public class CipherException extends Exception {

    public CipherException(String message) {
        super(message);
    }

    public CipherException(String message, Throwable cause) {
        super(message, cause);
    }
}
