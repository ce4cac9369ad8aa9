// Stand-in for the face-liveness SDK's FaceStatusNewEnum (the SDK is not served by any registry).
// Only the outcomes the app reads are declared.
package cn.valnetia.liveness.platform;

/** How a liveness session ended. */
public enum FaceStatusNewEnum {
    /** All actions were done and face images were taken. */
    OK,
    /** The user did not do the asked action in time. */
    DetectRemindCodeTimeout
}
