// Stand-in for the face-liveness SDK's LivenessTypeEnum (the SDK is not served by any registry).
// Only the action the app configures at start is declared.
package cn.valnetia.liveness.platform;

/** A liveness action the user is asked to perform. */
public enum LivenessTypeEnum {
    /** Blink. */
    Eye
}
