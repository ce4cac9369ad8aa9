// Stand-in for the face-liveness SDK's IInitCallback (the SDK is not served by any registry).
package cn.valnetia.liveness.platform.listener;

/** The outcome of FaceSDKManager.initialize. */
public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
