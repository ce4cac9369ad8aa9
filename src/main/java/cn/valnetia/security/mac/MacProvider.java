/*
 * Contract for producing MAC bytes from three strings and an int.
 */
package cn.valnetia.security.mac;

public interface MacProvider {
    byte[] calculate(String certId, String tokenInfo, int maxAdjustedPrerollBytes, String bundleID);
}
