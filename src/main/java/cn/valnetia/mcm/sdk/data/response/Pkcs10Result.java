/*
 * Carries the outcome of building a certificate request. The same request can be held in two
 * forms, the BouncyCastle PKCS10CertificationRequest and the CertRequestWrapper, alongside the key
 * identifier, message, ResultCode and success flag. The fields are independent: nothing here keeps
 * the two request forms in step or ties success to the code. A consumer should therefore check
 * isSuccess first and then read whichever request form it needs, expecting null for any field the
 * producer did not set.
 */
package cn.valnetia.mcm.sdk.data.response;

import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.mcm.sdk.csr.CertRequestWrapper;

/**
 * @description 证书请求P10返回结果
 **/
public class Pkcs10Result {

    /**
     * PKCS10封装的CSR
     */
    private PKCS10CertificationRequest p10CertificationRequest;
    /**
     * KeyId
     */
    private String keyId;
    /**
     * CSR ASN.1解析后的对象
     */
    private CertRequestWrapper cfcapkcs10CertificationRequest;
    /**
     * 操作结果信息
     */
    private String message;

    /**
     * 操作结果状态
     */
    private ResultCode resultCode;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 获取 CertRequestWrapper
     *
     * @return
     */
    public CertRequestWrapper getCfcapkcs10CertificationRequest() {
        // Returns the wrapper form, which may be null even when the PKCS#10 form is set, since the
        // two are stored separately.
        return cfcapkcs10CertificationRequest;
    }

    /**
     * 获取 KeyId
     *
     * @return
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * 获取 message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 获取 p10CertificationRequest
     */
    public PKCS10CertificationRequest getP10CertificationRequest() {
        // Returns the BouncyCastle request object as stored; null until setP10CertificationRequest
        // is called.
        return p10CertificationRequest;
    }

    /**
     * 获取 resultCode
     */
    public ResultCode getResultCode() {
        // May be null even when success is true, because the two are set independently.
        return resultCode;
    }

    /**
     * 是否成功
     *
     * @return
     */
    public boolean isSuccess() {
        // Defaults to false, so a result is unsuccessful until explicitly marked.
        return success;
    }

    /**
     * set cfcapkcs10CertificationRequest
     *
     * @param cfcapkcs10CertificationRequest
     */
    public void setCfcapkcs10CertificationRequest(CertRequestWrapper cfcapkcs10CertificationRequest) {
        // Does not update p10CertificationRequest; the two request forms are set separately.
        this.cfcapkcs10CertificationRequest = cfcapkcs10CertificationRequest;
    }

    /**
     * set keyId
     */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * set message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * set p10CertificationRequest
     */
    public void setP10CertificationRequest(PKCS10CertificationRequest p10CertificationRequest) {
        // Does not update the wrapper field; set both if consumers read both.
        this.p10CertificationRequest = p10CertificationRequest;
    }

    /**
     * set resultCode
     */
    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * set success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
