/*
 * A single shared instance keeps the app version, channel and user agent that initDevice stores;
 * their getters return null until initDevice has run. Model, OS version and brand are read from
 * android.os.Build on every call, so they need no setup.
 */
package cn.valnetia.lib.crash.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** Device facts sent with crash and log reports; initDevice stores the app's version and channel. */
public final class DeviceUtil {

    /** Phone makers told apart by Build.MANUFACTURER; OTHER for the rest. */
    public enum Brand {
        HUAWEI, HONOR, XIAOMI, OPPO, VIVO, SAMSUNG, MEIZU, ONEPLUS, OTHER
    }

    private static final DeviceUtil INSTANCE = new DeviceUtil();

    private String appVersion;
    private String channel;
    private String userAgent;

    private DeviceUtil() {
    }

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    public void initDevice(Context context, String appVersion, String channel) {
        this.appVersion = appVersion;
        this.channel = channel;
        // This is the JVM's http.agent property at the moment of the call; System.getProperty
        // gives null when it is not set.
        this.userAgent = System.getProperty("http.agent");
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public Brand getBrand() {
        // The maker is upper-cased with Locale.ROOT and must equal a constant's name exactly. For
        // example, "Xiaomi" becomes "XIAOMI" and matches XIAOMI, while a null maker or a name such
        // as "Google" falls through to OTHER.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        for (Brand brand : Brand.values()) {
            if (brand.name().equals(maker)) return brand;
        }
        return Brand.OTHER;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }
}
