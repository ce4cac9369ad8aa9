/*
 * Serves as the one result type for several PKI operations, holding ciphertext, plaintext and
 * signature each as both a String and a byte array. It also holds a key ID, PIN retry count,
 * success flag, message and ResultCode. Each field is set on its own with no conversion between
 * the paired string and byte forms, so only the form the producer filled is usable. CmsSigner
 * reads isSuccess, then getSignatureByte on success or getResultCode on failure to choose the
 * exception code.
 */
package cn.valnetia.mcm.sdk.data.response;

import cn.valnetia.gmcore.data.ResultCode;

import java.io.Serializable;

/**
 * pki操作返回结果
 */
public class PkiResult implements Serializable {

    /**
     * 操作是否成功
     */
    private boolean success;

    /**
     * 操作结果信息
     */
    private String message;

    /**
     * 字符串格式密文数据
     */
    private String ciphertext;

    /**
     * byte[]格式密文
     */
    private byte[] ciphertextByte;

    /**
     * 字符串格式明文数据
     */
    private String plainText;

    /**
     * byte[]格式明文
     */
    private byte[] plainTextByte;

    /**
     * 字符串格式签名结果数据
     */
    private String signature;

    /**
     * byte[]格式签名
     */
    private byte[] signatureByte;


    /**
     * 密钥标识
     */
    private String keyId;


    /**
     * pin重试次数
     */
    private int pinRetryNum;

    /**
     * On failure CmsSigner compares this against the PIN-locked, wrong-PIN and server error codes;
     * any other value, including null, becomes code -1 there.
     */
    private ResultCode resultCode;

    public String getCiphertext() {
        return ciphertext;
    }

    public byte[] getCiphertextByte() {
        return ciphertextByte;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getPinRetryNum() {
        return pinRetryNum;
    }

    public String getPlainText() {
        return plainText;
    }

    public byte[] getPlainTextByte() {
        return plainTextByte;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns the stored array itself, not a copy; CmsSigner wraps it directly as the SignerInfo
     * signature value.
     */
    public byte[] getSignatureByte() {
        return signatureByte;
    }

    /**
     * Defaults to false, so an unset result sends CmsSigner into its error mapping.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

    public void setCiphertextByte(byte[] ciphertextByte) {
        this.ciphertextByte = ciphertextByte;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPinRetryNum(int pinRetryNum) {
        this.pinRetryNum = pinRetryNum;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public void setPlainTextByte(byte[] plainTextByte) {
        this.plainTextByte = plainTextByte;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Keeps the caller's array by reference; it is not converted into the string signature field.
     */
    public void setSignatureByte(byte[] signatureByte) {
        this.signatureByte = signatureByte;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
