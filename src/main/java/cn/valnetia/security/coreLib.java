/*
 * Loads the native library "datamac" once, when the class initializes, and exposes its
 * CalculateMac entry point through a lazily created synchronized singleton.
 */
package cn.valnetia.security;

import androidx.annotation.NonNull;

import cn.valnetia.security.data.ByteArray;

final class coreLib {
    private static coreLib instance = null;

    private coreLib() {

    }


    static {
        System.loadLibrary("datamac");
    }


    public synchronized static @NonNull
    coreLib getInstance() {
        if (null == instance) {
            instance = new coreLib();
        }
        return instance;
    }


    /**
     * Writes its result bytes into out and returns a status code; MacCalculator logs codes -1
     * through 4.
     */
    public final native int CalculateMac(String appid,String appsecret, int verCode, String packName, ByteArray out);
}
