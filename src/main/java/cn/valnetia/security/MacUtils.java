/*
 * Computes a MAC through the MacProvider singleton and returns it as single-line Base64. It logs
 * an error and returns null when no provider is available or the provider returns null bytes,
 * which MacCalculator does whenever the native code stored nothing.
 */
package cn.valnetia.security;

import cn.valnetia.liveness.utils.LogUtils;
import cn.valnetia.security.mac.MacProvider;
import cn.valnetia.security.encoding.ByteEncoder;

public class MacUtils {

    public static String computeMacHex(String certId, String tokenInfo, int maxAdjustedPrerollBytes, String bundleID) {
        MacProvider calculator = MacCalculator.getInstance();
        if (calculator == null) {
            LogUtils.e("spiderid_insight", "failed to load calculate module");
            return null;
        }
        byte[] mac = calculator.calculate(certId, tokenInfo, maxAdjustedPrerollBytes, bundleID);
        if (mac == null) {
            LogUtils.e("spiderid_insight", "calculate mac failed");
            return null;
        }
        return ByteEncoder.toBase64(mac);
    }
}
