// Stand-in for the face-liveness SDK's FaceSDKManager (the SDK is not served by any registry).
// A plain holder of the process-wide FaceConfig; no face capture happens here.
package cn.valnetia.liveness.platform;

/** Process-wide access to the liveness settings. */
public final class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private final FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }
}
