/*
 * Holds the HTTP status value that the network code treats as success.
 */
package cn.valnetia.mcm.sdk.network;

public class HttpCode {

    public static final int SUCCESS = 200;
}
