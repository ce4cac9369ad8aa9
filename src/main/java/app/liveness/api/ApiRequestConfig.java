/*
 * Builds a fresh header map on each call: three fixed client headers plus Authorization.
 * Authorization takes the session token ProcessHelper holds at that moment, so a token stored
 * later only appears in later calls.
 */
package app.liveness.api;

import cn.valnetia.liveness.helper.ProcessHelper;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestConfig {

    public static final Map<String,String> getAuthHeaders() {
        Map<String,String> params = new HashMap<String,String>(4);
        params.put("witeye-env", "sdk");
        params.put("witeye-version", "10101");
        params.put("witeye-dev", "android");
        params.put("Authorization", ProcessHelper.getInstance().getSessionToken());
        return params;
    }

}
