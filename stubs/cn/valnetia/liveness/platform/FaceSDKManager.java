// Stand-in for the face-liveness SDK's FaceSDKManager (the SDK is not served by any registry).
// A holder of the process-wide FaceConfig, and the SDK's licence check: the licence stays in
// force, so initialize always refuses and the SDK stays uninitialised. Only test code brings it to
// the state a verified licence would leave (the private field initFlag).
package cn.valnetia.liveness.platform;

import android.content.Context;

import cn.valnetia.liveness.platform.listener.IInitCallback;

/** Process-wide access to the liveness settings and the SDK's start. */
public final class FaceSDKManager {
    /** Code initFailure reports for a licence that is not accepted. */
    public static final int LICENSE_REFUSED = -1;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private volatile boolean initFlag;

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    /** True once the SDK has started with an accepted licence. */
    public boolean getInitFlag() {
        return initFlag;
    }

    /** Starts the SDK with the app key and the licence file's name: the licence is refused. */
    public void initialize(Context context, String appKey, String licenseName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(LICENSE_REFUSED, "licence not accepted: " + licenseName);
        }
    }
}
