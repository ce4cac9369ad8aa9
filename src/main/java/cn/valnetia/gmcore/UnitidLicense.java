/*
 * Keeps one license string in a static field, set and read through two static accessors; it stays
 * null until setUnitidLicense is called.
 */
package cn.valnetia.gmcore;

public class UnitidLicense {
    public final static String LICENSE_NAME = "unitid_license";

    private static String UNITID_LICENSE;

    public static String getUnitidLicense() {
        return UNITID_LICENSE;
    }

    public static void setUnitidLicense(String license) {
        UnitidLicense.UNITID_LICENSE = license;
    }
}
