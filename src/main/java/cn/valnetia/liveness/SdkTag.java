/*
 * Log tags for the SDK; HTTP_TAG is built from TAG, giving "vendor_insight_http".
 */
package cn.valnetia.liveness;

public class SdkTag {

    public static final String TAG = "vendor_insight";

    public static final String HTTP_TAG = TAG + "_http";
}
