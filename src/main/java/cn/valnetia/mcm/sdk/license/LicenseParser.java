/*
 * Reads the key generation mode from a signed license. It verifies the PKCS#7 signature, parses
 * the signed content as JSON and returns its integer "keyGenerateMode".
 */
package cn.valnetia.mcm.sdk.license;

import cn.valnetia.easypki.pkcs7.EPPKCS7Signature;
import cn.valnetia.mcm.sdk.utils.LogUtils;

import java.security.SignatureException;

import org.json.JSONObject;

public class LicenseParser {
    public static int readKeyGenerateMode(String license) {
        EPPKCS7Signature signature = new EPPKCS7Signature();
        try {
            signature.verify(license);
        } catch (SignatureException e) {
            LogUtils.e("unitid_mcm_sdk", "读取license：" + e.getMessage());
            LogUtils.e("unitid_mcm_sdk", "已开启协同");
            // A failed signature check returns 2 without reading the content.
            return 2;
        }
        byte[] data = signature.getPrimaryContent();
        String str_data = new String(data);
        // 2 is also the result when the JSON lacks the key or cannot be parsed. The log line below
        // reports whether the final value is 2.
        int keyGenerateMode = 2;
        try {
            JSONObject jsonObject = new JSONObject(str_data);
            if (jsonObject.has("keyGenerateMode")) {
                keyGenerateMode = jsonObject.getInt("keyGenerateMode");
            } else {
                keyGenerateMode = 2;
            }
            LogUtils.e("unitid_mcm_sdk", jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e("unitid_mcm_sdk", "读取license：" + e.getMessage());
        }
        LogUtils.e("unitid_mcm_sdk", keyGenerateMode == 2 ? "已开启协同" : "未开启协同");
        return keyGenerateMode;
    }
}
