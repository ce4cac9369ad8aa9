package app.crypto.sdk.model;

/** The operation a challenge code is asked for; the constant name is sent. */
public enum OperationType {
    SIGN, DIGITAL_ENVELOPE_UNPACKING, P1_SIGN_BATCH_ONCE, P7_SIGN_BATCH_ONCE
}
