/*
 * Mutable global settings: a file directory path and a logging switch.
 */
package cn.valnetia.lib.utils;

public class BaseConstant {
    public static String FILE_DIRECTORY = "";
    public static boolean LOGGABLE = true;

}
