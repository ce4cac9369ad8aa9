// Stand-in for the face-liveness SDK's FaceConfig (the SDK is not served by any registry).
// Only what Apps sets at start is declared.
package cn.valnetia.liveness.platform;

/** Settings of a liveness session. */
public class FaceConfig {
    private int livenessRandomCount;

    /** How many of the configured actions a session asks for. */
    public void setLivenessRandomCount(int livenessRandomCount) {
        this.livenessRandomCount = livenessRandomCount;
    }
}
