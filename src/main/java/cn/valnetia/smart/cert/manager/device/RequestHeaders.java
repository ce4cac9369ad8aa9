/*
 * Builds a fresh header set for each request. It carries the session token, the current time in
 * milliseconds, the customer id, a random long nonce, and a user agent with the local version
 * name. Because a new set is built per call, the timestamp and nonce change every time.
 */
package cn.valnetia.smart.cert.manager.device;

import cn.valnetia.custom.smartnet.j.a_2;
import cn.valnetia.lib.utils.PackageUtil;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

import java.util.Random;

public class RequestHeaders {

    public static a_2 buildHeaders() {
        a_2 headers = new a_2();

        headers.a("x-auth-token", StoreAccess.getUserSession().getToken());
        headers.a("app-timestamp", "" + System.currentTimeMillis());
        headers.a("customerId", StoreAccess.getCustomConfig().getCustomerId());
        headers.a("app-nonce", "" + new Random().nextLong());
        headers.a("User-Agent", "SmartCertAssistant/" + PackageUtil.getInstance().getLocalVersionName());

        return headers;
    }
}
