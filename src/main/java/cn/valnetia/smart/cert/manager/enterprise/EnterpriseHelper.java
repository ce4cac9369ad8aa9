/*
 * Holds a static submit method taking an enterprise view, a status and a message.
 */
package cn.valnetia.smart.cert.manager.enterprise;

public final class EnterpriseHelper {

    public static void submit(final EnterpriseView view, String status, final String message) {
    }
}
